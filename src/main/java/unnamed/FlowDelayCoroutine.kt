package unnamed

/**
 * Two coroutine bodies sharing one class. Unless [async], it waits for the pending job in
 * [timeoutMessage] and then emits a start and an end interaction for [durationMs]; otherwise it
 * animates from zero to the controller's distance for [durationMs], handing each frame to a step
 * bound to the scroll session passed in.
 */
class FlowDelayCoroutine(
    val timeoutMessage: Any?,
    val durationMs: Long,
    val atzeroMoteVisibility: Any?,
    val async: Boolean,
) {

    suspend operator fun invoke(forktail: Any?) {
        if (async) {
            val controller = timeoutMessage as ScrollController
            val session = forktail as ScrollSession
            // The target distance is asked for with durationMs, while the animation itself always
            // starts at zero.
            val target = controller.distanceOf(durationMs)
            val step = ScrollStep(atzeroMoteVisibility as FloatHolder, controller, session)
            val spec = defaultSpec()
            val converter = floatConverter
            val start = 0.0f
            val velocity = 0.0f
            val toVector = converter.convertToVector
            // With no mapped velocity, a fresh vector shaped like the start value stands in.
            val initialVelocity = (toVector(velocity) as AnimVector?)
                ?: (toVector(start) as AnimVector).newInstance()
            val animation = TargetAnimation(spec, converter, start, target, initialVelocity)
            // Long.MIN_VALUE is passed as the start time together with the track made from the
            // start value and the initial velocity.
            runAnimation(
                AnimationTrack(converter, start, initialVelocity),
                animation,
                Long.MIN_VALUE,
                CallbackAdapter(15, step),
            )
        } else {
            val sink = atzeroMoteVisibility as InteractionSink
            (timeoutMessage as PendingJob).join()
            val start = StartInteraction(durationMs)
            val end = EndInteraction(start)
            sink.emit(start)
            sink.emit(end)
        }
    }
}
