/*
 * Keeps visit settings as six integers in SharedPreferences, each with a getter that falls back to
 * a default and a setter that applies one key. updateFromMap copies the present entries of a map
 * into them. The getters return the new values at once, because apply updates the in-memory
 * preferences before the disk write.
 */
package app.prefs

class VisitSettings(private val prefs: android.content.SharedPreferences) {

    
    // SPT Visit Manager settings
    
    
    // Visit buffer size
    fun getVisitsArrayBufferSize(): Int {
        // Returns 500 when no size has been stored.
        return prefs.getInt(VISITS_ARRAY_BUFFER_SIZE, 500)
    }

    fun setVisitsArrayBufferSize(size: Int) {
        prefs.edit().putInt(VISITS_ARRAY_BUFFER_SIZE, size).apply()
    }

    
    // Visit Identification Algorithm Settings
    
    
    // Location accuracy threshold for visit identification
    fun getVisitManagerMinAccThreshold(): Int {
        // Defaults to 78, the same as the PlaceSettings accuracy threshold, but it is stored under
        // a separate key, so the two change independently.
        return prefs.getInt(VISIT_MANAGER_MIN_ACC_THRESHOLD, 78)
    }

    fun setVisitManagerMinAccThreshold(threshold: Int) {
        prefs.edit().putInt(VISIT_MANAGER_MIN_ACC_THRESHOLD, threshold).apply()
    }

    // Maximum distance for visit identification
    fun getVisitManagerDmax(): Int {
        return prefs.getInt(VISIT_MANAGER_DMAX, 50)
    }

    fun setVisitManagerDmax(distance: Int) {
        prefs.edit().putInt(VISIT_MANAGER_DMAX, distance).apply()
    }

    // Minimum visit duration
    fun getVisitManagerTmin(): Int {
        // Defaults are 3 for the minimum and 600 for the maximum below. The two are stored
        // independently, so a map can set Tmin to 700 while Tmax stays 600.
        return prefs.getInt(VISIT_MANAGER_TMIN, 3)
    }

    fun setVisitManagerTmin(minutes: Int) {
        prefs.edit().putInt(VISIT_MANAGER_TMIN, minutes).apply()
    }

    // Maximum visit duration
    fun getVisitManagerTmax(): Int {
        return prefs.getInt(VISIT_MANAGER_TMAX, 600)
    }

    fun setVisitManagerTmax(minutes: Int) {
        prefs.edit().putInt(VISIT_MANAGER_TMAX, minutes).apply()
    }

    // Maximum number of visit locations
    fun getVisitsMaxLocs(): Int {
        // Returns 50 when unset.
        return prefs.getInt(VISITS_MAX_LOCS, 50)
    }

    fun setVisitsMaxLocs(maxLocs: Int) {
        prefs.edit().putInt(VISITS_MAX_LOCS, maxLocs).apply()
    }

    /**
     * Update visit settings from a map.
     * Only updates fields that are present in the response map.
     */
    fun updateFromMap(response: Map<String, Any>) {
        if (response.containsKey(VISITS_ARRAY_BUFFER_SIZE)) {
            // Each entry must be a boxed Int; a Long throws here, and keys handled earlier remain
            // stored.
            setVisitsArrayBufferSize(response[VISITS_ARRAY_BUFFER_SIZE] as Int)
        }
        if (response.containsKey(VISITS_MAX_LOCS)) {
            setVisitsMaxLocs((response[VISITS_MAX_LOCS] as Int))
        }
        if (response.containsKey(VISIT_MANAGER_DMAX)) {
            setVisitManagerDmax((response[VISIT_MANAGER_DMAX] as Int))
        }
        if (response.containsKey(VISIT_MANAGER_MIN_ACC_THRESHOLD)) {
            setVisitManagerMinAccThreshold((response[VISIT_MANAGER_MIN_ACC_THRESHOLD] as Int))
        }
        if (response.containsKey(VISIT_MANAGER_TMIN)) {
            setVisitManagerTmin((response[VISIT_MANAGER_TMIN] as Int))
        }
        if (response.containsKey(VISIT_MANAGER_TMAX)) {
            setVisitManagerTmax((response[VISIT_MANAGER_TMAX] as Int))
        }
    }

    companion object {
        // Visit Manager settings
        const val VISITS_ARRAY_BUFFER_SIZE: String = "VISITS_ARRAY_BUFFER_SIZE"
        /**
         * Only VISITS_ARRAY_BUFFER_SIZE is visible outside this class; the keys below are private.
         */
        private const val VISITS_MAX_LOCS = "VISITS_MAX_LOCS"

        // Visit Identification Algorithm Settings
        private const val VISIT_MANAGER_DMAX = "VISIT_MANAGER_DMAX"
        private const val VISIT_MANAGER_MIN_ACC_THRESHOLD = "VISIT_MANAGER_MIN_ACC_THRESHOLD"
        private const val VISIT_MANAGER_TMIN = "VISIT_MANAGER_TMIN"
        private const val VISIT_MANAGER_TMAX = "VISIT_MANAGER_TMAX"
    }
}
