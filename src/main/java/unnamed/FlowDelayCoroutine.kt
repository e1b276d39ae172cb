package unnamed

/**
 * Two coroutine bodies sharing one class. Unless [animateScroll], it waits for the pending job in
 * [owner] and then emits a start and an end interaction at [offset] into [sink]; otherwise it
 * animates from zero to the controller's distance for [offset], handing each frame to a step
 * bound to the scroll session passed in.
 */
class FlowDelayCoroutine(
    val owner: Any?,
    val offset: Long,
    val sink: Any?,
    val animateScroll: Boolean,
) {

    suspend operator fun invoke(scope: Any?) {
        if (animateScroll) {
            val controller = owner as ScrollController
            val session = scope as ScrollSession
            // The target distance is asked for with offset, while the animation itself always
            // starts at zero.
            val target = controller.distanceOf(offset)
            val step = ScrollStep(sink as FloatHolder, controller, session)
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
            val interactions = sink as InteractionSink
            (owner as PendingJob).join()
            val start = StartInteraction(offset)
            val end = EndInteraction(start)
            interactions.emit(start)
            interactions.emit(end)
        }
    }
}
