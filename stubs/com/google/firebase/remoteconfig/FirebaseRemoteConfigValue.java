// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig).
// Plain stand-in written for this project; not the vendor's code.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    int getSource();
}
