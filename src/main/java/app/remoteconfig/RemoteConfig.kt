/*
 * Keeps a local map of typed defaults next to the Firebase Remote Config instance and reads each
 * key back with the type of its local default. addDefaults stores values and copies every known
 * key into CrashReporter. fetch first pushes the local defaults to Firebase, then sets the minimum
 * fetch interval and runs fetchAndActivate. Defaults added after a fetch reach Firebase only on
 * the next fetch.
 */
package app.remoteconfig

import android.util.Log
import app.runtime.LazyValue
import app.runtime.PermissionChecks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import telemetry.CrashReporter

class RemoteConfig private constructor() {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val defaults = mutableMapOf<String, Any?>()

    fun fetch(intervalSeconds: Long, onComplete: (Boolean) -> Unit) {
        // continueWithTask runs the fetch step whether or not setting the defaults succeeded.
        remoteConfig.setDefaultsAsync(defaults).continueWithTask { task ->
            fetchWithInterval(this, intervalSeconds, onComplete, task)
        }
    }

    fun getValue(key: String): Any? {
        val value = remoteConfig.getValue(key)

        // A static source means Firebase has neither a fetched nor a default value for the key, so
        // the local entry is returned unchanged, which is null for an unknown key.
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            defaults[key]
        } else {
            // The type of the local default picks the conversion: a default of 5 with a fetched
            // "12" gives the Int 12, and a key with no default or a non-primitive one is read as a
            // String.
            when (defaults[key]) {
                is Int -> value.asLong().toInt()
                is Long -> value.asLong()
                is Double -> value.asDouble()
                is Float -> value.asDouble().toFloat()
                is Boolean -> value.asBoolean()
                else -> value.asString()
            }
        }
    }

    fun getBoolean(key: String): Boolean {
        val value = remoteConfig.getValue(key)

        // Without a local default this gives false, and a local default that is not a Boolean
        // makes the cast throw.
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
            (defaults[key] ?: false) as Boolean
        else
            value.asBoolean()
    }

    fun getInt(key: String): Int {
        val value = remoteConfig.getValue(key)

        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
            (defaults[key] as Number?)?.toInt() ?: 0
        else
            value.asLong().toInt()
    }

    fun getString(key: String): String {
        val value = remoteConfig.getValue(key)

        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
            (defaults[key] ?: "") as String
        else
            value.asString()
    }

    fun addDefaults(config: Map<String, Any?>) {
        // The limit is checked against this call's map only, not against all the defaults stored
        // so far.
        if (config.size > 64) {
            Log.w(
                "CommonRemoteConfig",
                "More than 64 config static values. Config will not be tracked entirely by CrashReporting!"
            )
        }

        this.defaults.putAll(config)
        syncToStore()
    }

    private fun syncToStore() {
        // Each call starts a new coroutine on PermissionChecks.sequentialDispatcher. Every key is
        // read through getValue, so the copied value has the type callers see.
        CoroutineScope(PermissionChecks.sequentialDispatcher).launch {
            val crashReporter: CrashReporter = CrashReporter.getInstance()

            for (key in defaults.keys) {
                getValue(key)?.let { value ->
                    crashReporter.setCustomKey(key, value)
                }
            }
        }
    }

    companion object : LazyValue<RemoteConfig>({ RemoteConfig() }) {
        private fun fetchWithInterval(
            owner: RemoteConfig,
            intervalSeconds: Long,
            onComplete: (Boolean) -> Unit,
            it: Task<Void>,
        ): Task<Boolean> {
            val config = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(intervalSeconds)
                .build()

            owner.remoteConfig.setConfigSettingsAsync(config)

            return owner.remoteConfig.fetchAndActivate().addOnCompleteListener { t ->
                onFetchComplete(owner, onComplete, t)
            }
        }

        private fun onFetchComplete(
            owner: RemoteConfig,
            onComplete: (Boolean) -> Unit,
            task: Task<Boolean>,
        ) {
            // Keys are re-synced only when the fetch succeeded, and onComplete receives the same flag.
            if (task.isSuccessful) {
                owner.syncToStore()
            }
            onComplete(task.isSuccessful)
        }
    }
}
