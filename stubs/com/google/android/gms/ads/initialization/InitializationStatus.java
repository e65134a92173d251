// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads).
// Plain stand-in written for this project; not the vendor's code.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {

    /** No mediation adapters exist in the stand-in, so the map is always empty. */
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
