// Stand-in for the Cuebiq SDK (com.cuebiq.cuebiqsdk).
// Plain stand-in written for this project; not the vendor's code.
package com.cuebiq.cuebiqsdk;

/** Keeps the consent and data collection state in memory; nothing is collected. */
public final class CuebiqSDK {

    private static boolean consentGranted;
    private static RegulationConsentFlow consentFlow;
    private static String consentText;
    private static boolean dataCollectionEnabled;

    private CuebiqSDK() {
    }

    public enum RegulationConsentFlow {
        CONSENT_NOTICE,
        SETTINGS
    }

    public static synchronized void userUpdatedConsentGranting(boolean granted,
            RegulationConsentFlow flow, String text) {
        consentGranted = granted;
        consentFlow = flow;
        consentText = text;
    }

    public static synchronized void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public static synchronized boolean isConsentGranted() {
        return consentGranted;
    }

    public static synchronized RegulationConsentFlow getConsentFlow() {
        return consentFlow;
    }

    public static synchronized String getConsentText() {
        return consentText;
    }

    public static synchronized boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
