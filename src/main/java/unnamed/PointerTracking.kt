package unnamed

/**
 * Waits for the first press, then follows the tracked pointer until no pointer is pressed.
 */
internal suspend fun trackPointer(
    owner: OverscrollState,
    scope: AwaitPointerEventScope
) {
    // Tracking starts from the first press. Its id and position seed the owner before any move is
    // seen.
    val down = PointerGestures.awaitFirstDown(
        scope = scope,
        pass = PointerEventPass.Main
    )
    owner.pointerId = down.id
    owner.offset = down.position

    while (true) {
        // Released pointers are filtered out, so a lifted pointer can never be chosen.
        val changes = scope.awaitPointerEvent(
            pass = PointerEventPass.Main
        ).changes.filter(PointerInputChange::pressed)
        // Keep following the tracked id, otherwise move to the first pressed pointer
        val change = changes.firstOrNull {
            it.id == owner.pointerId
        } ?: changes.firstOrNull()

        // If the tracked pointer lifted while another is still pressed, tracking moves to that
        // one.
        if (change != null) {
            owner.pointerId = change.id
            owner.offset = change.position
        }

        // An event with no pressed pointer is the only exit; pointerId becomes -1 while offset keeps its last value.
        if (changes.isEmpty()) {
            owner.pointerId = -1L
            break
        }
    }
}
