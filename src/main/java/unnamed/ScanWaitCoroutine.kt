package unnamed

/**
 * Waits on writeChannel until an MTU-changed result arrives; other events are dropped and a
 * GattError throws.
 */
internal suspend fun ScanWaitCoroutine(owner: BleRadioClient): StepResult {
    val predicate = DefaultFilters.mtuChanged
    while (true) {
        val result = owner.writeChannel.receive()
        if (result is GattError) {
            // A zero status carries no detail, so report the generic GATT error 133
            throw GattException(
                status = result.status.takeIf { it != 0 } ?: 133
            )
        }
        if (result is StepResult && predicate(result)) {
            return result
        }
    }
}
