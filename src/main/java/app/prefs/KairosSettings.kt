/*
 * Holds two boolean flags in SharedPreferences, both off by default. updateFromMap turns each
 * numeric map entry into a flag through its setter.
 */
package app.prefs

class KairosSettings(private val prefs: android.content.SharedPreferences) {

    fun isKairosEnabled(): Boolean {
        return prefs.getBoolean(KAIROS_ENABLED, false)
    }

    fun setKairosEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KAIROS_ENABLED, enabled).apply()
    }

    fun isDisplayLogs(): Boolean {
        return prefs.getBoolean(DISPLAY_LOGS, false)
    }

    fun setDisplayLogs(enabled: Boolean) {
        prefs.edit().putBoolean(DISPLAY_LOGS, enabled).apply()
    }

    /**
     * Update Kairos settings from a map
     */
    fun updateFromMap(response: Map<String, Any>) {
        // KAIROS_ENABLED: 1 → enabled, anything else → disabled
        if (response.containsKey(KAIROS_ENABLED)) {
            val value = response[KAIROS_ENABLED]
            // Equality with the Int 1 fails for 1L, true or "1", so those values disable; an
            // absent key leaves the stored flag untouched.
            setKairosEnabled(value == 1)
        }

        if (response.containsKey(DISPLAY_LOGS)) {
            val value = response[DISPLAY_LOGS]
            // Same rule for DISPLAY_LOGS.
            setDisplayLogs(value == 1)
        }
    }

    companion object {
        const val DISPLAY_LOGS: String = "DISPLAY_LOGS"
        const val KAIROS_ENABLED: String = "KAIROS_ENABLED"
    }
}
