// Stand-in for Compose's ScrollingLogic: orientation, direction and the scroll target (delta in, consumed out).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScrollingLogic {
    public final boolean vertical, reverseDirection;
    public final Function1<Float, Float> scrollScope;

    public ScrollingLogic(boolean vertical, boolean reverseDirection, Function1<Float, Float> scrollScope) {
        this.vertical = vertical;
        this.reverseDirection = reverseDirection;
        this.scrollScope = scrollScope;
    }

    static long pack(float x, float y) { return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL; }

    public long toOffset(float v) { return vertical ? pack(0f, v) : pack(v, 0f); }

    public float toFloat(long offset) { return Float.intBitsToFloat((int) (vertical ? offset : offset >> 32)); }

    public long reverseIfNeeded(long offset) {
        return reverseDirection ? pack(-Float.intBitsToFloat((int) (offset >> 32)), -Float.intBitsToFloat((int) offset)) : offset;
    }

    /** Scrolls scope by the offset along the axis; returns the consumed offset. */
    public long performScroll(Function1<Float, Float> scope, long offset, int source) {
        // Ignores source and skips nested scrolling, unlike Compose's ScrollingLogic.
        return toOffset(scope.invoke(toFloat(offset)));
    }
}
