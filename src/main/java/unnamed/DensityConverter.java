/*
 * Converts between pixels, dp and sp using the density and font scale that an implementer
 * supplies. Px and dp convert by dividing or multiplying by getDensity. Sp values always pass
 * through dp: below font scale 1.03 they scale linearly by getFontScale, and at or above it they
 * go through a FontScaleTable converter, falling back to linear scaling when no converter is
 * found. Sizes packed as two floats are converted one half at a time.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import android.content.res.FontScaleConverter;

public interface DensityConverter {
    /**
     * Goes from px to dp, then from dp to packed sp; for example, density 2 and font scale 1 turn
     * 32 px into 16 sp.
     */
    default long pxToSp(float px) {
        return dpToSp(pxToDpFloat(px));
    }

    float getDensity();

    float getFontScale();

    default float pxToDp(int px) {
        return ((float) px) / getDensity();
    }

    /**
     * A product that overflows to infinity returns Integer.MAX_VALUE, so callers still get a
     * bounded int. Otherwise the value is rounded to the nearest int: 1.5 dp at density 3 is 4.5
     * px, which Math.round makes 5.
     */
    default int roundToPx(float dp) {
        float px = toPx(dp);
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }

    default float spToDp(long sp) {
        // Rejects any packed value whose type tag differs from the one dpToSp writes.
        if (!TextUnitType.matches(TextUnit.getType(sp), 4294967296L)) {
            Checks.fail("Only Sp can convert to Px");
        }
        float[] ratios = FontScaleTable.ratios;
        // large font scales use a non-linear lookup instead of plain multiplication
        if (getFontScale() >= 1.03F) {
            FontScaleConverter converter = FontScaleTable.getStandardRatio(getFontScale());
            if (converter == null) {
                float value = TextUnit.getValue(sp);
                return getFontScale() * value;
            }
            return converter.convertSpToDp(TextUnit.getValue(sp));
        }
        float value = TextUnit.getValue(sp);
        return getFontScale() * value;
    }

    default float spToPx(long sp) {
        if (!TextUnitType.matches(TextUnit.getType(sp), 4294967296L)) {
            Checks.fail("Only Sp can convert to Px");
        }
        return toPx(spToDp(sp));
    }

    // packed width/height pair; the 9205357640488583168L sentinel is passed through unchanged
    default long toPxSize(long size) {
        if (size != 9205357640488583168L) {
            // The high 32 bits hold the width's float bits and the low 32 bits the height's. Each
            // is scaled by density and repacked in the same layout.
            float width = toPx(Float.intBitsToFloat((int) (size >> 32)));
            float height = toPx(Float.intBitsToFloat((int) (size & 0xffffffffL)));
            return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        }
        return 9205357640488583168L;
    }

    default long toDpSize(long size) {
        if (size != 9205357640488583168L) {
            return Delays.packFloats(pxToDpFloat(Float.intBitsToFloat((int) (size >> 32))), pxToDpFloat(Float.intBitsToFloat((int) (size & 0xffffffffL))));
        }
        return 9205357640488583168L;
    }

    default long dpToSp(float dp) {
        float[] ratios = FontScaleTable.ratios;
        if (getFontScale() >= 1.03F) {
            FontScaleConverter converter = FontScaleTable.getStandardRatio(getFontScale());
            // Inverse of spToDp: nonlinear table when available, otherwise divide by font scale.
            return TextUnitKt.pack(4294967296L, converter != null ? converter.convertDpToSp(dp) : dp / getFontScale());
        }
        // Linear case: 20 dp at font scale 1.0 gives 20 sp, and at 0.9 gives about 22.2 sp.
        return TextUnitKt.pack(4294967296L, dp / getFontScale());
    }

    default float toPx(float dp) {
        return getDensity() * dp;
    }

    default float pxToDpFloat(float px) {
        return px / getDensity();
    }
}
