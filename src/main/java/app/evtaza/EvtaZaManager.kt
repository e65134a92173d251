/*
 * Drives the background-location pre-popup on Android 11 (API 30) and later. showPromptIfNeeded
 * and canShowOnDemand decide, through EvtaZaManager2, whether to show the dialog. showDialog then
 * loads any stored custom dialog, marks it shown, sets the need-retry flag and displays an
 * EvtaZaView. Its listener records the answer and tells the registered action callback. On
 * acceptance it asks for background permission and reports the acceptance after the configured
 * retryDelay; on refusal it reports at once. dialogConfig and dialogListener are instance state
 * replaced by each showDialog call.
 */
package app.evtaza

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.config3.ConfigManager
import app.device.SptPreferences
import com.lorveria.ProximityManager
import com.lorveria.LorveRia
import com.lorveria.helper.LogManager
import com.lorveria.toolbox.SPTCallbacks
import com.lorveria.toolbox.SPTEvtaZa
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal class EvtaZaManager {

    private var dialogListener: SPTEvtaZa.DialogListener? = null
    private var actionCallback: SPTCallbacks.EvtaZaActionCallback? = null
    /**
     * Posts on the main looper, so delayed reports run on the UI thread; pending posts are never
     * removed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept across shows: when no custom dialog is stored, the last loaded custom config is reused
     * rather than the default.
     */
    private var dialogConfig: EvtaZaConfig = EvtaZaConfig()

    /**
     * Reports true after retryDelay seconds; for example, a retryDelay of 30 posts the report
     * after 30000 ms.
     */
    private fun scheduleRetry(context: Context) {
        val delaySeconds = ConfigManager.instance.getConfig(context).evtaZa.retryDelay
        handler.postDelayed(
            { recordPromptResult(context, true) },
            TimeUnit.SECONDS.toMillis(delaySeconds)
        )
    }

    fun sendLocationData(context: Context, data: JSONObject) {
        EvtaZaManager2.instance.sendLocationData(context, data)
    }

    private fun recordPromptResult(context: Context, shownOrAccepted: Boolean) {
        EvtaZaApi().sendBackgroundStatus(context, shownOrAccepted)
    }

    fun setActionCallback(callback: SPTCallbacks.EvtaZaActionCallback) {
        this.actionCallback = callback
    }

    enum class EvtaZaStart {
        FIRST_TIME, RETRY, NONE
    }

    fun showPromptIfNeeded(activity: Activity?): Boolean {
        if (null == activity || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false
        }
        return when (EvtaZaManager2.instance.resolveDialogState(activity.applicationContext)) {
            EvtaZaStart.FIRST_TIME -> {showFirstTimePrompt(activity); true}
            EvtaZaStart.RETRY -> {showRetryPrompt(activity); true}
            else -> false
        }
    }

    private fun showDialog(activity: Activity) {
        EvtaZaPrefs.loadCustomDialog(activity)?.let {
            this.dialogConfig = EvtaZaManager2.instance.buildConfig(it)
        }
        this.dialogListener = createListener(activity)
        EvtaZaManager2.instance.markDialogShown(activity)
        // Set before the answer arrives; only an accepted answer clears it.
        EvtaZaPrefs.setNeedRetry(activity, true)
        EvtaZaView(this.dialogConfig, this.dialogListener).show(activity)
    }

    fun showRetryPrompt(activity: Activity) {
        // Retry state is reset before showDialog marks the new display.
        EvtaZaManager2.instance.resetRetryState(activity.applicationContext)
        showDialog(activity)
    }

    fun showFirstTimePrompt(activity: Activity) {
        showDialog(activity)
    }

    /**
     * Returns whether the dialog was shown, which needs both eligibility and the onDemand request
     * mode.
     */
    fun canShowOnDemand(activity: Activity?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        val applicationContext = activity?.applicationContext ?: return false
        val shouldShow =
            EvtaZaManager2.instance.isBackgroundDialogEligible(applicationContext) &&
            (SptPreferences.getLocationRequestMode(activity) == LorveRia.LocationRequestMode.onDemand)
        if (shouldShow) activity?.let { showDialog(it) }
        return shouldShow;
    }

    private fun createListener(activity: Activity) = object : SPTEvtaZa.DialogListener {
        override fun onDialogResult(accepted: Boolean) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || activity == null) return
            LogManager.log("EvtaZaManager", "EvtaZa accepted: $accepted")
            EvtaZaManager2.instance.recordDialogResult(activity, accepted)
            actionCallback?.onAction(accepted)
            if (accepted) {
                EvtaZaPrefs.setNeedRetry(activity, false)
                ProximityManager.getInstance(activity).requestBackgroundLocPermissionNoDialog(activity)
                scheduleRetry(activity.applicationContext)
            } else {
                // A refusal is reported immediately with false, with no delay.
                recordPromptResult(activity.applicationContext, false)
            }
        }
    }

    fun recheckRetry(context: Context) {
        val dialogManager = EvtaZaManager2.instance
        if (dialogManager.isBackgroundDialogEligible(context)) {
            dialogManager.scheduleBackgroundRetry(context)
        }
    }
}
