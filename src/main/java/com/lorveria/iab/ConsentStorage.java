/*
 * Persists legacy (pre-TCF-v2) IAB consent values in the app's default SharedPreferences under
 * IABConsent_ keys, and defines the SubjectToGdpr enum whose string codes are what gets stored.
 * Each setter writes one key with apply(), and each getter reads it back, falling back to a
 * default when the key is absent.
 */
package com.lorveria.iab;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

public abstract class ConsentStorage {

  @Keep
  public enum SubjectToGdpr {
    CMPGDPRUnknown("-1"),
    CMPGDPRDisabled("0"),
    CMPGDPREnabled("1");

    private final String value;

    SubjectToGdpr(String subjectToGdpr) {
      value = subjectToGdpr;
    }

    /**
     * Compares the code of each constant in turn with the input and returns null when none match,
     * including for null input.
     */
    public static SubjectToGdpr getValueForString(String subjectToGdpr) {
      for (int i = 0; i < SubjectToGdpr.values().length; i++) {
        if (SubjectToGdpr.values()[i].value.equals(subjectToGdpr)) {
          return SubjectToGdpr.values()[i];
        }
      }
      return null;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Unknown or null maps to a null value, and putString with null removes the key. A later
   * getSubjectToGdpr then falls back to "-1" and returns CMPGDPRUnknown.
   */
  public static void setSubjectToGdpr(Context context, SubjectToGdpr subjectToGdpr) {
    String subjectToGdprValue = null;
    if (subjectToGdpr == SubjectToGdpr.CMPGDPRDisabled) {
      subjectToGdprValue = SubjectToGdpr.CMPGDPRDisabled.getValue();
    } else if (subjectToGdpr == SubjectToGdpr.CMPGDPREnabled) {
      subjectToGdprValue = SubjectToGdpr.CMPGDPREnabled.getValue();
    }
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putString("IABConsent_SubjectToGDPR", subjectToGdprValue).apply();
  }

  public static SubjectToGdpr getSubjectToGdpr(Context context) {
    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    // An absent key yields the CMPGDPRUnknown code. A stored string that matches no code makes
    // this return null.
    final String subjectToGdpr = settings.getString("IABConsent_SubjectToGDPR", SubjectToGdpr.CMPGDPRUnknown.getValue());
    return SubjectToGdpr.getValueForString(subjectToGdpr);
  }

  public static String getConsentString(Context context) {
    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    // Absent keys read back as an empty string here and in the other getters of this class.
    return settings.getString("IABConsent_ConsentString", "");
  }

  public static void setConsentString(Context context, String consentString) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABConsent_ConsentString", consentString).apply();
  }

  public static String getParsedPurposeConsents(Context context) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    return settings.getString("IABConsent_ParsedPurposeConsents", "");
  }

  public static void setParsedPurposeConsents(Context context, String parsedPurposeConsents) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABConsent_ParsedPurposeConsents", parsedPurposeConsents).apply();
  }

  public static void setParsedVendorConsents(Context context, String parsedVendorConsents) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABConsent_ParsedVendorConsents", parsedVendorConsents).apply();
  }

  public static String getParsedVendorConsents(Context context) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    return settings.getString("IABConsent_ParsedVendorConsents", "");
  }
}
