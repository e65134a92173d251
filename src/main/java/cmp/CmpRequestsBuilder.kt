/*
 * Builds the JSON bodies for the consent fetch and post-consents calls. Both bodies carry the IAB
 * consent string and the parsed purposes and vendors read from ConsentStorageApi. The fetch body
 * adds the consent list and the device locale, and the post body adds the user's recorded actions
 * and a display timestamp. A JSONException is logged rather than thrown, so the caller gets the
 * object as filled up to the failing put.
 */
package cmp

import android.content.Context
import com.lorveria.helper.LogManager
import com.lorveria.iab.ConsentStorageApi
import app.consent.ConsentPrefs
import org.json.JSONException
import org.json.JSONObject
import utils.DateFormats
import java.util.Date
import java.util.Locale

internal object CmpRequestsBuilder {
    @JvmStatic
    fun buildCmpParams(
        context: Context,
        consentStorage: ConsentStorageApi,
        consentPageId: String?,
        consentList: JSONObject?
    ): JSONObject {
        val params = JSONObject()
        try {
            // With org.json, putting a null value removes the key, so a null page id or consent
            // list leaves that key out of the body.
            params.put("consentPageId", consentPageId)
            params.put("iabConsentString", consentStorage.getConsentString(context))
            params.put("iabParsedPurposes", consentStorage.getParsedPurposes(context))
            params.put("iabParsedVendors", consentStorage.getParsedVendors(context))
            params.put("consentList", consentList)
            // Locale.toString() gives a form such as "en_US".
            params.put("preferredLanguage", Locale.getDefault().toString())
        } catch (e: JSONException) {
            LogManager.h("CmpRequestsBuilder", "Couldn't build CmpParams: $e", LogManager.Level.ERROR)
        }
        return params
    }

    @JvmStatic
    fun buildPostConsentsParams(
        context: Context,
        consentStorage: ConsentStorageApi,
        consentPrefs: ConsentPrefs?,
        consentPageId: String?
    ): JSONObject? {
        var params: JSONObject? = null
        try {
            params = JSONObject()
            // Without prefs, the actions, consents and finalAction keys are skipped, and the rest
            // is still sent. Consents go as their string form, not as a nested object.
            if (consentPrefs != null) {
                params.put("actions", consentPrefs.actions)
                params.put("consents", consentPrefs.consents.toString())
                params.put("finalAction", consentPrefs.finalAction)
            }
            // Both an empty and a null page id leave the key out.
            if (consentPageId != "" && consentPageId != null) {
                params.put("consentPageId", consentPageId)
            }
            params.put("iabConsentString", consentStorage.getConsentString(context))
            params.put("iabParsedPurposes", consentStorage.getParsedPurposes(context))
            params.put("iabParsedVendors", consentStorage.getParsedVendors(context))
            // displayedAt is the time this body is built, formatted by the shared DateFormats
            // pattern.
            val currentDate = DateFormats.dateFormat.format(Date())
            params.put("displayedAt", currentDate)
        } catch (e: JSONException) {
            LogManager.h("CmpRequestsBuilder", "Couldn't build postConsents params: $e", LogManager.Level.ERROR)
        }
        return params
    }
}
