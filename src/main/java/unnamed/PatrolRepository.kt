package unnamed

import org.canadaverse.meshgangs.MeshGangsApp

// Finished patrols' summaries from the game server; summary is the latest one fetched.
class PatrolRepository(private val app: MeshGangsApp) {
    /**
     * Volatile so readers on other threads see the latest summary written by finish or reload.
     */
    @Volatile var summary: PatrolStats? = null

    suspend fun finish(patrolId: String?): PatrolStats =
        PatrolStats.fromJson(app.apiClient().finishPatrol(checkNotNull(patrolId))).also { summary = it }

    suspend fun reload(patrolId: String?): PatrolRepository {
        // A response without a "stats" object throws, and summary keeps its previous value.
        summary = PatrolStats.fromJson(app.apiClient().patrolStatus(checkNotNull(patrolId)).getJSONObject("stats"))
        return this
    }
}
