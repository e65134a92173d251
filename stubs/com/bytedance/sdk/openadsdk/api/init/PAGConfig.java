// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk).
// Plain stand-in written for this project; not the vendor's code.
package com.bytedance.sdk.openadsdk.api.init;

/**
 * Holds the app id, icon resource id and debug flag set through its builder; any value never set
 * stays at the Java default.
 */
public final class PAGConfig {

    private final String appId;
    private final int appIconId;
    private final boolean debugLog;

    private PAGConfig(String appId, int appIconId, boolean debugLog) {
        this.appId = appId;
        this.appIconId = appIconId;
        this.debugLog = debugLog;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppIconId() {
        return appIconId;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public static class Builder {

        private String appId;
        private int appIconId;
        private boolean debugLog;

        public Builder() {
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appIcon(int appIconId) {
            this.appIconId = appIconId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId, appIconId, debugLog);
        }
    }
}
