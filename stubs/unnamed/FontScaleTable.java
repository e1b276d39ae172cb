// Stand-in for Compose's FontScaleConverterFactory: the platform's non-linear font-scale tables.
package unnamed;

import android.content.res.FontScaleConverter;

public final class FontScaleTable {
    // The sp sizes the tables list.
    public static final float[] ratios = {8f, 10f, 12f, 14f, 18f, 20f, 24f, 30f, 100f};

    // Null below scale 1.03 (linear there), else the table for that scale, interpolated between tables.
    public static FontScaleConverter getStandardRatio(float fontScale) {
        return FontScaleConverter.forScale(fontScale);
    }
}
