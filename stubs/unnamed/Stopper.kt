// Stand-in for something stopped from a coroutine (e.g. an animation or scroll being cancelled).
package unnamed

interface Stopper {
    suspend fun stop()
}
