// The panel clock's frame pieces: each frame sets the clock to the seconds since the loop's first frame.
package unnamed

// First frame time of a frame loop.
class FrameTracker { @JvmField var startNanos = -1L }

// withFrameNanos callback: sets the target to the seconds elapsed since the loop's first frame.
class FrameAction(private val kind: Int, private val tracker: FrameTracker, private val target: SnapshotStateFloat) : (Long) -> Unit {
    override fun invoke(frameNanos: Long) {
        // A negative start marks the first frame, which reads as 0. Example: start 2,000,000,000
        // ns and frame 2,500,000,000 ns give 0.5 s.
        if (tracker.startNanos < 0) tracker.startNanos = frameNanos
        target.setFloatValue((frameNanos - tracker.startNanos) / 1e9f)
    }
}
