// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads).
// Plain stand-in written for this project; not the vendor's code.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
