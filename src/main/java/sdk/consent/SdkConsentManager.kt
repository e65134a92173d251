/*
 * Switches a set of third-party data-collection SDKs on or off according to the IAB TCF consent
 * strings kept in the app's shared preferences. Both the preference listener and refreshConsent
 * lead to applyConsent, which reads the special-feature and purpose strings. When both grant
 * consent, each SDK is enabled as its remote-config buyer-scope flag, and in some cases a
 * permission check, allows; otherwise every SDK is switched off. Most toggles also set an
 * analytics user property, enables log a "sdk_enabled" event, and the Cuebiq consent flow is
 * persisted in preferences between calls.
 */
package sdk.consent

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.core.content.edit
import com.cuebiq.cuebiqsdk.CuebiqSDK
import com.zalrobex.weplansdk.WeplanSdk
import com.zalrobex.weplansdk.WeplanSdkCallback
import com.zalrobex.weplansdk.init.WeplanSdkException
import com.lorveria.LorveRia
import com.umlaut.crowd.InsightCore
import app.db.open.DatabaseLauncher
import io.huq.sourcekit.HISourceKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsProvider
import app.remoteconfig.RemoteConfig
import app.runtime.PermissionChecks
import telemetry.AnalyticsLogger
import telemetry.CrashReporter

object SdkConsentManager {

