/*
 * Persists the pre-popup dialog's state and thresholds in PreferenceStore under LOC_DIALOG_ keys,
 * implementing EvtaZaStore for the other dialog classes. A custom SPTEvtaZa dialog is stored as
 * Gson JSON and rebuilt on load. Several getters and setters use different keys, so a value
 * written by one accessor may be read back under another name, as noted below.
 */
package app.evtaza

import android.content.Context
import com.google.gson.Gson
import com.lorveria.helper.PreferenceStore
import com.lorveria.toolbox.SPTEvtaZa

internal object EvtaZaPrefs : EvtaZaStore {
    /**
     * Serializes the whole dialog with Gson; loadCustomDialog rebuilds it from the same key.
     */
    fun saveCustomDialog(context: Context, dialog: SPTEvtaZa) {
        PreferenceStore.putString(context, "LOC_DIALOG_CUSTOM_DIALOG", Gson().toJson(dialog))
    }

    fun loadCustomDialog(context: Context): SPTEvtaZa? {
        val json = PreferenceStore.getString("LOC_DIALOG_CUSTOM_DIALOG", context)
        // An absent or empty string yields null, which leaves the manager's current config in
        // place.
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, SPTEvtaZa::class.java)
    }

    fun setNeedRetry(context: Context, value: Boolean) {
        PreferenceStore.putBoolean(context, "LOC_DIALOG_NEED_RETRY", value)
    }
    /**
     * Reads the flag that setNeedRetry writes.
     */
    override fun isPending(context: Context) = PreferenceStore.getBoolean(context, "LOC_DIALOG_NEED_RETRY")
    /**
     * Writes LOC_DIALOG_DIALOG_ACCEPTED, a key that no getter in this object reads.
     */
    override fun setPending(context: Context, value: Boolean) = PreferenceStore.putBoolean(context, "LOC_DIALOG_DIALOG_ACCEPTED", value)

    /**
     * Sent by EvtaZaApi as nbLaunchesSinceLastLocationRequest. Nothing in this object writes
     * it.
     */
    fun getLaunchesSinceLastRequest(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_LAUNCHES_SINCE_LAST_REQUEST")
    /**
     * Counterpart of setLaunchCount, which writes the same key.
     */
    override fun getLaunchCount(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_LAUNCH_SINCE_FOREGROUND")
    /**
     * Paired with setRetryMinLaunches; the same holds for getRetryMinDays and getRetryCount with
     * their setters.
     */
    override fun getRetryMinLaunches(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_RETRY_MIN_LAUNCHES")
    /**
     * Shares its key with setLastRetryTime, and EvtaZaApi sends it as lastPrepopupDisplayDate.
     */
    override fun getLastRetryTime(context: Context) = PreferenceStore.getLong(context, "LOC_DIALOG_LAST_DISPLAY_TIME")
    /**
     * Reads the key written by setPromoteMinLaunches, as the next line reads the one written by
     * setPromoteMinDays.
     */
    override fun getFirstTimeMinLaunches(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_MIN_LAUNCHES")
    override fun getFirstTimeMinDays(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_MIN_DAYS")
    override fun getMaxRetries(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_MAX_RETRY")
    /**
     * Returns the time stored by setForegroundGrantTime, not the value given to setLastShownTime.
     */
    override fun getLastShownTime(context: Context) = PreferenceStore.getLong(context, "LOC_DIALOG_FOREGROUND_GRANT_TIME")
    override fun setShownCount(context: Context, count: Int) = PreferenceStore.putInt(context, "LOC_DIALOG_NB_TIMES_DISPLAYED", count)
    /**
     * Shares its key with setShownCount, and EvtaZaApi sends it as nbTimesPrepopupDisplayed.
     */
    override fun getShownCount(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_NB_TIMES_DISPLAYED")
    override fun getRetryCount(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_NB_RETRY")
    override fun getRetryMinDays(context: Context) = PreferenceStore.getInt(context, "LOC_DIALOG_RETRY_MIN_DAYS")
    override fun setRetryMinLaunches(context: Context, days: Int) = PreferenceStore.putInt(context, "LOC_DIALOG_RETRY_MIN_LAUNCHES", days)
    override fun setRetryMinDays(context: Context, days: Int) = PreferenceStore.putInt(context, "LOC_DIALOG_RETRY_MIN_DAYS", days)
    override fun setPromoteMinLaunches(context: Context, days: Int) = PreferenceStore.putInt(context, "LOC_DIALOG_MIN_LAUNCHES", days)
    override fun setPromoteMinDays(context: Context, days: Int) = PreferenceStore.putInt(context, "LOC_DIALOG_MIN_DAYS", days)
    override fun setMaxRetries(context: Context, days: Int) = PreferenceStore.putInt(context, "LOC_DIALOG_MAX_RETRY", days)
    /**
     * Writes the key that getLastRequestTime reads, not the one getLastShownTime reads.
     */
    override fun setLastShownTime(context: Context, value: Long) = PreferenceStore.putLong(context, "LOC_DIALOG_LAST_REQUEST_TIME", value)
    override fun setLaunchCount(context: Context, value: Int) = PreferenceStore.putInt(context, "LOC_DIALOG_LAUNCH_SINCE_FOREGROUND", value)
    override fun setRetryCount(context: Context, value: Int) = PreferenceStore.putInt(context, "LOC_DIALOG_NB_RETRY", value)
    override fun setLastRetryTime(context: Context, value: Long) = PreferenceStore.putLong(context, "LOC_DIALOG_LAST_DISPLAY_TIME", value)

    /**
     * EvtaZaApi sends this value as lastSystemLocationRequestDate.
     */
    fun getLastRequestTime(context: Context): Long = PreferenceStore.getLong(context, "LOC_DIALOG_LAST_REQUEST_TIME")
    /**
     * A null context is ignored; the application context is used for the write.
     */
    fun setForegroundGrantTime(context: Context?, time: Long) {
        if (context != null) {
            PreferenceStore.putLong(context.applicationContext, "LOC_DIALOG_FOREGROUND_GRANT_TIME", time)
        }
    }
}
