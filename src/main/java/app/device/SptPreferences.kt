/*
 * Persists and reads SDK settings. CMP and location-request modes go into the default
 * SharedPreferences as integer codes, while the API key and secret go through PreferenceStore.
 * Each mode is written through its ToInt mapping and read back through the matching intTo mapping,
 * so the codes in both directions must stay in step. A code that was never stored, or is not
 * recognised, reads back as unknown. Key and secret lookups fall back to manifest meta-data when
 * the stored value is empty.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import com.lorveria.LorveRia.CmpMode
import com.lorveria.LorveRia.LocationRequestMode
import com.lorveria.helper.PreferenceStore

internal object SptPreferences {
  @JvmStatic
  fun saveCmpMode(context: Context, mode: CmpMode) = storeCmpMode(context, mode)
  @JvmStatic
  fun saveLocationRequestMode(context: Context, mode: LocationRequestMode) = storeLocationRequestMode(context, mode)
  @JvmStatic
  fun saveApiKey(context: Context, apiKey: String) = PreferenceStore.putString("com.lorveria.ApiKey", apiKey, context)
  @JvmStatic
  fun getCmpMode(context: Context): CmpMode = loadCmpMode(context)
  @JvmStatic
  fun saveApiSecret(context: Context, secret: String) = PreferenceStore.putString("com.lorveria.ApiSecret", secret, context)
  @JvmStatic
  fun getLocationRequestMode(context: Context): LocationRequestMode = loadLocationRequestMode(context)
  /**
   * Since loading yields only notCmp, atLaunch, onDemand or unknown, this is true just for
   * atLaunch and onDemand.
   */
  @JvmStatic
  fun isCmp(context: Context): Boolean {
    val mode = getCmpMode(context)
    return mode != CmpMode.notCmp && mode != CmpMode.unknown
  }

  @JvmStatic
  fun isOnDemandLocation(context: Context): Boolean =
    getLocationRequestMode(context) == LocationRequestMode.onDemand

  /**
   * Codes 0 to 2 cover the three known modes. Any other mode, including unknown, is stored as -1,
   * which is also the load default.
   */
  fun cmpModeToInt(mode: CmpMode): Int {
    return when (mode) {
      CmpMode.notCmp -> 0
      CmpMode.atLaunch -> 1
      CmpMode.onDemand -> 2
      else -> -1
    }
  }

  /**
   * Location codes start at 1 with no code 0. Anything else becomes -1 and reads back as unknown.
   */
  fun locationModeToInt(mode: LocationRequestMode): Int {
    return when (mode) {
      LocationRequestMode.serverBased -> 1
      LocationRequestMode.onDemand -> 2
      else -> -1
    }
  }

  fun intToCmpMode(mode: Int): CmpMode {
    return when (mode) {
      0 -> CmpMode.notCmp
      1 -> CmpMode.atLaunch
      2 -> CmpMode.onDemand
      else -> CmpMode.unknown
    }
  }

  /**
   * An empty or missing stored value falls back to the manifest meta-data entry of the same name.
   */
  fun getApiKey(context: Context): String {
    var sptApiKey = PreferenceStore.getString("com.lorveria.ApiKey", context) ?: ""
    if (sptApiKey == "") {
      sptApiKey = context.readMetaData("com.lorveria.ApiKey")
    }
    return sptApiKey
  }

  /**
   * Returns an empty string when the key is missing or the package lookup fails.
   */
  fun Context.readMetaData(key: String?): String {
    return try {
      val ai: ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
      val bundle = ai.metaData
      bundle.getString(key) ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
      ""
    }
  }

  /**
   * commit writes synchronously, so the mode is on disk before this returns and a following load
   * sees it.
   */
  fun storeCmpMode(context: Context, mode: CmpMode) {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    val modeInt = cmpModeToInt(mode)
    preferences.edit()
      .putInt("SPT_CMP_MODE_STORAGE_KEY", modeInt)
      .commit()
  }

  fun storeLocationRequestMode(context: Context, mode: LocationRequestMode) {
    val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val modeInt: Int = locationModeToInt(mode)
    sp.edit().putInt("SPT_LOC_REQUEST_MODE_STORAGE_KEY", modeInt).commit()
  }

  fun intToLocationRequestMode(mode: Int): LocationRequestMode {
    return when (mode) {
      1 -> LocationRequestMode.serverBased
      2 -> LocationRequestMode.onDemand
      else -> LocationRequestMode.unknown
    }
  }

  fun getApiSecret(context: Context): String {
    var sptApiSecret = PreferenceStore.getString("com.lorveria.ApiSecret", context) ?: ""
    if (sptApiSecret == "") {
      sptApiSecret = context.readMetaData("com.lorveria.ApiSecret")
    }
    return sptApiSecret
  }

  /**
   * The -1 default means a mode that was never stored reads as CmpMode.unknown.
   */
  fun loadCmpMode(context: Context): CmpMode {
    val modeInt = PreferenceManager.getDefaultSharedPreferences(context)
      .getInt("SPT_CMP_MODE_STORAGE_KEY", -1)
    return intToCmpMode(modeInt)
  }

  fun loadLocationRequestMode(context: Context): LocationRequestMode {
    val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val modeInt: Int = sp.getInt("SPT_LOC_REQUEST_MODE_STORAGE_KEY", -1)
    return intToLocationRequestMode(modeInt)
  }
}
