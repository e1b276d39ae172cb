package unnamed;

import android.graphics.Color;

public abstract class XyzColorConverter {
    private static final ThreadLocal<Object> tls = new ThreadLocal<>();
    private static final double gamma = 0.4166666666666667;

    /**
     * Converts XYZ on a 0 to 100 scale to sRGB. The exponent 1/2.4 applies above 0.0031308, and
     * the linear 12.92 slope applies at or below it, for example 0.0031308 maps to about 0.0404.
     */
    public static int xyzToRgb(double X, double Y, double Z) {
        double r = (3.2406 * X) + (-1.5372 * Y) + (-0.4986 * Z);
        double g = (-0.9689 * X) + (1.8758 * Y) + (0.0415 * Z);
        double b = (0.0557 * X) + (-0.204 * Y) + (1.057 * Z);
        double z = r / 100.0;
        double y = g / 100.0;
        double x = b / 100.0;
        double r1 = z > 0.0031308
                ? 1.055 * Math.pow(z, gamma) - 0.055
                : 12.92 * z;
        double g1 = y > 0.0031308
                ? 1.055 * Math.pow(y, gamma) - 0.055
                : 12.92 * y;
        double b1 = x > 0.0031308
                ? 1.055 * Math.pow(x, gamma) - 0.055
                : 12.92 * x;
        // Each channel is clamped to 0..255, so 1.02 rounds to 260 and becomes 255.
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
