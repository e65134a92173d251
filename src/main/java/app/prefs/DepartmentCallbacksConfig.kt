/*
 * Holds an on/off flag and a minimum hour for department callbacks in SharedPreferences; absent
 * keys read as activated and hour 0. updateFromMap copies whichever of the two keys the map
 * carries.
 */
package app.prefs

import android.content.SharedPreferences

class DepartmentCallbacksConfig(val prefs: SharedPreferences) {
    companion object {}

    fun setMinHour(value: Int) {
        prefs.edit().putInt("SPT_CONFIG_DEPARTMENT_CALLBACKS_MIN_HOUR", value).apply()
    }

    public val minHour: Int
        get() = prefs.getInt("SPT_CONFIG_DEPARTMENT_CALLBACKS_MIN_HOUR", 0)

    fun setActivated(value: Boolean) {
        prefs.edit().putBoolean("SPT_CONFIG_DEPARTMENT_CALLBACKS_ACTIVATED", value).apply()
    }

    public val isActivated: Boolean
        get() = prefs.getBoolean("SPT_CONFIG_DEPARTMENT_CALLBACKS_ACTIVATED", true)

    fun updateFromMap(values: Map<String, Any?>) {
        if (values.containsKey("SPT_CONFIG_DEPARTMENT_CALLBACKS_ACTIVATED")) {
            // The flag is stored true only when the map value equals the Int 1; any other value,
            // including Boolean true, stores false.
            setActivated(values["SPT_CONFIG_DEPARTMENT_CALLBACKS_ACTIVATED"] == 1)
        }
        if (values.containsKey("SPT_CONFIG_DEPARTMENT_CALLBACKS_MIN_HOUR")) {
            setMinHour(values["SPT_CONFIG_DEPARTMENT_CALLBACKS_MIN_HOUR"] as Int)
        }
    }
}
