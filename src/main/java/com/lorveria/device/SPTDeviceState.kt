package com.lorveria.device

import android.content.Context
import com.lorveria.helper.PreferenceStore
import org.json.JSONObject

/**
 * The SPTDeviceState is used to store data related to the device Ad tracking,
 * last post devices attempts
 */
class SPTDeviceState(private val mContext: Context) {

    /**
     * Migration runs on every construction, before any property is read, so callers always see
     * values under the new keys.
     */
    init {
        legacyRecovery()
    }


    // region VARIABLES

    companion object {
        // Shared Preferences keys
        // Legacy keys ( needed for migration )
        private const val OLD_PREF_KEY = "SPTDeviceState"
        /**
         * These names are fields inside the single JSON object stored under OLD_PREF_KEY, not
         * preference keys of their own.
         */
        private const val OLD_AD_TRACKING_ENABLED = "isAdTrackingEnabled"
        private const val OLD_SDK_ENABLED = "isSdkEnabled"
        private const val OLD_SENT_PARAMS_VALUES = "sentParamsValues"
        private const val OLD_LAST_POST_DEVICE_TIME = "lastPostDeviceDate"
        private const val OLD_LAST_POST_DEVICE_ATTEMPT_TIME = "lastPostDeviceAttemptTime"


        /**
         * The new keys carry an SPT_ prefix, so they cannot clash with the legacy key or its field
         * names.
         */
        private const val AD_TRACKING_ENABLED = "SPT_isAdTrackingEnabled"
        private const val SDK_ENABLED = "SPT_isSdkEnabled"
        private const val SENT_PARAMS_VALUES = "SPT_sentParamsValues"

        private const val LAST_POST_DEVICE_TIME = "SPT_lastPostDeviceTime"
        private const val LAST_POST_DEVICE_ATTEMPT_TIME = "SPT_lastPostDeviceAttemptTime"

        /**
         * Default value for AD_TRACKING_ENABLED key
         */
        private const val DEFAULT_AD_TRACKING_ENABLED = false

        /**
         * Default value for SDK_ENABLED key
         */
        private const val DEFAULT_SDK_ENABLED = true
    }

    // endregion

    // region setter & getter

    /**
     * Return last post device attempt date value
     *
     * @return last post device attempt date value
     */
    /**
     * Save the post device attempt date
     *
     */
    var lastPostDeviceAttemptTime: Long
        get() = PreferenceStore.getLong(mContext, LAST_POST_DEVICE_ATTEMPT_TIME)
        set(date) = PreferenceStore.putLong(
            mContext,
            LAST_POST_DEVICE_ATTEMPT_TIME,
            date
        )

    /**
     * Return last post device date value
     *
     * @return last post device date value
     */
    /**
     * Save the post device date
     *
     */
    var lastPostDeviceTime: Long
        get() = PreferenceStore.getLong(mContext, LAST_POST_DEVICE_TIME)
        set(date) = PreferenceStore.putLong(mContext, LAST_POST_DEVICE_TIME, date)

    /**
     * Return the last send params values to the server
     *
     * @return a JSONObject with the last send params values to the server
     */
    /**
     * Save the last sent params values to the server
     *
     */
    var sentParamsValues: JSONObject
        get() = PreferenceStore.getJSONObject(mContext, SENT_PARAMS_VALUES)
        set(params) = PreferenceStore.putJSONObject(mContext, SENT_PARAMS_VALUES, params)

    /**
     * Return the Ad tracking flag value
     *
     * @return boolean value of Ad tracking
     */
    /**
     * Save the Ad tracking flag value
     *
     */
    var isAdTrackingEnabled: Boolean
        get() = PreferenceStore.getBoolean(
            mContext,
            AD_TRACKING_ENABLED,
            DEFAULT_AD_TRACKING_ENABLED
        )
        set(enabled) = PreferenceStore.putBoolean(
            mContext,
            AD_TRACKING_ENABLED,
            enabled
        )

    /**
     * Return the sdk enabled flag value
     *
     * @return boolean value of sdk enabled
     */
    /**
     * Save the sdk enabled flag value
     *
     */
    var isSdkEnabled: Boolean
        get() = PreferenceStore.getBoolean(mContext, SDK_ENABLED, DEFAULT_SDK_ENABLED)
        set(enabled) = PreferenceStore.putBoolean(mContext, SDK_ENABLED, enabled)

    // endregion
    // region Legacy migration logic

    /**
     * Migration logic, using the old SharedPreferences key. It migrates old pref data
     * to new SharedPreferences keys values
     */
    private fun legacyRecovery() {
        // The legacy object is removed at the end, so this early return makes the migration happen
        // at most once.
        if (!PreferenceStore.contains(OLD_PREF_KEY, mContext)) return

        //old preferences found, getting old values
        val oldPrefs = PreferenceStore.getJSONObject(mContext, OLD_PREF_KEY)
        // optBoolean yields false for a missing field, so an old state without this flag migrates
        // as disabled rather than as DEFAULT_SDK_ENABLED.
        isSdkEnabled = oldPrefs.optBoolean(OLD_SDK_ENABLED)
        isAdTrackingEnabled = oldPrefs.optBoolean(OLD_AD_TRACKING_ENABLED)
        // optJSONObject yields null for a missing or non-object field; an empty object is stored
        // instead.
        sentParamsValues = oldPrefs.optJSONObject(OLD_SENT_PARAMS_VALUES) ?: JSONObject()
        // A missing time field migrates as 0.
        lastPostDeviceAttemptTime = oldPrefs.optLong(OLD_LAST_POST_DEVICE_ATTEMPT_TIME)
        lastPostDeviceTime = oldPrefs.optLong(OLD_LAST_POST_DEVICE_TIME)

        //Clear old preferences
        PreferenceStore.remove(mContext, OLD_PREF_KEY)
    }

    // endregion
}
