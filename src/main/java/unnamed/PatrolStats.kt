/*
 * Parses the server's patrol summary object into PatrolStats; a missing or non-numeric number
 * becomes zero, and a missing quality becomes an empty string.
 */
package unnamed

import org.json.JSONObject

// A patrol's summary from the server: queued = observations still being scored.
data class PatrolStats(val queued: Int, val distanceKm: Double, val points: Double, val newArea: Double,
                       val newHexes: Int, val hexesVisited: Int, val observations: Int, val quality: String) {
    companion object {
        /**
         * JSON keys are snake_case; for example, new_area_km2 feeds newArea.
         */
        fun fromJson(j: JSONObject) = PatrolStats(j.optInt("queued"), j.optDouble("distance_km", 0.0), j.optDouble("points", 0.0),
            j.optDouble("new_area_km2", 0.0), j.optInt("new_hexes"), j.optInt("hexes_visited"), j.optInt("observations"), j.optString("quality"))
    }
}
