package unnamed

/**
 * Seeds the selection, then rescans until no selectable result remains.
 */
internal suspend fun DeviceSelectionCoroutine(
    owner: OverscrollState,
    item: ScanBatchHolder
) {
    val candidate = PatrolLog.pickResult(
        scanner = item,
        dispatcher = IoDispatcher2.Main
    )
    owner.selectedId = candidate.id
    owner.offset = candidate.offset

    while (true) {
        val results = item.scan(
            dispatcher = IoDispatcher2.Main
        ).results.filter(ScanResult::selectable)
        // Keep following the tracked id, otherwise move to the first selectable result
        val current = results.firstOrNull {
            it.id == owner.selectedId
        } ?: results.firstOrNull()

        if (current != null) {
            owner.selectedId = current.id
            owner.offset = current.offset
        }

        // An empty scan is the only exit; selectedId becomes -1 while offset keeps its last value.
        if (results.isEmpty()) {
            owner.selectedId = -1L
            break
        }
    }
}
