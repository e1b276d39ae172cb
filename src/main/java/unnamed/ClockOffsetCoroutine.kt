package unnamed

/** Posts [trackSourceId] to the partial call screen, as the second value or, with [hasNotificationFilter], the first. */
class ClockOffsetCoroutine(
    private val hasNotificationFilter: Boolean,
    private val ringingIn: CallScreenHost,
    private val trackSourceId: Long,
) {

    suspend operator fun invoke() {
        val filter = ringingIn.partialCallScreen
        if (!hasNotificationFilter) {
            // The zero takes the place of the value that is not posted.
            filter.post(0L, trackSourceId)
        } else {
            filter.post(trackSourceId, 0L)
        }
    }
}
