/*
 * Stores two device timing integers in SharedPreferences. The getters fall back to defaults, and
 * updateFromMap writes only the keys present in a map.
 */
package app.prefs

class DeviceSettings(private val prefs: android.content.SharedPreferences) {
    
    // Device timing settings
    fun getDeviceRequestTimeInterval(): Int {
        // Returns 48 until a value has been stored.
        return prefs.getInt(GET_DEVICE_REQUEST_TIME_INTERVAL, 48)
    }

    fun setDeviceRequestTimeInterval(hours: Int) {
        prefs.edit().putInt(GET_DEVICE_REQUEST_TIME_INTERVAL, hours).apply()
    }

    fun getLastPostDeviceAttemptTimeInterval(): Int {
        // Defaults to 2.
        return prefs.getInt(LAST_POST_DEVICE_ATTEMPT_TIME_INTERVAL, 2)
    }

    fun setLastPostDeviceAttemptTimeInterval(hours: Int) {
        prefs.edit().putInt(LAST_POST_DEVICE_ATTEMPT_TIME_INTERVAL, hours).apply()
    }

    /**
     * Update device settings from a map.
     * Only updates fields that are present in the response map.
     */
    fun updateFromMap(response: Map<String, Any>) {
        if (response.containsKey(GET_DEVICE_REQUEST_TIME_INTERVAL)) {
            // Each value must be a boxed Int; a Long or null throws here, and any key written
            // earlier in this method stays written, since every setter applies its own edit.
            setDeviceRequestTimeInterval((response[GET_DEVICE_REQUEST_TIME_INTERVAL] as Int))
        }
        if (response.containsKey(LAST_POST_DEVICE_ATTEMPT_TIME_INTERVAL)) {
            setLastPostDeviceAttemptTimeInterval((response[LAST_POST_DEVICE_ATTEMPT_TIME_INTERVAL] as Int))
        }
    }

    companion object {
        // SharedPreferences keys
        const val GET_DEVICE_REQUEST_TIME_INTERVAL: String = "GET_DEVICE_REQUEST_TIME_INTERVAL"
        const val LAST_POST_DEVICE_ATTEMPT_TIME_INTERVAL: String =
            "LAST_POST_DEVICE_ATTEMPT_TIME_INTERVAL"
    }
}
