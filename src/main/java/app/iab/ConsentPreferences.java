/*
 * Static helpers keep consent flags and key names in the default SharedPreferences, and route a
 * changed preference key to a `ConsentListener`. The names under which geo-data and geo-media
 * consent are stored are themselves saved in preferences, and the getters fall back to default
 * names. Writes use `apply`, so they show in memory at once and reach disk later.
 * `dispatchConsentChange` calls at most one callback from its first chain. It then separately
 * calls `onSpecialFeature` for the special-feature key or the TC string key.
 */
package app.iab;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lorveria.consents.ConsentsManager;
import com.lorveria.iab.ConsentStorage;
import com.lorveria.iab.ConsentStringDecoder;

public abstract class ConsentPreferences extends ConsentStorage {

    public interface ConsentListener {
        void onSptConsent(Context context);
        void onVendorConsents(Context context);
        void onPurposeConsents(Context context);
        void onGeoMedia(Context context);
        void onGeoDataMode(Context context, boolean geoDataConsent);
        void onSpecialFeature(Context context, boolean specialFeature);
    }

    public static void setSptConsent(Context context, Boolean consent){
        // `consent` must be non-null, because it is unboxed for `putBoolean`.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SPT_CONSENT", consent).apply();
    }

    public static void setSpecialFeature1(Context context, boolean specialFeature1){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SPTConsent_Special_feature_1_Key", specialFeature1).apply();
    }
    public static void setIabGeoDataMode(Context context, boolean geoDataMode){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SPTConsent_Iab_GeoData_Mode_Key", geoDataMode).apply();
    }

    public static String getGeoDataKey(Context context){
        // If no name has been saved, the default geo-data name is returned.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("SPTConsent_GeoData_Key", "SPTConsent_GeoData");
    }
    public static String getGeoMediaKey(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("SPTConsent_GeoMedia_key", "SPTConsent_GeoMedia");
    }
    public static Boolean getGeoDataConsent(Context context, String key){
        // A null or empty key falls back to the default name; a missing preference reads as false.
        if(key == null || key.equals("")) key = "SPTConsent_GeoData";
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
    public static boolean getGeoMediaConsent(Context context, String key){
        if(key == null || key.equals("")) key = "SPTConsent_GeoMedia";
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
    public static Boolean getSpecialFeature1(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SPTConsent_Special_feature_1_Key", false);
    }
    public static Boolean getIabGeoDataMode(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SPTConsent_Iab_GeoData_Mode_Key", false);
    }
    public static Boolean getSptConsent(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SPT_CONSENT", false);
    }

    public static void setGeoDataKey(Context context, String newKey){
        // A null name is ignored, but an empty name is stored; the consent getters then fall back
        // to the default name.
        if (newKey == null) return;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SPTConsent_GeoData_Key", newKey).apply();
    }

    public static void setGeoMediaKey(Context context, String newKey){
        if (newKey == null) return;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("SPTConsent_GeoMedia_key", newKey).apply();
    }

    public static void putConsentBoolean(Context context, String key, Boolean value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
    /**
     * Despite the parameter names, the boolean is the stored value and the String is the
     * preference name.
     */
    public static void  putFlag(Context context, boolean key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(value, key).apply();
    }
    public static boolean getFlag(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
    public static void putConsentFlag(Context context, String key, Boolean value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * `key` must be non-null, since `equals` is called on it. The chain is checked in order, so if
     * the stored geo-media and geo-data names are equal, only `onGeoMedia` fires.
     */
    public static void dispatchConsentChange(Context context, String key, ConsentListener listener) {
        if (key.equals("SPT_CONSENT")) {
            listener.onSptConsent(context);
        } else if (key.equals("IABConsent_ParsedVendorConsents") || key.equals("IABTCF_VendorConsents")) {
            listener.onVendorConsents(context);
        } else if (key.equals(ConsentPreferences.getGeoMediaKey(context))) {
            listener.onGeoMedia(context);
        } else if (key.equals(ConsentPreferences.getGeoDataKey(context)) || key.equals("IABTCF_TCString") && new com.lorveria.iab.a_2().u(context)) {
            notifyGeoConsent(context, key, listener);
        } else if (key.equals("IABTCF_PurposeConsents")) {
            listener.onPurposeConsents(context);
        }

        // This check is separate from the chain above, so one TC string change can trigger both a
        // geo callback and `onSpecialFeature`.
        if (key.equals("iab_special_feature_1") || key.equals("IABTCF_TCString")) {
            String string = new com.lorveria.iab.a_2().c(context);
            listener.onSpecialFeature(context, ConsentStringDecoder.j(string).r(1));
        }
    }

    public static void notifyGeoConsent(Context context, String key, ConsentListener listener) {
        boolean geoConsent;
        // The TC string path decodes consent from the stored string; a change to the stored
        // geo-data key name reads consent through `ConsentsManager.r` instead.
        if (key.equals("IABTCF_TCString") && new com.lorveria.iab.a_2().u(context).booleanValue()) {
            String string = new com.lorveria.iab.a_2().c(context);
            geoConsent = ConsentsManager.f(9, string);
        } else {
            geoConsent = ConsentsManager.r(context);
        }
        listener.onGeoDataMode(context, geoConsent);
    }
}
