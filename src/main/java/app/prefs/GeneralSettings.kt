/*
 * Implements GeneralConfig on top of SharedPreferences, pairing each interface getter with a
 * stored key. updateFromMap fills five keys through their setters. The other four keys are only
 * read here and return their defaults unless the preferences already hold them.
 */
package app.prefs

class GeneralSettings(private val prefs: android.content.SharedPreferences) : app.settings2.GeneralConfig {
    override fun updateFromMap(response: Map<String, Any>) {
        if (response.containsKey(LOGS_REQUEST_SEND_TIME_INTERVAL)) {
            // Int keys need boxed Int values; a Long or null throws here and stops the remaining
            // updates, while keys already applied stay stored.
            setLogRequestSendInterval(response[LOGS_REQUEST_SEND_TIME_INTERVAL] as Int)
        }
        if (response.containsKey(LOGS_REQUEST_ATTEMPT_TIME_INTERVAL)) {
            setLogRequestAttemptInterval(response[LOGS_REQUEST_ATTEMPT_TIME_INTERVAL] as Int)
        }
        if (response.containsKey(SNOWFLAKE_MAX_SEND_THROTTLE)) {
            setSnowflakeMaxSendThrottle(response[SNOWFLAKE_MAX_SEND_THROTTLE] as Int)
        }
        if (response.containsKey(DATA_TESTING)) {
            // Only an Int equal to 1 stores true.
            setDataTesting(response[DATA_TESTING] == 1)
        }
        if (response.containsKey(TRACE_TIME_MAX)) {
            // TRACE_TIME_MAX is read with getLong, so the map value must be a Long; an Int 2
            // throws ClassCastException, while 2L is accepted.
            setTraceTimeMax(response[TRACE_TIME_MAX] as Long)
        }
    }

    override fun getTimeout(): Long {
        // getTimeout reads TRACE_TIME_MAX, defaulting to 2.
        return prefs.getLong(TRACE_TIME_MAX, 2L)
    }

    fun setTraceTimeMax(value: Long) {
        prefs.edit().putLong(TRACE_TIME_MAX, value).apply()
    }

    override fun getMaxSize(): Int {
        // getMaxSize returns the value stored by setLogRequestSendInterval, or 24.
        return prefs.getInt(LOGS_REQUEST_SEND_TIME_INTERVAL, 24)
    }

    fun setLogRequestSendInterval(value: Int) {
        prefs.edit().putInt(LOGS_REQUEST_SEND_TIME_INTERVAL, value).apply()
    }

    override fun getLimit(): Int {
        // No method here writes PEPITO_INTERVAL_SECONDS, so this returns 0 unless the key is
        // already in the preferences.
        return prefs.getInt(PEPITO_INTERVAL_SECONDS, 0)
    }

    override fun getCapacity(): Int {
        // getCapacity returns the value stored by setLogRequestAttemptInterval, or 2.
        return prefs.getInt(LOGS_REQUEST_ATTEMPT_TIME_INTERVAL, 2)
    }

    fun setLogRequestAttemptInterval(value: Int) {
        prefs.edit().putInt(LOGS_REQUEST_ATTEMPT_TIME_INTERVAL, value).apply()
    }

    override fun isActive(): Boolean {
        // isActive reads IP_CELL_ACTIVE and isLocked reads IP_WIFI_ACTIVE; neither key has a
        // setter here, and both default to true.
        return prefs.getBoolean(IP_CELL_ACTIVE, true)
    }

    override fun isLocked(): Boolean {
        return prefs.getBoolean(IP_WIFI_ACTIVE, true)
    }

    override fun getDelay(): Int {
        // getDelay reads PEPITO_REQUESTS_PER_HOUR, which has no setter here, defaulting to 0;
        // getMode below returns the throttle value or 200.
        return prefs.getInt(PEPITO_REQUESTS_PER_HOUR, 0)
    }

    override fun getMode(): Int {
        return prefs.getInt(SNOWFLAKE_MAX_SEND_THROTTLE, 200)
    }

    fun setSnowflakeMaxSendThrottle(value: Int) {
        prefs.edit().putInt(SNOWFLAKE_MAX_SEND_THROTTLE, value).apply()
    }

    override fun isRunning(): Boolean {
        return prefs.getBoolean(DATA_TESTING, false)
    }

    fun setDataTesting(value: Boolean) {
        prefs.edit().putBoolean(DATA_TESTING, value).apply()
    }

    companion object {
        const val LOGS_REQUEST_SEND_TIME_INTERVAL: String = "LOGS_REQUEST_SEND_TIME_INTERVAL"
        const val LOGS_REQUEST_ATTEMPT_TIME_INTERVAL: String = "LOGS_REQUEST_ATTEMPT_TIME_INTERVAL"
        const val SNOWFLAKE_MAX_SEND_THROTTLE: String = "SNOWFLAKE_MAX_SEND_THROTTLE"
        const val DATA_TESTING: String = "DATA_TESTING"
        private const val TRACE_TIME_MAX: String = "TRACE_TIME_MAX"
        private const val PEPITO_REQUESTS_PER_HOUR: String = "PEPITO_REQUESTS_PER_HOUR"
        private const val PEPITO_INTERVAL_SECONDS: String = "PEPITO_INTERVAL_SECONDS"
        private const val IP_CELL_ACTIVE: String = "IP_CELL_ACTIVE"
        private const val IP_WIFI_ACTIVE: String = "IP_WIFI_ACTIVE"
    }
}
