/*
 * Wraps a platform DisplayCutout and gives it value semantics: equality, hash and text all come
 * from the wrapped cutout. Safe insets are read from the cutout only on newer platform levels.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        super();
        this.cutout = cutout;
    }

    public final Insets getSafeInsets() {
        // Below API 30 the safe insets are reported as Insets.NONE, without consulting the cutout.
        if(Build.VERSION.SDK_INT >= 30) {
            return Insets.of(CutoutHelper.insetsOf(this.cutout));
        }

        return Insets.NONE;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // Uses an exact class match; two wrappers are equal when their cutouts are equal.
        if(other != null && DisplayCutoutCompat.class == other.getClass()) {
            return this.cutout.equals(((DisplayCutoutCompat)other).cutout);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null cutout; a null one throws NullPointerException here.
        return this.cutout.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DisplayCutoutCompat{");
        builder.append(this.cutout);
        builder.append("}");
        return builder.toString();
    }
}
