/*
 * Implements LocationConfig over SharedPreferences with four integer keys. Each key is read by an
 * interface getter with a default and written by a setter. loadConfig feeds the present entries of
 * a map into those setters, and the getters then return the new values.
 */
package app.prefs

class LocationSettings(private val prefs: android.content.SharedPreferences) : app.settings2.LocationConfig {
    override fun getDepth(): Int {
        // getDepth returns the buffer size, or 1000 when unset. getWidth, getLevel and getHeight
        // below map to the time threshold (30), the updates interval (2) and the minimum speed
        // (1).
        return prefs.getInt(LOCATIONS_ARRAY_BUFFER_SIZE, 1000)
    }

    override fun getWidth(): Int {
        return prefs.getInt(NEW_LOC_TIME_THRESHOLD_SEC, 30)
    }

    override fun getLevel(): Int {
        return prefs.getInt(LOCATION_MANAGER_LOCATION_UPDATES_INTERVAL, 2)
    }

    override fun getHeight(): Int {
        return prefs.getInt(LOCATION_MIN_SPEED_KH_H, 1)
    }

    fun setLocationUpdatesInterval(value: Int) {
        prefs.edit().putInt(LOCATION_MANAGER_LOCATION_UPDATES_INTERVAL, value).apply()
    }

    fun setLocationsArrayBufferSize(value: Int) {
        prefs.edit().putInt(LOCATIONS_ARRAY_BUFFER_SIZE, value).apply()
    }

    fun setNewLocTimeThresholdSec(value: Int) {
        prefs.edit().putInt(NEW_LOC_TIME_THRESHOLD_SEC, value).apply()
    }

    fun setLocationMinSpeed(value: Int) {
        prefs.edit().putInt(LOCATION_MIN_SPEED_KH_H, value).apply()
    }

    override fun loadConfig(config: Map<String?, Any?>) {
        // The map type allows null keys and values, but a key present with a null value fails the
        // as Int cast and throws, as does a Long; keys handled earlier stay written.
        if (config.containsKey(LOCATION_MANAGER_LOCATION_UPDATES_INTERVAL)) {
            setLocationUpdatesInterval(config[LOCATION_MANAGER_LOCATION_UPDATES_INTERVAL] as Int)
        }
        if (config.containsKey(LOCATIONS_ARRAY_BUFFER_SIZE)) {
            setLocationsArrayBufferSize(config[LOCATIONS_ARRAY_BUFFER_SIZE] as Int)
        }
        if (config.containsKey(NEW_LOC_TIME_THRESHOLD_SEC)) {
            setNewLocTimeThresholdSec(config[NEW_LOC_TIME_THRESHOLD_SEC] as Int)
        }
        if (config.containsKey(LOCATION_MIN_SPEED_KH_H)) {
            setLocationMinSpeed((config[LOCATION_MIN_SPEED_KH_H] as Int))
        }
    }

    companion object {
        const val LOCATION_MANAGER_LOCATION_UPDATES_INTERVAL: String =
            "LOCATION_MANAGER_LOCATION_UPDATES_INTERVAL"
        const val LOCATIONS_ARRAY_BUFFER_SIZE: String = "LOCATIONS_ARRAY_BUFFER_SIZE"
        const val NEW_LOC_TIME_THRESHOLD_SEC: String = "NEW_LOC_TIME_THRESHOLD_SEC"
        const val LOCATION_MIN_SPEED_KH_H: String = "LOCATION_MIN_SPEED_KH_H"
    }
}
