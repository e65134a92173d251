/*
 * Writes and reads TCF v2 values in the app's default SharedPreferences under fixed IABTCF_ keys.
 * Each setter opens its own editor and commits one key with apply(), which updates memory at once
 * and writes to disk asynchronously, so a batch of calls is not atomic. The getters return an
 * empty string or an Unknown code when a key is absent. Publisher restrictions are stored one key
 * per purpose, with each vendor's position recoded as a digit.
 */
package com.lorveria.iab;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorveria.iab.models.PublisherRestriction;

import java.util.ArrayList;

public abstract class TcfStorage {
    public static void setCmpSdkId(Context context, int cmpSdkId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Ints are stored with putInt, so these keys must be read back with getInt.
        editor.putInt("IABTCF_CmpSdkID", cmpSdkId).apply();
    }

    public static void setCmpSdkVersion(Context context, int cmpSdkVersion) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("IABTCF_CmpSdkVersion", cmpSdkVersion).apply();
    }

    public static void setPolicyVersion(Context context, int policyVersion) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("IABTCF_PolicyVersion", policyVersion).apply();
    }

    public static void setPublisherCc(Context context, String publisherCc) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_PublisherCC", publisherCc).apply();
    }

    public static void setPurposeOneTreatment(Context context, Boolean purposeOneTreatment) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
        editor.putBoolean("IABTCF_PurposeOneTreatment", purposeOneTreatment).apply();
    }

    public static void setUseNonStandardStacks(Context context, Boolean useNonStandardStacks) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("IABTCF_UseNonStandardStacks",useNonStandardStacks).apply();
    }

    public static void setVendorConsents(Context context, String vendorConsents) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_VendorConsents",vendorConsents).apply();
    }

    public static void setVendorLegitimateInterests(Context context, String vendorLegitimateInterests) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_VendorLegitimateInterests",vendorLegitimateInterests).apply();
    }

    public static void setPurposeConsents(Context context, String purposeConsents) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_PurposeConsents",purposeConsents).apply();
    }

    public static void setPurposeLegitimateInterests(Context context, String purposeLegitimateInterests) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_PurposeLegitimateInterests",purposeLegitimateInterests).apply();
    }

    public static void setSpecialFeaturesOptIns(Context context, String specialFeaturesOptIns) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_SpecialFeaturesOptIns",specialFeaturesOptIns).apply();
    }

    /**
     * The key written here is the one getTcString reads, which ConsentStorageImpl uses to pick the
     * v2 store.
     */
    public static void setTcString(Context context, String newTcString) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_TCString",newTcString).apply();
    }

    public static void setPublisherConsent(Context context, String publisherConsent) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_PublisherConsent",publisherConsent).apply();
    }

    public static void setPublisherLegitimateInterests(Context context, String publisherLegitimateInterests) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_PublisherLegitimateInterests",publisherLegitimateInterests).apply();
    }

    public static void setPublisherCustomConsents(Context context, String publisherCustomConsents) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_PublisherCustomPurposesConsents",publisherCustomConsents).apply();
    }

    public static void setPublisherCustomLegitimateInterests(Context context, String publisherCustomLegitimateInterests) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_PublisherCustomPurposesLegitimateInterests",publisherCustomLegitimateInterests).apply();
    }

    /**
     * Writes one key per restriction, formed by appending the purpose id to a fixed prefix, so two
     * restrictions with the same purpose id leave only the last one stored.
     */
    public static void setPublisherRestrictions(Context context, ArrayList publisherRestrictionList) {
        // This unchecked cast throws ClassCastException at iteration if an element is not a
        // PublisherRestriction.
        for(PublisherRestriction pr: (ArrayList<PublisherRestriction>) publisherRestrictionList){
            String key = "IABTCF_PublisherRestrictions" + String.valueOf(pr.getPurposeId());
            int index = pr.getRestrictionType().getValue();
            String bits = pr.getVendorIds();
            // Replace 0's by 3's
            bits = bits.replace("0","3");
            // Replace 1's by the restriction type value
            bits = bits.replace("1",String.valueOf(index));
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(key,bits).apply();
        }
    }

    /**
     * Unknown or null produces a null string, and putString with null removes the key, so
     * getSubjectToGdpr then returns Unknown.
     */
    public static void setSubjectToGdpr(Context context, ConsentStorage.SubjectToGdpr subjectToGdpr) {
        String subjectToGdprValue = null;

        if (subjectToGdpr == ConsentStorage.SubjectToGdpr.CMPGDPRDisabled) {
            subjectToGdprValue = ConsentStorage.SubjectToGdpr.CMPGDPRDisabled.getValue();
        } else if (subjectToGdpr == ConsentStorage.SubjectToGdpr.CMPGDPREnabled) {
            subjectToGdprValue = ConsentStorage.SubjectToGdpr.CMPGDPREnabled.getValue();
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("IABTCF_gdprApplies", subjectToGdprValue).apply();
    }

    public static ConsentStorage.SubjectToGdpr getSubjectToGdpr(Context context) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the Unknown code when the key is absent. A stored string matching no code
        // makes getValueForString return null.
        final String subjectToGdpr = settings.getString("IABTCF_gdprApplies", ConsentStorage.SubjectToGdpr.CMPGDPRUnknown.getValue());
        return ConsentStorage.SubjectToGdpr.getValueForString(subjectToGdpr);
    }

    public static String getTcString(Context context) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty string means no v2 string is stored, which is the value ConsentStorageImpl
        // tests for.
        return settings.getString("IABTCF_TCString", "");
    }

    public static String getPurposeConsents(Context context) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty default means callers cannot tell an absent key from an empty bit string.
        return settings.getString("IABTCF_PurposeConsents", "");
    }

    public static String getVendorConsents(Context context) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString("IABTCF_VendorConsents", "");
    }

}
