/*
 * Converts CIE XYZ values, with Y scaled to 0..100, into a packed sRGB color: a linear matrix,
 * then the sRGB transfer curve, then rounding and clamping for each channel.
 */
package unnamed;

import android.graphics.Color;

public abstract class XyzColorConverter {
    private static final ThreadLocal<Object> tls = new ThreadLocal<>();
    private static final double inverseGamma = 0.4166666666666667;

    public static int xyzToRgb(double X, double Y, double Z) {
        double r = (3.2406 * X) + (-1.5372 * Y) + (-0.4986 * Z);
        double g = (-0.9689 * X) + (1.8758 * Y) + (0.0415 * Z);
        double b = (0.0557 * X) + (-0.204 * Y) + (1.057 * Z);
        double rLinear = r / 100.0;
        double gLinear = g / 100.0;
        double bLinear = b / 100.0;
        // Above 0.0031308 the curve uses exponent 1/2.4 (inverseGamma); below it, a linear slope
        // of 12.92 applies, so 0.001 becomes 0.01292.
        double r1 = rLinear > 0.0031308
                ? 1.055 * Math.pow(rLinear, inverseGamma) - 0.055
                : 12.92 * rLinear;
        double g1 = gLinear > 0.0031308
                ? 1.055 * Math.pow(gLinear, inverseGamma) - 0.055
                : 12.92 * gLinear;
        double b1 = bLinear > 0.0031308
                ? 1.055 * Math.pow(bLinear, inverseGamma) - 0.055
                : 12.92 * bLinear;
        // Out-of-gamut values are clamped: rounded results below 0 become 0 and those above 255
        // become 255. Linear 1.0 gives 1.055 - 0.055 = 1.0, which maps to 255.
        int r2 = (int) Math.round(r1 * 255);
        if (r2 < 0) {
            r2 = 0;
        } else {
            r2 = Math.min(r2, 255);
        }
        int g2 = (int) Math.round(g1 * 255);
        if (g2 < 0) {
            g2 = 0;
        } else {
            g2 = Math.min(g2, 255);
        }
        int b2 = (int) Math.round(b1 * 255);
        if (b2 < 0) {
            b2 = 0;
        } else {
            b2 = Math.min(b2, 255);
        }
        return Color.rgb(r2, g2, b2);
    }
}
