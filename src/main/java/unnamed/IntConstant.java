/*
 * Wraps an int in IntBase; Default is a shared instance holding 3.
 */
package unnamed;

public final class IntConstant extends IntBase {
    public static final IntConstant Default = new IntConstant(3);

    public IntConstant(int value) {
        super(value);
    }
}
