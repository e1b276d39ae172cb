package unnamed

// One GPS fix of the patrol: degrees, accuracy in metres, fix time in epoch milliseconds.
data class LocationSample(@JvmField val latitude: Double, @JvmField val longitude: Double, @JvmField val accuracy: Float, @JvmField val time: Long)
