package unnamed

import kotlinx.coroutines.CoroutineScope
import org.canadaverse.meshgangs.MainActivity

// Pairing a companion radio (association, bonding) once permissions are granted.
class CompanionJob(private val activity: MainActivity, completion: Any?, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw UnsupportedOperationException("issue 5")
    }
}
