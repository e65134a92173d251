// Stand-in for the Umlaut insight SDK (com.umlaut.crowd).
// Plain stand-in written for this project; not the vendor's code.
package com.umlaut.crowd;

/** Keeps the service switches in memory; no service runs. */
public final class InsightCore {

    /**
     * Each switch is a static volatile flag, false until its setter runs, so a change made on one
     * thread is seen by the getters on any other.
     */
    private static volatile boolean connectivityTestEnabled;
    private static volatile boolean coverageMapperServiceEnabled;
    private static volatile boolean voiceServiceEnabled;
    private static volatile boolean trafficAnalyzerEnabled;
    private static volatile boolean wifiScanServiceEnabled;
    private static volatile boolean backgroundTestServiceEnabled;

    private InsightCore() {
    }

    public static void setConnectivityTestEnabled(boolean enabled) {
        connectivityTestEnabled = enabled;
    }

    public static boolean isConnectivityTestEnabled() {
        return connectivityTestEnabled;
    }

    public static void setCoverageMapperServiceEnabled(boolean enabled) {
        coverageMapperServiceEnabled = enabled;
    }

    public static boolean isCoverageMapperServiceEnabled() {
        return coverageMapperServiceEnabled;
    }

    public static void setVoiceServiceEnabled(boolean enabled) {
        voiceServiceEnabled = enabled;
    }

    public static boolean isVoiceServiceEnabled() {
        return voiceServiceEnabled;
    }

    public static void setTrafficAnalyzerEnabled(boolean enabled) {
        trafficAnalyzerEnabled = enabled;
    }

    public static boolean isTrafficAnalyzerEnabled() {
        return trafficAnalyzerEnabled;
    }

    public static void setWifiScanServiceEnabled(boolean enabled) {
        wifiScanServiceEnabled = enabled;
    }

    public static boolean isWifiScanServiceEnabled() {
        return wifiScanServiceEnabled;
    }

    public static void setBackgroundTestServiceEnabled(boolean enabled) {
        backgroundTestServiceEnabled = enabled;
    }

    public static boolean isBackgroundTestServiceEnabled() {
        return backgroundTestServiceEnabled;
    }
}
