package app.prefs

/**
 * Stores SPT location dialog settings.
 */
open class LocationDialogSettings(private val prefs: android.content.SharedPreferences) {

    
    // SPT Location Dialog settings
    
    fun getSptWaitTime(): Long {
        // Defaults to 30. The value is stored as a Long, so reading a key that was written with
        // putInt would throw ClassCastException.
        return prefs.getLong(SPT_WAIT_TIME, 30L)
    }

    fun setSptWaitTime(hours: Long) {
        prefs.edit().putLong(SPT_WAIT_TIME, hours).apply()
    }

    /**
     * Update SPT location dialog settings from a map.
     * Only updates fields that are present in the response map.
     */
    fun updateFromMap(response: Map<String, Any>) {
        // Only an Int 1 activates the dialog. Any other value or type stores false.
        if (response.containsKey(SPT_LOC_DIALOG_ACTIVATED)) {
            setSptEvtaZaActivated(response[SPT_LOC_DIALOG_ACTIVATED] == 1)
        }
        if (response.containsKey(SPT_WAIT_TIME)) {
            // The value must be a boxed Long. An Int throws here after the activation flag above
            // has already been saved.
            setSptWaitTime((response[SPT_WAIT_TIME] as Long))
        }
    }

    fun setSptEvtaZaActivated(isActive: Boolean) {
        prefs.edit().putBoolean(SPT_LOC_DIALOG_ACTIVATED, isActive).apply()
    }

    companion object {
        const val SPT_LOC_DIALOG_ACTIVATED: String = "SPT_LOC_DIALOG_ACTIVATED"
        const val SPT_WAIT_TIME: String = "SPT_WAIT_TIME"
    }
}
