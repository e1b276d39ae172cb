/*
 * Tracks overscroll for a scrollable area as Android edge effects. Drag amounts become pulls on
 * one edge each. Flings first relax any showing edge, pass the rest to the caller's fling, and let
 * the edges absorb what is left. Sizes, offsets, amounts and velocities are Longs packing two
 * Floats: the high 32 bits hold x or width, and the low 32 bits hold y or height. updateSize must
 * run before pulls or normalizedOffset, as they divide by size. Any change that may leave an edge
 * moving calls invalidate, which writes into the invalidation state.
 */
package unnamed

import android.content.Context
import android.os.Build

class OverscrollState(
    context: Context,
    val density: DensityConverter,
    initialSize: Long,
    densityScope: DensityScope
) {
    val enabled: Boolean = true
    /**
     * Readers of this state are reached through invalidate; whether rewriting Unit notifies them
     * depends on AppTheme.statePolicy.
     */
    val invalidation = SnapshotMutableState(Unit, AppTheme.statePolicy)

    val edgeEffects = EdgeEffects(context, CoroutineLauncher.sizeOf(initialSize))
    // Both packed halves hold NaN while no position is set
    var offset = 9205357640488583168L

    /**
     * Holds 0L both before any size is set and for a 0 by 0 size; updateSize and onFling both test
     * for it.
     */
    var size = 0L

    var pointerId = -1L

    var animating: Boolean = false
    val animator = if (Build.VERSION.SDK_INT >= 31) {
        // Android 12 or above
        OverscrollEffect(
            overscrollCapture(),
            this, edgeEffects
        )
    } else {
        OverscrollEffect(
            overscrollCapture(),
            this,
            edgeEffects,
            densityScope
        )
    }


    /**
     * Releases the four primary edges, leaving the Alt ones untouched, and invalidates once if any
     * of them is still unfinished afterwards.
     */
    fun release() {
        var needsInvalidate = false
        edgeEffects.rightEdge?.let {
            it.onRelease()
            needsInvalidate = !it.isFinished
        }
        edgeEffects.leftEdge?.let {
            it.onRelease()
            needsInvalidate = !it.isFinished || needsInvalidate
        }
        edgeEffects.topEdge?.let {
            it.onRelease()
            needsInvalidate = !it.isFinished || needsInvalidate
        }
        edgeEffects.bottomEdge?.let {
            it.onRelease()
            needsInvalidate = !it.isFinished || needsInvalidate
        }
        if (needsInvalidate) {
            invalidate()
        }
    }

    fun invalidate() {
        if (enabled) {
            invalidation.setValue(Unit)
        }
    }

    /**
     * Stores the new packed size. When it differs, each half is rounded to whole pixels and every
     * edge effect is resized: left and right take (width, height), and top and bottom take them
     * swapped. For example, a size of 100.4 by 50.6 becomes 100 by 51, so right gets setSize(100,
     * 51) and top gets setSize(51, 100).
     */
    fun updateSize(size: Long) {
        // firstSize is true only when no size was set before; sameSize is true when the new size
        // equals the old one.
        val firstSize = this.size == 0L
        val sameSize = size == this.size
        this.size = size
        if (!sameSize) {
            val width = MathUtils.roundToInt(Float.fromBits((size shr 32).toInt()))
            val pixelSize = (MathUtils.roundToInt(Float.fromBits((size and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (width.toLong() shl 32)
            edgeEffects.size = pixelSize
            edgeEffects.rightEdge?.setSize((pixelSize shr 32).toInt(), (pixelSize and 0xffffffffL).toInt())
            edgeEffects.leftEdge?.setSize((pixelSize shr 32).toInt(), (pixelSize and 0xffffffffL).toInt())
            edgeEffects.topEdge?.setSize((pixelSize and 0xffffffffL).toInt(), (pixelSize shr 32).toInt())
            edgeEffects.bottomEdge?.setSize((pixelSize and 0xffffffffL).toInt(), (pixelSize shr 32).toInt())
            edgeEffects.rightEdgeAlt?.setSize((pixelSize shr 32).toInt(), (pixelSize and 0xffffffffL).toInt())
            edgeEffects.leftEdgeAlt?.setSize((pixelSize shr 32).toInt(), (pixelSize and 0xffffffffL).toInt())
            edgeEffects.topEdgeAlt?.setSize((pixelSize and 0xffffffffL).toInt(), (pixelSize shr 32).toInt())
            edgeEffects.bottomEdgeAlt?.setSize((pixelSize and 0xffffffffL).toInt(), (pixelSize shr 32).toInt())
        }
        // Only a real change of an already set size releases the edges; the first size and a
        // repeat of the same size leave running effects alone.
        if (!firstSize && !sameSize) {
            release()
        }
    }

    /**
     * Splits velocity in three stages. A showing edge that the velocity would relax takes a share
     * through Delays.decayOffset, and fling gets the remainder and returns what it used. Whatever
     * is still left is absorbed by the edge on that side. The x half works with the top and bottom
     * effects and the y half with the right and left ones, each scaled by the matching size half.
     */
    suspend fun onFling(
        velocity: Long,
        fling: suspend (Long) -> Long
    ) {
        // Without a size (or with a zero size) no edge scaling is possible, so the whole velocity
        // goes to fling.
        if (isUnspecified(size) || size == 0L) {
            fling.invoke(velocity)
            return
        }
        val frictionCurve = this.density
        val consumedX = if (EdgeEffects.isShowing(this.edgeEffects.topEdge) && OffsetUtils.x(velocity) < 0.0f)
            Delays.decayOffset(
                this.edgeEffects.topEffect(),
                OffsetUtils.x(velocity), Float.fromBits((size shr 32).toInt()), frictionCurve
            )
        else if (EdgeEffects.isShowing(this.edgeEffects.bottomEdge) && OffsetUtils.x(velocity) > 0.0f)
            -Delays.decayOffset(
                this.edgeEffects.bottomEffect(),
                -OffsetUtils.x(velocity), Float.fromBits((size shr 32).toInt()), frictionCurve
            )
        else
            0.0f
        val consumedY = if (EdgeEffects.isShowing(this.edgeEffects.rightEdge) && OffsetUtils.y(velocity) < 0.0f)
            Delays.decayOffset(
                this.edgeEffects.rightEffect(),
                OffsetUtils.y(velocity), Float.fromBits((size and 0xffffffffL).toInt()), frictionCurve
            )
        else if (EdgeEffects.isShowing(this.edgeEffects.leftEdge) && OffsetUtils.y(velocity) > 0.0f)
            -Delays.decayOffset(
                this.edgeEffects.leftEffect(),
                -OffsetUtils.y(velocity), Float.fromBits((size and 0xffffffffL).toInt()), frictionCurve
            )
        else
            0.0f
        val consumed = PackUtils.pack(consumedX, consumedY)
        if (consumed != 0L) {
            invalidate()
        }
        val available = OffsetUtils.add(velocity, consumed)
        val flingConsumed = fling.invoke(available)
        val unconsumed = OffsetUtils.add(available, flingConsumed)
        animating = false
        // Positive leftover goes to the top effect and negative leftover to the bottom one with
        // its sign flipped, each rounded to an Int.
        if (OffsetUtils.x(unconsumed) > 0.0f) {
            // From Android 12 on the edge always absorbs the leftover; below that it absorbs only
            // when the effect reports isFinished, and otherwise that leftover is dropped.
            if (Build.VERSION.SDK_INT >= 31) {
                this.edgeEffects.topEffect()
                    .onAbsorb(MathUtils.roundToInt(OffsetUtils.x(unconsumed)))
            } else if (this.edgeEffects.topEffect().isFinished) {
                this.edgeEffects.topEffect()
                    .onAbsorb(MathUtils.roundToInt(OffsetUtils.x(unconsumed)))
            }
        } else if (OffsetUtils.x(unconsumed) < 0.0f) {
            if (Build.VERSION.SDK_INT >= 31) {
                this.edgeEffects.bottomEffect()
                    .onAbsorb(-MathUtils.roundToInt(OffsetUtils.x(unconsumed)))
            } else if (this.edgeEffects.bottomEffect().isFinished) {
                this.edgeEffects.bottomEffect()
                    .onAbsorb(-MathUtils.roundToInt(OffsetUtils.x(unconsumed)))
            }
        }
        if (OffsetUtils.y(unconsumed) > 0.0f) {
            if (Build.VERSION.SDK_INT >= 31) {
                this.edgeEffects.rightEffect()
                    .onAbsorb(MathUtils.roundToInt(OffsetUtils.y(unconsumed)))
            } else if (this.edgeEffects.rightEffect().isFinished) {
                this.edgeEffects.rightEffect()
                    .onAbsorb(MathUtils.roundToInt(OffsetUtils.y(unconsumed)))
            }
        } else if (OffsetUtils.y(unconsumed) < 0.0f) {
            if (Build.VERSION.SDK_INT >= 31) {
                this.edgeEffects.leftEffect()
                    .onAbsorb(-MathUtils.roundToInt(OffsetUtils.y(unconsumed)))
            } else if (this.edgeEffects.leftEffect().isFinished) {
                this.edgeEffects.leftEffect()
                    .onAbsorb(-MathUtils.roundToInt(OffsetUtils.y(unconsumed)))
            }
        }
        // Releasing after the absorb invalidates if any primary edge is still in motion.
        release()
    }

    /**
     * Gives the position as a fraction of the size in each half, falling back to
     * defaultOffset(size) when no position is set. For example, a position of (30, 20) in a 120 by
     * 80 area yields (0.25, 0.25). With a zero size half, the float division yields NaN or
     * Infinity rather than throwing.
     */
    fun normalizedOffset(): Long {
        // Ignoring the sign bits, this pattern marks an unset position
        val position = if ((this.offset and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            defaultOffset(this.size)
        } else {
            this.offset
        }
        val positionX = Float.fromBits((position shr 32).toInt())
        val positionY = Float.fromBits((position and 0xFFFFFFFFL).toInt())
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xFFFFFFFFL).toInt())
        val fractionX = positionX / width
        val fractionY = positionY / height
        return (fractionY.toRawBits().toLong() and 0xFFFFFFFFL) or (fractionX.toRawBits().toLong() shl 32)
    }


    /**
     * Wraps this state in an OverscrollCapture inside a PointerTarget, with both other arguments
     * null, for the animator built during construction.
     */
    private fun overscrollCapture(): PointerTarget {
        return PointerTarget(null, null, OverscrollCapture(this))
    }

    /**
     * Maps the negated y half of amount, as a fraction of the height, to a pull on the left effect
     * at 1 minus the x fraction of the position, and returns the consumed part in pixels. From
     * Android 12 on, the consumed fraction comes from onPullDistance. Below that the whole delta
     * counts, so the result equals the input y: -40 over a height of 200 gives a delta of 0.2 and
     * returns -40.
     */
    fun pullLeft(amount: Long): Float {
        val displacement = Float.fromBits((normalizedOffset() shr 32).toInt())
        val pullDelta = -Float.fromBits((amount and 0xffffffffL).toInt()) / Float.fromBits((size and 0xffffffffL).toInt())
        val leftEffect = edgeEffects.leftEffect()
        var consumed = pullDelta
        if (Build.VERSION.SDK_INT >= 31) {
            consumed = EdgeEffectApi31.onPullDistance(
                leftEffect,
                pullDelta,
                1f - displacement,
            )
        } else {
            leftEffect.onPull(pullDelta, 1f - displacement)
        }
        val distanceRemaining = -consumed * Float.fromBits((size and 0xffffffffL).toInt())
        val remaining = if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(leftEffect) else 0f
        // Whenever the effect still reports a distance, the full input y is returned instead of
        // the converted part.
        return if (remaining == 0f) distanceRemaining else Float.fromBits((amount and 0xffffffffL).toInt())
    }

    /**
     * Mirrors pullLeft on the other axis: the x half is divided by the width, the pull position is
     * 1 minus the y fraction, and the sign is kept instead of flipped.
     */
    fun pullTop(amount: Long): Float {
        val displacement = Float.fromBits((normalizedOffset() and 0xffffffffL).toInt())
        val pullDelta = Float.fromBits((amount shr 32).toInt()) / Float.fromBits((size shr 32).toInt())
        val topEffect = edgeEffects.topEffect()
        var consumed = pullDelta
        if (Build.VERSION.SDK_INT >= 31) {
            consumed = EdgeEffectApi31.onPullDistance(topEffect, pullDelta, 1f - displacement)
        } else {
            topEffect.onPull(consumed, 1f - displacement)
        }
        val distanceRemaining = consumed * Float.fromBits((size shr 32).toInt())
        val remaining = if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(topEffect) else 0f
        return if (remaining == 0f) distanceRemaining else Float.fromBits((amount shr 32).toInt())
    }

    /**
     * Like pullTop, but the x half is negated and the pull position is the y fraction itself.
     */
    fun pullBottom(amount: Long): Float {
        val displacement = Float.fromBits((normalizedOffset() and 0xffffffffL).toInt())
        val pullDelta = -Float.fromBits((amount shr 32).toInt()) / Float.fromBits((size shr 32).toInt())
        val bottomEffect = edgeEffects.bottomEffect()
        var consumed = pullDelta
        if (Build.VERSION.SDK_INT >= 31) {
            consumed = EdgeEffectApi31.onPullDistance(bottomEffect, pullDelta, displacement)
        } else {
            bottomEffect.onPull(consumed, displacement)
        }
        val distanceRemaining = -consumed * Float.fromBits((size shr 32).toInt())
        val remaining = if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(bottomEffect) else 0f
        return if (remaining == 0f) distanceRemaining else Float.fromBits((amount shr 32).toInt())
    }

    /**
     * Like pullLeft, but the y half stays positive and the pull position is the x fraction itself.
     */
    fun pullRight(amount: Long): Float {
        val displacement = Float.fromBits((normalizedOffset() shr 32).toInt())
        val pullDelta = Float.fromBits((amount and 0xffffffffL).toInt()) / Float.fromBits((size and 0xffffffffL).toInt())
        val rightEffect = edgeEffects.rightEffect()
        var consumed = pullDelta
        if (Build.VERSION.SDK_INT >= 31) {
            consumed = EdgeEffectApi31.onPullDistance(rightEffect, pullDelta, displacement)
        } else {
            rightEffect.onPull(consumed, displacement)
        }
        val distanceRemaining = consumed * Float.fromBits((size and 0xffffffffL).toInt())
        val remaining = if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(rightEffect) else 0f
        return if (remaining == 0f) distanceRemaining else Float.fromBits((amount and 0xffffffffL).toInt())
    }
}
