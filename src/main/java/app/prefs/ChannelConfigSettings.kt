/*
 * Persists three channel settings in the given SharedPreferences and applies a map to them.
 * updateFromMap passes each key it finds to that key's setter. The getters read the same keys
 * back, with a default when a key is absent. getDayCount reads the key that setSignificantChange
 * writes, so both methods share one stored value.
 */
package app.prefs

open class ChannelConfigSettings(private val prefs: android.content.SharedPreferences) : app.settings2.ChannelConfig {
    
    fun updateFromMap(response: Map<String, Any>) {
        if (response.containsKey(SPT_CONFIG_CHANNEL_ACTIVATED)) {
            // Only an Int equal to 1 stores true; 1L, true or "1" store false.
            setChannelActivated(response[SPT_CONFIG_CHANNEL_ACTIVATED] == 1)
        }
        if (response.containsKey(SPT_CONFIG_CHANNEL_MIN_DAYS_REFRESH)) {
            // The value must already be a Long; an Int throws ClassCastException, and keys applied
            // before it stay stored because each setter applies its own edit.
            setChannelMinDaysRefresh((response[SPT_CONFIG_CHANNEL_MIN_DAYS_REFRESH] as Long))
        }
        if (response.containsKey(SPT_CONFIG_SIGNIFICANT_CHANGE)) {
            setSignificantChange(response[SPT_CONFIG_SIGNIFICANT_CHANGE] as Int)
        }
    }

    override fun getDayCount(): Int {
        // Returns 20 when nothing is stored.
        return prefs.getInt(SPT_CONFIG_SIGNIFICANT_CHANGE, 20)
    }

    fun setSignificantChange(percentage: Int) {
        prefs.edit().putInt(SPT_CONFIG_SIGNIFICANT_CHANGE, percentage).apply()
    }

    fun setChannelMinDaysRefresh(days: Long) {
        prefs.edit().putLong(SPT_CONFIG_CHANNEL_MIN_DAYS_REFRESH, days).apply()
    }

    override fun getMinDays(): Long {
        return prefs.getLong(SPT_CONFIG_CHANNEL_MIN_DAYS_REFRESH, 7L)
    }

    fun isChannelActivated(): Boolean {
        return prefs.getBoolean(SPT_CONFIG_CHANNEL_ACTIVATED, true)
    }

    fun setChannelActivated(isActive: Boolean) {
        prefs.edit().putBoolean(SPT_CONFIG_CHANNEL_ACTIVATED, isActive).apply()
    }

    companion object {
        const val SPT_CONFIG_CHANNEL_ACTIVATED: String = "SPT_CONFIG_CHANNEL_ACTIVATED"
        const val SPT_CONFIG_CHANNEL_MIN_DAYS_REFRESH: String = "SPT_CONFIG_CHANNEL_MIN_DAYS_REFRESH"
        const val SPT_CONFIG_SIGNIFICANT_CHANGE: String = "SPT_CONFIG_SIGNIFICANT_CHANGE"
    }
}
