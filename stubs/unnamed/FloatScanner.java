// Stand-in for Compose's FastFloatParser.nextFloat: one number of SVG path data.
package unnamed;

public final class FloatScanner {
    /**
     * Reads a float (sign, digits, one '.', exponent) at s[start, end) and stops at the first char
     * that cannot continue it, so "1-2" and "0.5.5" split. Returns (stop << 32) | float bits, the
     * float NaN when there were no digits.
     */
    public static long nextFloat(int start, int end, String s) {
        int i = start;
        if (i < end && (s.charAt(i) == '-' || s.charAt(i) == '+')) i++;
        int digits = 0;
        boolean dot = false;
        for (char c; i < end; i++) {
            c = s.charAt(i);
            if (c >= '0' && c <= '9') digits++;
            else if (c == '.' && !dot) dot = true;
            else break;
        }
        float v = Float.NaN;
        if (digits > 0) {
            if (i < end && (s.charAt(i) | 0x20) == 'e') {
                int j = i + 1;
                if (j < end && (s.charAt(j) == '-' || s.charAt(j) == '+')) j++;
                int k = j;
                while (k < end && s.charAt(k) >= '0' && s.charAt(k) <= '9') k++;
                if (k > j) i = k;
            }
            v = Float.parseFloat(s.substring(start, i));
        }
        return (long) i << 32 | Float.floatToRawIntBits(v) & 0xffffffffL;
    }
}
