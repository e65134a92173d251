/*
 * Builds the device-status JSON payload from preferences, permissions, geodata and consent state,
 * and decides when a new payload matters. buildPayload gathers every field. hasPriorityChange
 * compares two such payloads on the priorityKeys subset only, so changes to fields such as
 * batteryLevel or nbLocations do not count. isConsentStale and isRequestStale apply the same
 * elapsed-time test against two different configured hour limits. mergeExtraIds and extraIdsToJson
 * copy and serialize the optional extra identifiers, and DeviceData.toJson delegates to the
 * latter.
 */
package app.device

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.text.TextUtils
import com.lorveria.consents.ConsentsManager
import com.lorveria.helper.LogManager
import com.lorveria.helper.PreferenceStore
import com.lorveria.iab.ConsentStorageApi
import com.lorveria.toolbox.SPTExtraIds
import app.config3.ConfigManager
import app.format.DateFormats
import app.geodata.GeoDataManager
import locationpermission.LocPermissionUtils
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit

internal object DeviceDataUtils {
  /**
   * Keys whose value change makes hasPriorityChange report true. Every entry matches a key that
   * buildPayload writes, and keys absent from this list are ignored in that comparison.
   */
  @JvmField
  val priorityKeys: List<String> =
    listOf(
      "appVersion", "adTracking", "dataConsent",
      "mediaConsent", "sptConsent", "idfa", "isCMP", "locationStatus", "managerMode", "preferredLanguage",
      "sdkVersion", "systemVersion", "locationAuthorized"
    )


  /**
   * Copies each non-null field of ids1 onto ids through its setters and returns ids. A field that
   * is null in ids1 leaves the old value in ids. For example, if ids1 holds only a phone, only the
   * phone of ids is replaced.
   */
  @JvmStatic
  fun mergeExtraIds(ids: SPTExtraIds?, ids1: SPTExtraIds?): SPTExtraIds? {
    val extraIds = ids1!!.getEmail()
    if (extraIds != null) {
      ids!!.setEmail(extraIds)
    }
    val emailHash = ids1.getEmailHash()
    if (emailHash != null) {
      ids!!.setEmailHash(emailHash)
    }
    val phone = ids1.getPhone()
    if (phone != null) {
      ids!!.setPhone(phone)
    }
    val id5UniversalId = ids1.getId5UniversalID()
    if (id5UniversalId != null) {
      ids!!.setId5UniversalID(id5UniversalId)
    }
    return ids
  }


  /**
   * Assembles one flat JSON object. Callers pass the tracking flag, the consent update time and
   * the launch count since consent was requested; everything else is read from context-backed
   * stores at call time. The tracking flag is written under both adTracking and tracking.
   */
  @JvmStatic
  fun buildPayload(
    aContext: Context,
    iabConsentStorage: ConsentStorageApi,
    deviceData: DeviceData,
    aGeoDataManager: GeoDataManager,
    aTrackingStatus: Boolean,
    aPrefConsentUpdateDate: Long,
    aLaunchesSinceConsentRequested: Int
  ): JSONObject {
    val locPermUtils = LocPermissionUtils()
    val sdkType: String = PreferenceStore.getString("sptSdkType", aContext) ?: ""
    val `object` = JSONObject()
    `object`.put("os", "Android")
    `object`.put("sptConsent", ConsentsManager.computeSptConsent(aContext))
    // JSONObject.put with a null value removes the key, so a null gaid leaves idfa out of the
    // payload, and hasPriorityChange then skips that key.
    `object`.put("idfa", deviceData.gaid)
    `object`.put("idfv", deviceData.uuidV)
    `object`.put("adTracking", aTrackingStatus)
    `object`.put("locationAuthorized", locPermUtils.isLocationAuthorized(aContext))
    `object`.put("locationAccuracyAuthorization", locPermUtils.getAccuracyLabel(aContext))
    `object`.put("locationStatus", locPermUtils.getLocationStatus(aContext))
    `object`.put("bluetoothActivated", isBluetoothEnabled())
    `object`.put("deviceModel", DeviceInfo.getInstance(aContext).getDeviceModel())
    `object`.put("systemVersion", DeviceInfo.getInstance(aContext).getSystemVersion())
    // An empty stored SDK type yields the plain version; a type of "x" gives "2.5.30-x".
    `object`.put(
      "sdkVersion",
      if (sdkType.length == 0) "2.5.30" else "2.5.30-" + sdkType
    )
    `object`.put("appVersion", DeviceInfo.getInstance(aContext).getAppVersion(aContext))
    `object`.put("preferredLanguage", Locale.getDefault().toString())
    `object`.put("batteryLevel", DeviceInfo.getBatteryLevel(aContext))
    // A null list from the geodata manager is put as null, so the count key is absent rather than
    // zero.
    val listLocations = aGeoDataManager.getLocationsCopy()
    `object`.put(
      "nbLocations",
      if (listLocations != null) listLocations.size else null
    )
    val listVisits = aGeoDataManager.getVisitsCopy()
    `object`.put(
      "nbVisits",
      if (listVisits != null) listVisits.size else null
    )
    `object`.put("managerMode", SptPreferences.getLocationRequestMode(aContext))
    `object`.put("mediaConsent", ConsentsManager.computeGeoMediaConsent(aContext))
    `object`.put("dataConsent", ConsentsManager.computeGeoDataConsent(aContext))
    `object`.put("isCMP", SptPreferences.isCmp(aContext))
    `object`.put("cmpMode", SptPreferences.getCmpMode(aContext))
    // Nested object of only the non-null extra ids; it is empty when DeviceData has none.
    `object`.put("extraIds", deviceData.toJson())
    // The millisecond timestamp is always formatted, so a zero value becomes the epoch date rather
    // than being omitted.
    `object`.put(
      "sptConsentUpdateDate",
      DateFormats.dateFormat.format(
        java.util.Date(
          aPrefConsentUpdateDate
        )
      )
    )
    // A null consent string leaves iabConsentString out of the payload.
    val consentString: String? = iabConsentStorage.getConsentString(aContext)
    `object`.put("iabConsentString", consentString)
    `object`.put("tracking", aTrackingStatus)
    `object`.put(
      "nbLaunchesSinceBeginning",
      DeviceInfo.getInstance(aContext).getLaunchCount()
    )
    `object`.put(
      "nbLaunchesSinceLastConsentRequest",
      aLaunchesSinceConsentRequested
    )
    return `object`
  }


