/*
 * Robolectric tests, pinned to SDK 35, of wrappers over Android platform types: window insets,
 * display cutouts, maximum window metrics, touch pointer checks, and sp conversion that follows
 * the font scale non-linearly.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.WindowInsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LibAndroidTest {
    @Test
    public void insetsWrapperBuildsCopiesAndInsets() {
        WindowInsets platform = new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build();
        InsetsWrapper w = new InsetsWrapper(platform);
        assertTrue(w.impl instanceof ImplApi35);
        // The wrapper hands back the very platform object it was built on.
        assertSame(platform, w.toWindowInsets());
        w.impl.setSystemUiVisibility(5);
        // The copy keeps the implementation type and the systemUiVisibility of 5, and equals the
        // original.
        InsetsWrapper copy = new InsetsWrapper(w);
        assertTrue(copy.impl instanceof ImplApi35);
        assertEquals(w, copy);
        assertEquals(5, copy.impl.systemUiVisibility);
        unnamed.Insets i = unnamed.Insets.of(10, 8, 3, 0);
        // Each side loses 4 and stops at zero: 10, 8, 3, 0 become 6, 4, 0, 0.
        assertEquals(unnamed.Insets.of(6, 4, 0, 0), InsetsWrapper.subtractInsets(i, 4, 4, 4, 4));
        assertEquals(unnamed.Insets.of(4, 4, 4, 4), InsetsWrapper.subtractInsets(unnamed.Insets.of(8, 8, 8, 8), 4, 4, 4, 4));
        // Subtracting nothing returns the same instance, not a new one.
        assertSame(i, InsetsWrapper.subtractInsets(i, 0, 0, 0, 0));
    }

    @Test
    public void displayCutoutSafeInsets() {
        // Safe insets of top 40 and bottom 10; the other constructor arguments are left null.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 40, 0, 10), null, null, null, null);
        DisplayCutoutCompat c = new DisplayCutoutCompat(cutout);
        assertEquals(unnamed.Insets.of(0, 40, 0, 10), c.getSafeInsets());
        // Two cutouts built the same way compare equal.
        assertEquals(c, new DisplayCutoutCompat(new DisplayCutout(Insets.of(0, 40, 0, 10), null, null, null, null)));
    }

    @Test
    public void windowMetricsFromWindowManager() {
        Application app = RuntimeEnvironment.getApplication();
        WindowBoundsInfo m = WindowMetricsCalculator.WINDOW_METRICS_INSTANCE.computeMaximumWindowMetrics(app, null);
        float density = app.getResources().getDisplayMetrics().density;
        assertTrue(m.bounds.width() > 0 && m.bounds.height() > 0);
        // In split screen the window is the left half; the maximum metrics stay the whole display.
        Object window = ReflectionHelpers.getField(app.getResources().getConfiguration(), "windowConfiguration");
        // setBounds is called by reflection on the configuration's hidden windowConfiguration
        // field.
        ReflectionHelpers.callInstanceMethod(window, "setBounds", ReflectionHelpers.ClassParameter.from(Rect.class,
                new Rect(0, 0, m.bounds.width() / 2, m.bounds.height())));
        // The maximum metrics ignore the halved window bounds.
        assertEquals(m.bounds, WindowMetricsCalculator.WINDOW_METRICS_INSTANCE.computeMaximumWindowMetrics(app, null).bounds);
        assertEquals(density, m.density, 0);
        assertEquals(density, WindowMetricsCalculator.DENSITY_INSTANCE.getDensity(app), 0);
    }

    @Test
    public void touchValidatorRefusesNonFinite() {
        // obtain takes downTime, eventTime, action (0 is ACTION_DOWN), x, y and metaState; only
        // finite x and y pass.
        assertTrue(TouchValidator.INSTANCE.isValidPointer(MotionEvent.obtain(0, 0, 0, 10f, 20f, 0), 0));
        assertFalse(TouchValidator.INSTANCE.isValidPointer(MotionEvent.obtain(0, 0, 0, Float.NaN, 20f, 0), 0));
        assertFalse(TouchValidator.INSTANCE.isValidPointer(MotionEvent.obtain(0, 0, 0, 10f, Float.NEGATIVE_INFINITY, 0), 0));
    }

    @Test
    public void densityUsesFontScaleTable() {
        // A packed TextUnit: type 1, sp, in the high 32 bits and the float's raw bits in the low
        // 32.
        long sp14 = 1L << 32 | Float.floatToRawIntBits(14), sp100 = 1L << 32 | Float.floatToRawIntBits(100);
        DensityConverter big = LibPiecesTest.density(2, 2);
        float px = big.spToPx(sp14);
        assertTrue(px > 28 && px < 56); // non-linear: small text grows less than the scale
        assertEquals(200f, big.spToPx(sp100), 0.01f); // the table leaves 100sp unscaled
        // Converting back gives 14 sp again, so pxToSp inverts the table.
        assertEquals(14f, TextUnit.getValue(big.pxToSp(px)), 0.01f);
        // At font scale 1.02 and density 1 the result is plain multiplication: 20.6 × 1.02 =
        // 21.012.
        assertEquals(21.012f, LibPiecesTest.density(1, 1.02f).spToDp(1L << 32 | Float.floatToRawIntBits(20.6f)), 0.01f);
    }
}
