/*
 * Stores place-detection settings in SharedPreferences: one boolean that defaults to true and
 * three integers with defaults 78, 1 and 50. updateFromMap writes only the keys a map contains,
 * each through its own setter and a separate apply.
 */
package app.prefs

class PlaceSettings(private val prefs: android.content.SharedPreferences) {
    
    // SPT Place Detection settings
    
    fun isPlaceActivated(): Boolean {
        // Place detection reads as activated until a map sends a value other than Int 1.
        return prefs.getBoolean(SPT_CONFIG_PLACE_ACTIVATED, true)
    }

    fun setPlaceActivated(isActive: Boolean) {
        prefs.edit().putBoolean(SPT_CONFIG_PLACE_ACTIVATED, isActive).apply()
    }

    fun getPlaceMinAccThreshold(): Int {
        return prefs.getInt(PLACE_MIN_ACC_THRESHOLD, 78)
    }

    fun setPlaceMinAccThreshold(threshold: Int) {
        prefs.edit().putInt(PLACE_MIN_ACC_THRESHOLD, threshold).apply()
    }

    fun getPlaceMinLocationsOutside(): Int {
        return prefs.getInt(PLACE_MIN_LOCATIONS_OUTSIDE, 1)
    }

    fun setPlaceMinLocationsOutside(count: Int) {
        prefs.edit().putInt(PLACE_MIN_LOCATIONS_OUTSIDE, count).apply()
    }

    fun getPlaceDistanceMax(): Int {
        return prefs.getInt(PLACE_DISTANCE_MAX, 50)
    }

    fun setPlaceDistanceMax(distance: Int) {
        prefs.edit().putInt(PLACE_DISTANCE_MAX, distance).apply()
    }

    /**
     * Update SPT place detection settings from a map.
     * Only updates fields that are present in the response map.
     */
    fun updateFromMap(response: Map<String, Any>) {
        if (response.containsKey(SPT_CONFIG_PLACE_ACTIVATED)) {
            // Only an Int equal to 1 stores true; 0, 1L or true store false.
            setPlaceActivated(response[SPT_CONFIG_PLACE_ACTIVATED] == 1)
        }
        if (response.containsKey(PLACE_MIN_LOCATIONS_OUTSIDE)) {
            // A Long value throws at this cast, leaving the activation flag already written and
            // the keys that follow unchanged.
            setPlaceMinLocationsOutside((response[PLACE_MIN_LOCATIONS_OUTSIDE] as Int))
        }
        if (response.containsKey(PLACE_DISTANCE_MAX)) {
            setPlaceDistanceMax((response[PLACE_DISTANCE_MAX] as Int))
        }
        if (response.containsKey(PLACE_MIN_ACC_THRESHOLD)) {
            // The accuracy threshold is applied last, so any earlier cast failure leaves it at its
            // old value.
            setPlaceMinAccThreshold((response[PLACE_MIN_ACC_THRESHOLD] as Int))
        }
    }

    companion object {
        const val SPT_CONFIG_PLACE_ACTIVATED: String = "SPT_CONFIG_PLACE_ACTIVATED"
        const val PLACE_MIN_ACC_THRESHOLD: String = "PLACE_MIN_ACC_THRESHOLD"
        const val PLACE_MIN_LOCATIONS_OUTSIDE: String = "PLACE_MIN_LOCATIONS_OUTSIDE"
        const val PLACE_DISTANCE_MAX: String = "PLACE_DISTANCE_MAX"
    }
}