  /**
   * Extension callable on a null receiver. It maps each present identifier to its payload key and
   * skips null ones, so a receiver whose fields are all null also yields an empty object.
   */
  @JvmStatic
  fun SPTExtraIds?.extraIdsToJson(): JSONObject {
    if (this == null) return JSONObject()

    val json = JSONObject()
    email?.let { json.put("EXTRA_IDS_EMAIL", it) }
    emailHash?.let { json.put("hashEmail", it) }
    phone?.let { json.put("EXTRA_IDS_PHONE", it) }
    id5UniversalID?.let { json.put("id5Uid", it) }
    return json
  }


  /**
   * Reports false when the device has no Bluetooth adapter.
   */
  @JvmStatic
  fun isBluetoothEnabled(): Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    return bluetoothAdapter?.isEnabled ?: false
  }


  @JvmStatic
  fun isConsentStale(context: Context, lastConsentUpdate: Long): Boolean {
    return isOlderThanHours(context, lastConsentUpdate)
  }


  /**
   * Returns true only when strictly more than aMaxInterval hours have passed since aPrefsDate.
   * With a 24-hour limit, exactly 24 hours elapsed gives false and one millisecond more gives
   * true. A future aPrefsDate gives a negative difference and so false. The config limit is read
   * only when the caller omits it.
   */
  @JvmStatic
  fun isOlderThanHours(
    aContext: Context,
    aPrefsDate: Long,
    aDate: Long = java.util.Date().time,
    aMaxInterval: Long = ConfigManager.get(aContext).getSettings().getConsentHours()
  ): Boolean {
    val diff = aDate - aPrefsDate
    val timeout = TimeUnit.HOURS.toMillis(aMaxInterval)
    return diff > timeout
  }


  /**
   * Returns true at the first priority key whose values differ; keys missing from either object
   * are skipped, so adding or removing a key alone is not a change. Values are compared as
   * strings, except that digit-only values are first compared as floats, so "05" and "5" are not a
   * change.
   */
  @JvmStatic
  fun hasPriorityChange(first: JSONObject, second: JSONObject): Boolean {
    for (key in priorityKeys) {
      if (!first.has(key) || !second.has(key)) {
        continue
      }
      var elm1 = first.getString(key)
      val elm2 = second.getString(key)
      if (TextUtils.isDigitsOnly(elm1)) {
        val num1 = elm1.toFloat()
        val num2 = elm2.toFloat()
        if (num1 == num2) {
          continue  // Skip to the next key-value pair
        }
      }
      // The log prints the second payload's value before the first's.
      if (elm1 != elm2) {  // Compare values for the key from both JSONObjects
        LogManager.log(
          "DeviceDataUtils", "*** High Priority Parameter Changed: ", LogManager.Level.DEBUG
        )
        LogManager.log(
          "DeviceDataUtils", key + " (" + elm2 + " -> " + elm1 + ")", LogManager.Level.DEBUG
        )
        return true
      }
    }
    LogManager.log(
      "DeviceDataUtils", " - no priority element changed", LogManager.Level.DEBUG
    )
    return false
  }


  @JvmStatic
  fun isRequestStale(context: Context, lastRequestUpdate: Long): Boolean {
    return isOlderThanHoursOther(context, lastRequestUpdate)
  }


  /**
   * Same strictly-greater elapsed-time test as isOlderThanHours, but the default limit comes from
   * the request-hours setting instead of the consent-hours one.
   */
  @JvmStatic
  fun isOlderThanHoursOther(
    aContext: Context,
    aPrefsDate: Long,
    aDate: Long = java.util.Date().time,
    aMaxInterval: Long = ConfigManager.get(aContext).getSettings().getRequestHours()
  ): Boolean {
    val diff = aDate - aPrefsDate
    val timeout = TimeUnit.HOURS.toMillis(aMaxInterval)
    return diff > timeout
  }


  fun getSptId(aContext: Context): String? {
    return PreferenceStore.getString("SPT_ID", aContext)
  }
}
