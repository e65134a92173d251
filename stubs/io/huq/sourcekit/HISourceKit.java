// Stand-in for the Huq SourceKit SDK (io.huq.sourcekit).
// Plain stand-in written for this project; not the vendor's code.
package io.huq.sourcekit;

import android.content.Context;

/** Keeps the recording state in memory; nothing is recorded. */
public final class HISourceKit {

    private static HISourceKit instance;

    private String apiKey;
    private boolean recording;

    private HISourceKit() {
    }

    public static synchronized HISourceKit getInstance() {
        if (instance == null) {
            instance = new HISourceKit();
        }
        return instance;
    }

    public synchronized void recordWithAPIKey(String apiKey, Context context) {
        this.apiKey = apiKey;
        recording = true;
    }

    public synchronized void stopRecording() {
        recording = false;
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /** The key given to the last recordWithAPIKey call, or null. */
    public synchronized String getApiKey() {
        return apiKey;
    }
}
