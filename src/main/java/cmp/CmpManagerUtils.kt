/*
 * Decides whether consent-management work is needed, using two independent checks that read the
 * consent config and stored consent data, log their outcome and return a boolean. One compares the
 * configured consent page id with the last stored one. The other asks DateFormats.isRequestDue
 * whether a fetch is due, using the stored last-success and last-attempt dates and two hour-based
 * intervals from the config.
 */
package cmp

import android.content.Context
import com.lorveria.helper.LogManager
import app.config3.ConfigManager
import consent.ConsentConfig
import app.consent.ConsentPrefs
import utils.DateFormats
import java.util.concurrent.TimeUnit

internal object CmpManagerUtils {

    @JvmStatic
    fun hasConsentPageIdChanged(consentConfig: ConsentConfig, consentPrefs: ConsentPrefs): Boolean {
        val consentPageId = consentConfig.consentPageId
        val lastConsentPageId = consentPrefs.lastConsentPageId
        // True when exactly one id is null, or when both are set and differ; both null gives
        // false. For example, "a" against null gives true.
        val hasChanged =
            (consentPageId != null || lastConsentPageId != null) && (consentPageId == null || lastConsentPageId == null || consentPageId != lastConsentPageId)
        LogManager.h("CmpManagerUtils", "    - checkConsentPageIdChanged: $hasChanged (last $lastConsentPageId new $consentPageId)", LogManager.Level.DEBUG)
        return hasChanged
    }

    fun shouldGetCmp(context: Context): Boolean {
        val lastCmpAttempt = CmpConsentStore.getLastCmpAttemptDate(context)
        val lastCmpConsent = CmpConsentStore.getLastCmpSuccessDate(context)
        val consentConfig = ConfigManager.getInstance(context).consentConfig
        // Config intervals are in hours and are converted to milliseconds, so 24 becomes
        // 86,400,000.
        val timeBetweenPostConsentsAPICalls =
            TimeUnit.HOURS.toMillis(consentConfig.getPostTimeInterval().toLong())
        val timeBetweenAttempts =
            TimeUnit.HOURS.toMillis(consentConfig.getAttemptPostTimeInterval().toLong())
        LogManager.h("CmpManagerUtils", "    - should get Cmp: ", LogManager.Level.DEBUG)
        // The success date is paired with the post interval and the attempt date with the attempt
        // interval.
        return DateFormats.isRequestDue(
            lastCmpConsent,
            timeBetweenPostConsentsAPICalls,
            lastCmpAttempt,
            timeBetweenAttempts
        )
    }
}
