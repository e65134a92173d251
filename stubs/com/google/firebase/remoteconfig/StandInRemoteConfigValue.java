// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig).
// Plain stand-in written for this project; not the vendor's code.
package com.google.firebase.remoteconfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** A value held as a string, converted on request. */
final class StandInRemoteConfigValue implements FirebaseRemoteConfigValue {

    /**
     * Static-source values give 0, 0.0, false or an empty string; other values are trimmed before
     * parsing, and booleans are matched case-insensitively against the two word sets, so "Yes " is
     * true and "maybe" throws.
     */
    private static final Set<String> TRUE_WORDS =
            new HashSet<>(Arrays.asList("1", "true", "t", "yes", "y", "on"));
    private static final Set<String> FALSE_WORDS =
            new HashSet<>(Arrays.asList("", "0", "false", "f", "no", "n", "off"));

    private final String value;
    private final int source;

    StandInRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    static StandInRemoteConfigValue staticValue() {
        return new StandInRemoteConfigValue("", FirebaseRemoteConfig.VALUE_SOURCE_STATIC);
    }

    @Override
    public long asLong() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw notConvertible("long");
        }
    }

    @Override
    public double asDouble() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw notConvertible("double");
        }
    }

    @Override
    public String asString() {
        return value;
    }

    @Override
    public boolean asBoolean() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return false;
        }
        String word = value.trim().toLowerCase(Locale.ROOT);
        if (TRUE_WORDS.contains(word)) {
            return true;
        }
        if (FALSE_WORDS.contains(word)) {
            return false;
        }
        throw notConvertible("boolean");
    }

    @Override
    public int getSource() {
        return source;
    }

    private IllegalArgumentException notConvertible(String type) {
        return new IllegalArgumentException(
                String.format("[Value: %s] cannot be converted to a %s.", value, type));
    }
}
