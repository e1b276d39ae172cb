package unnamed

/** Posts [trackSourceId] to the partial call screen, as the second value or, with [hasNotificationFilter], the first. */
class ClockOffsetCoroutine(
    private val hasNotificationFilter: Boolean,
    private val host: CallScreenHost,
    private val trackSourceId: Long,
) {

    suspend operator fun invoke() {
        val screen = host.partialCallScreen
        if (!hasNotificationFilter) {
            // The zero takes the place of the value that is not posted.
            screen.post(0L, trackSourceId)
        } else {
            screen.post(trackSourceId, 0L)
        }
    }
}
