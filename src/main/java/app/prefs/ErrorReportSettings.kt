/*
 * Keeps error-collection and report settings as booleans and integers in SharedPreferences. Every
 * getter reads its key with a fixed default, and every setter opens its own editor and applies one
 * key. updateFromMap pushes the present entries of a map through those setters. Because each write
 * is a separate apply, the order in updateFromMap decides which keys are already stored if a later
 * cast fails.
 */
package app.prefs

class ErrorReportSettings(private val prefs: android.content.SharedPreferences) {
    
    // Collection settings
    fun isErrorsCollectActivated(): Boolean {
        // Collection is on by default, so it reads true until a map sends something other than 1.
        return prefs.getBoolean(ERRORS_COLLECT_ACTIVATED, true)
    }
    fun setErrorsCollectActivated(isActive: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getter sees the new value immediately.
        prefs.edit().putBoolean(ERRORS_COLLECT_ACTIVATED, isActive).apply()
    }

    fun getErrorsPostTimeInterval(): Int {
        return prefs.getInt(ERRORS_POST_TIME_INTERVAL, 48)
    }
    fun setErrorsPostTimeInterval(hours: Int) {
        prefs.edit().putInt(ERRORS_POST_TIME_INTERVAL, hours).apply()
    }

    fun getErrorsAttemptPostTimeInterval(): Int {
        return prefs.getInt(ERRORS_ATTEMPT_POST_TIME_INTERVAL, 12)
    }
    fun setErrorsAttemptPostTimeInterval(hours: Int) {
        prefs.edit().putInt(ERRORS_ATTEMPT_POST_TIME_INTERVAL, hours).apply()
    }

    fun getErrorsActiveArrayBufferSize(): Int {
        // Returns 30 when unset.
        return prefs.getInt(ERRORS_ACTIVE_ARRAY_BUFFER_SIZE, 30)
    }
    fun setErrorsActiveArrayBufferSize(size: Int) {
        prefs.edit().putInt(ERRORS_ACTIVE_ARRAY_BUFFER_SIZE, size).apply()
    }

    fun getErrorsLatentArrayBufferSize(): Int {
        return prefs.getInt(ERRORS_LATENT_ARRAY_BUFFER_SIZE, 10)
    }
    fun setErrorsLatentArrayBufferSize(size: Int) {
        prefs.edit().putInt(ERRORS_LATENT_ARRAY_BUFFER_SIZE, size).apply()
    }

    fun isErrorDeactivationMaster(): Boolean {
        // False by default, unlike the collection flag.
        return prefs.getBoolean(ERROR_DEACTIVATION_MASTER, false)
    }

    fun setErrorDeactivationMaster(isDeactivationMaster: Boolean) {
        prefs.edit().putBoolean(ERROR_DEACTIVATION_MASTER, isDeactivationMaster).apply()
    }

    // Report settings
    fun getReportArrayBufferSize(): Int {
        // Returns 100 when unset; the frequency cycle below defaults to 1.
        return prefs.getInt(REPORT_ARRAY_BUFFER_SIZE, 100)
    }
    fun setReportArrayBufferSize(size: Int) {
        prefs.edit().putInt(REPORT_ARRAY_BUFFER_SIZE, size).apply()
    }


    fun getReportFrequencyCycle(): Int {
        return prefs.getInt(REPORT_FREQUENCY_CYCLE, 1)
    }
    fun setReportFrequencyCycle(cycle: Int) {
        prefs.edit().putInt(REPORT_FREQUENCY_CYCLE, cycle).apply()
    }

    /**
     * Update error report settings from a map.
     * Only updates fields that are present in the response map.
     */
    fun updateFromMap(response: Map<String, Any>) {
        // Keys are checked one by one, so a map that holds only ERRORS_POST_TIME_INTERVAL changes
        // that single key and leaves every other stored value as it is.
        if (response.containsKey(REPORT_FREQUENCY_CYCLE)) {
            // Integer entries must be boxed Int; a Long such as 48L throws ClassCastException at
            // this cast.
            setReportFrequencyCycle((response[REPORT_FREQUENCY_CYCLE] as Int))
        }
        if (response.containsKey(REPORT_ARRAY_BUFFER_SIZE)) {
            setReportArrayBufferSize((response[REPORT_ARRAY_BUFFER_SIZE] as Int))
        }
        if (response.containsKey(ERRORS_COLLECT_ACTIVATED)) {
            // Boolean flags arrive as numbers: 1 stores true, while 0, 1L, true or any other value
            // stores false.
            setErrorsCollectActivated(response[ERRORS_COLLECT_ACTIVATED] == 1)
        }
        if (response.containsKey(ERRORS_POST_TIME_INTERVAL)) {
            setErrorsPostTimeInterval((response[ERRORS_POST_TIME_INTERVAL] as Int))
        }
        if (response.containsKey(ERRORS_ATTEMPT_POST_TIME_INTERVAL)) {
            setErrorsAttemptPostTimeInterval((response[ERRORS_ATTEMPT_POST_TIME_INTERVAL] as Int))
        }
        if (response.containsKey(ERRORS_ACTIVE_ARRAY_BUFFER_SIZE)) {
            setErrorsActiveArrayBufferSize((response[ERRORS_ACTIVE_ARRAY_BUFFER_SIZE] as Int))
        }
        if (response.containsKey(ERRORS_LATENT_ARRAY_BUFFER_SIZE)) {
            setErrorsLatentArrayBufferSize((response[ERRORS_LATENT_ARRAY_BUFFER_SIZE] as Int))
        }
        if (response.containsKey(ERROR_DEACTIVATION_MASTER)) {
            // Same rule as the collection flag: only an Int equal to 1 turns this on.
            setErrorDeactivationMaster(response[ERROR_DEACTIVATION_MASTER] == 1)
        }
    }

    companion object {
        // SharedPreferences keys
        const val ERRORS_COLLECT_ACTIVATED: String = "ERRORS_COLLECT_ACTIVATED"
        const val ERRORS_POST_TIME_INTERVAL: String = "ERRORS_POST_TIME_INTERVAL"
        const val ERRORS_ATTEMPT_POST_TIME_INTERVAL: String = "ERRORS_ATTEMPT_POST_TIME_INTERVAL"
        const val ERRORS_ACTIVE_ARRAY_BUFFER_SIZE: String = "ERRORS_ACTIVE_ARRAY_BUFFER_SIZE"
        const val ERRORS_LATENT_ARRAY_BUFFER_SIZE: String = "ERRORS_LATENT_ARRAY_BUFFER_SIZE"
        const val ERROR_DEACTIVATION_MASTER: String = "ERROR_DEACTIVATION_MASTER"
        const val REPORT_ARRAY_BUFFER_SIZE: String = "REPORT_ARRAY_BUFFER_SIZE"
        const val REPORT_FREQUENCY_CYCLE: String = "REPORT_FREQUENCY_CYCLE"
    }
}