    // SharedPreferences holds its listeners weakly: this reference keeps the listener alive.
    private var prefListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Each call creates a new listener bound to the given context and overwrites prefListener.
     * Registering does not apply the current strings; refreshConsent does that.
     */
    fun registerPrefListener(context: Context) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            onPrefChanged(context, prefs, key)
        }
        prefListener = listener
        PrefsProvider.get(context).registerOnSharedPreferenceChangeListener(listener)
    }

    fun refreshConsent(context: Context) {
        applyConsent(context)
    }

    /**
     * Only the two TCF keys trigger re-evaluation; any other key, including null, matches no
     * branch and is ignored.
     */
    private fun onPrefChanged(context: Context, prefs: SharedPreferences?, key: String?) {
        when (key) {
            "IABTCF_SpecialFeaturesOptIns",
            "IABTCF_PurposeConsents" -> applyConsent(context)
        }
    }

    private fun applyConsent(context: Context) {
        val prefs = PrefsProvider.get(context)
        // The first character stands for special feature 1, and the default "0" means no opt-in
        // when the key is absent.
        val features = prefs.getString("IABTCF_SpecialFeaturesOptIns", "0")
        val hasFeatures = features?.firstOrNull() == '1'
        // Index 8 is the ninth character, purpose 9. A short string such as "1111" makes getOrNull
        // return null, so consent counts as refused, as it does with the all-zero default.
        val bytes = prefs.getString("IABTCF_PurposeConsents", "0000000000")
        val hasPurpose9 = bytes?.getOrNull(8) == '1'

        // Both grants are required; if either is missing, disableAll runs regardless of remote
        // config.
        if (hasFeatures && hasPurpose9) {
            enableByBuyerScope(context)
        } else {
            disableAll(context)
        }
    }

    /**
     * Each SDK is decided by its own flag. Cuebiq receives the flag value directly with a null
     * flow, so the stored flow is reused. Jungle, Huq, Umlaut and the proximity kit are only
     * turned on when their flag is true and are left as they are otherwise, while Weplan is
     * explicitly disabled.
     */
    private fun enableByBuyerScope(context: Context) {
        val bs = RemoteConfig.getInstance()
        setCuebiqEnabled(context, bs.getBoolean("buyer_scope_cuebiq"), null)
        // Jungle needs API level 23 or newer; disableAll applies the same guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && bs.getBoolean("buyer_scope_jungle")) {
            setJungleEnabled(context, true)
        }
        if (bs.getBoolean("buyer_scope_weplan")) {
            enableWeplan(context)
        } else {
            WeplanSdk.disable(context)
            AnalyticsLogger.get(context).setUserProperty("sdk_weplan", false)
        }
        // Huq recording, like the proximity kit below, also needs coarse or fine location
        // permission; without it, neither is started.
        if (bs.getBoolean("buyer_scope_huq") && PermissionChecks.isCoarseOrFineLocationGranted(context)) {
            HISourceKit.getInstance().recordWithAPIKey("YOUR_HUQ_API_KEY", context.applicationContext)
            AnalyticsLogger.get(context).setUserProperty("sdk_huq", true)
            logSdkEnabled(context, "huq")
        }
        if (bs.getBoolean("buyer_scope_umlaut")) {
            setUmlautEnabled(context, true)
        }
        if (bs.getBoolean("buyer_scope_singlespot") && PermissionChecks.isCoarseOrFineLocationGranted(context)) {
            initProximityKit(context)
        }
    }

    private fun initProximityKit(context: Context) {
        LorveRia.init(
            context,
            LorveRia.LocationRequestMode.onDemand,
            LorveRia.CmpMode.notCmp,
            "YOUR_SINGLESPOT_APP_ID",
            "YOUR_SINGLESPOT_APP_SECRET"
        )
        logSdkEnabled(context, "sdk_singlespot")
    }

    private fun enableWeplan(context: Context) {
        // When this check fails, nothing is enabled and the sdk_weplan property is left unchanged.
        if (PermissionChecks.canEnableWeplan(context)) {
            WeplanSdk.withContext(context)
                .withClientId("YOUR_WEPLAN_CLIENT_ID")
                .withClientSecret("YOUR_WEPLAN_CLIENT_SECRET")
                .listening(WeplanInitCallback(context))
                .enable()
        }
    }

    /**
     * Only a successful init marks sdk_weplan true and logs the event; an error is just reported,
     * leaving the property as it was.
     */
    class WeplanInitCallback(private val context: Context) : WeplanSdkCallback {
        override fun onSdkInit() {
            AnalyticsLogger.get(context).setUserProperty("sdk_weplan", true)
            logSdkEnabled(context, "weplan")
        }

        override fun onSdkError(e: WeplanSdkException) {
            CrashReporter.getInstance().logError("Unable to enable Weplan SDK", e)
        }
    }

    /**
     * Cuebiq is disabled with the SETTINGS flow, which setCuebiqEnabled stores, so a later enable
     * with a null flow reuses SETTINGS.
     */
    private fun disableAll(context: Context) {
        setCuebiqEnabled(context, false, CuebiqSDK.RegulationConsentFlow.SETTINGS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setJungleEnabled(context, false)
        }
        WeplanSdk.disable(context)
        AnalyticsLogger.get(context).setUserProperty("sdk_weplan", false)
        HISourceKit.getInstance().stopRecording()
        AnalyticsLogger.get(context).setUserProperty("sdk_huq", false)
        setUmlautEnabled(context, false)
    }

    fun setJungleEnabled(context: Context, enabled: Boolean) {
        // A fresh IO scope is created per call and its job is not kept, so this returns at once
        // and results arrive through handleJungleStatus.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Requested mode: 2 enables, 1 disables
            val target = if (enabled) 2 else 1
            val filter = listOf(1, 2, 3, 5, 6, 7, 8)
            val deferred = DatabaseLauncher.openDatabaseAsync(context, target, filter) { status ->
                handleJungleStatus(context, status)
            }
            deferred.await()
        }
    }

    /**
     * Only statuses 3 and 5 update analytics; any other value is ignored.
     */
    private fun handleJungleStatus(context: Context, status: Int) {
        when (status) {
            3 -> AnalyticsLogger.get(context).setUserProperty("sdk_jungle", false)
            5 -> {
                AnalyticsLogger.get(context).setUserProperty("sdk_jungle", true)
                logSdkEnabled(context, "jungle")
            }
        }
    }

    fun setUmlautEnabled(context: Context, enabled: Boolean) {
        // The six toggles run in order; if one throws, the remaining toggles, the user property
        // and the event are skipped and the exception is only reported.
        try {
            InsightCore.setConnectivityTestEnabled(enabled)
            InsightCore.setCoverageMapperServiceEnabled(enabled)
            InsightCore.setVoiceServiceEnabled(enabled)
            InsightCore.setTrafficAnalyzerEnabled(enabled)
            InsightCore.setWifiScanServiceEnabled(enabled)
            InsightCore.setBackgroundTestServiceEnabled(enabled)
            AnalyticsLogger.get(context).setUserProperty("sdk_umlaut", enabled)
            if (enabled) {
                logSdkEnabled(context, "umlaut")
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().logError("Unable to set set service enabled to $enabled", e)
        }
    }

    fun setCuebiqEnabled(context: Context, enabled: Boolean, flow: CuebiqSDK.RegulationConsentFlow?) {
        // Without an explicit flow, reuse the stored one or fall back to the consent notice
        val consentFlow = flow ?: try {
            CuebiqSDK.RegulationConsentFlow.valueOf(
                PrefsProvider.get(context).getString("cuebiq_flow", CuebiqSDK.RegulationConsentFlow.CONSENT_NOTICE.toString())!!
            )
        } catch (ignored: Exception) {
            null
        } ?: CuebiqSDK.RegulationConsentFlow.CONSENT_NOTICE
        CuebiqSDK.userUpdatedConsentGranting(enabled, consentFlow, "" + " " + "")
        CuebiqSDK.setDataCollectionEnabled(enabled)
        if (enabled) {
            logSdkEnabled(context, "cuebiq")
        }
        AnalyticsLogger.get(context).setUserProperty("sdk_cuebiq", enabled)
        // Persisting the resolved flow lets the next call with a null flow reuse it.
        PrefsProvider.get(context).edit { putString("cuebiq_flow", consentFlow.toString()) }
    }

    /**
     * Every SDK shares the one event name and is told apart by the "name" parameter.
     */
    private fun logSdkEnabled(context: Context, name: String) {
        AnalyticsLogger.get(context).logEvent("sdk_enabled", Bundle().apply {
            putString("name", name)
        })
    }
}
