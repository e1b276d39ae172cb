/*
 * Runs the fling decay and the elevation animation under a frame clock the test controls, so
 * neither waits in real time and the frames they take can be counted.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

/** Issue 9, animation: a fling with decay (ScaleAnimationJob) and an elevation animation (DimensionAnimator). */
class AnimationTest {
    private class Clock : MonotonicFrameClock {
        var frames = 0
        /**
         * Each frame yields first, so other coroutines and cancellation get a turn, then reports
         * frame n at n × 16 ms: 16, 32, 48 ms and so on.
         */
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = yield().let { onFrame(++frames * 16_000_000L) }
    }

    /** An owner that consumes deltas until [edge] pixels have been scrolled. */
    private fun owner(edge: Float) = object : Owner {
        var scrolled = 0f
        // Returns only what fits before the edge: with 90 scrolled, an edge of 100 and a delta of
        // 30, it consumes 10, and at the edge every delta consumes 0.
        override fun scrollBy(delta: Float) = (minOf(scrolled + delta, edge) - scrolled).also { scrolled += it }
        // Any call to registry fails the test.
        override fun registry() = throw UnsupportedOperationException()
    }

    @Test fun flingDecaysOrStopsAtAnEdgeAndReturnsTheVelocityLeft() = runBlocking(Clock()) {
        val config = AnimatorConfig(exponentialDecay())
        val free = ScaleAnimationJob(1000f, config, owner(Float.MAX_VALUE))
        // An unbounded owner takes the whole fling, leaving a velocity under 1.
        assertTrue("free: $free", abs(free) < 1f)
        val edged = ScaleAnimationJob(1000f, config, owner(100f))
        // Stopped at 100 px, the fling returns part of its velocity, above 1 and below the
        // starting 1000.
        assertTrue("edge: $edged", edged > 1f && edged < 1000f)
        // An owner that consumes nothing gets the starting 0.5 back exactly.
        assertEquals(0.5f, ScaleAnimationJob(0.5f, config, owner(0f)), 0f)
        // The fling's coroutine is cancelled mid-decay: it ends cancelled, its caller goes no further.
        var after = false
        lateinit var fling: Job
        // lateinit lets the owner inside the fling refer to the job it runs in.
        fling = launch {
            ScaleAnimationJob(1000f, config, object : Owner {
                override fun scrollBy(delta: Float) = delta.also { fling.cancel() }
                override fun registry() = throw UnsupportedOperationException()
            })
            after = true
        }
        fling.join()
        assertTrue(fling.isCancelled && !after)
    }

    @Test fun elevationAnimatesThroughTheSpecsOrSnaps() {
        val clock = Clock()
        val elevation = Animatable(0.dp, Dp.VectorConverter)
        // Animate is true with a FadeEffect, so the value must reach 8 dp over several frames.
        runBlocking(clock) { DimensionAnimator(elevation, 8f, true, SizeConfig(8f), FadeEffect()) }
        assertEquals(8.dp, elevation.value)
        assertTrue("frames: ${clock.frames}", clock.frames > 5) // incomingSpec: a 120 ms tween
        val frames = clock.frames
        runBlocking(clock) { DimensionAnimator(elevation, 2f, false, SizeConfig(8f), null) }
        assertEquals(2.dp, elevation.value)
        assertEquals(frames, clock.frames) // snapped, no frame taken
    }
}
