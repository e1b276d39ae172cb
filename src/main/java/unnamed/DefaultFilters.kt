package unnamed

/** The accept-any event filters of the GATT setup waits. */
object DefaultFilters {
    /**
     * Each filter accepts every event of its type, so a wait ends on the first one.
     */
    val connected = { _: GattEvent.Connected -> true }
    val servicesDiscovered = { _: GattEvent.ServicesDiscovered -> true }
    val mtuChanged = { _: MtuStatus -> true }
}
