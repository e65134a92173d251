// Stand-in for Firebase Remote Config (not the vendor's code): what the instance was set up with.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
