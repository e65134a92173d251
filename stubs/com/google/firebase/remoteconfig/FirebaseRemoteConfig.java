// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig).
// Plain stand-in written for this project; not the vendor's code.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The server is played by a local properties file, named by the system property
 * "remoteconfig.file" (default stubs/remote-config.properties, relative to the working
 * directory). A missing file means the server has no values.
 */
public class FirebaseRemoteConfig {

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final String FILE_PROPERTY = "remoteconfig.file";
    private static final String DEFAULT_FILE = "stubs/remote-config.properties";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private boolean fetched;
    private long lastFetchMillis;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Replaces all defaults; values are kept as strings and null values are skipped. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            if (entry.getValue() != null) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /**
     * Reads the file unless a fetch happened within the minimum fetch interval, then activates
     * what was read. The result is true when the activated values changed.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        long intervalMillis = settings.getMinimumFetchIntervalInSeconds() * 1000L;
        if (fetched && now - lastFetchMillis < intervalMillis) {
            return Tasks.forResult(false);
        }
        Map<String, String> values;
        try {
            values = readServerFile();
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = true;
        lastFetchMillis = now;
        if (values.equals(activated)) {
            return Tasks.forResult(false);
        }
        activated.clear();
        activated.putAll(values);
        return Tasks.forResult(true);
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        FirebaseRemoteConfigSettings current = settings;
        return () -> current;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String remote = activated.get(key);
        if (remote != null) {
            return new StandInRemoteConfigValue(remote, VALUE_SOURCE_REMOTE);
        }
        String fallback = defaults.get(key);
        if (fallback != null) {
            return new StandInRemoteConfigValue(fallback, VALUE_SOURCE_DEFAULT);
        }
        return StandInRemoteConfigValue.staticValue();
    }

    private static Map<String, String> readServerFile() throws IOException {
        Map<String, String> values = new HashMap<>();
        File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
        if (!file.isFile()) {
            return values;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file);
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        for (String name : properties.stringPropertyNames()) {
            values.put(name, properties.getProperty(name));
        }
        return values;
    }
}
