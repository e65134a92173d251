/*
 * Keeps TemporalIdSettings as a JSON string in a KeyValueStore under the key "TemporalIdSettings",
 * with an in-memory copy in front of it. A read tries the cached object first, then parses the
 * stored JSON with a Gson whose adapter builds a JsonTemporalIdSettings, and falls back to the
 * shared defaults. A write replaces the cache and stores the JSON written by the same adapter,
 * using the two key names the reader expects.
 */
package com.zalrobex.sdk.core.repository.identity.temporal

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.KeyValueStore
import com.zalrobex.weplansdk.SettingsRepository
import com.zalrobex.weplansdk.TemporalIdSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class PreferencesTemporalIdSettingsRepository(private val preferences: KeyValueStore) : SettingsRepository<TemporalIdSettings> {

    companion object {
        /**
         * Built on first use and shared by all instances; the hierarchy adapter is what turns
         * stored JSON into a TemporalIdSettings.
         */
        private val gsonLazy = lazy {
            GsonBuilder()
                .registerTypeHierarchyAdapter(TemporalIdSettings::class.java, TemporalIdSettingsSerializer())
                .create()
        }

        private val gson: Gson by gsonLazy
    }

    class TemporalIdSettingsSerializer : ItemSerializer<TemporalIdSettings> {

        class JsonTemporalIdSettings(json: JsonObject): TemporalIdSettings {

            /**
             * Each field falls back to the defaults on its own when its key is absent, so
             * {"validDays":7} yields 7 days with the default account-info flag.
             */
            override val validDays: Int = json["validDays"]?.asInt ?: TemporalIdSettings.TemporalIdSettingsDefaults.instance.validDays

            override val isRealAccountInfoEnabled: Boolean = json["realAccountInfoEnabled"]?.asBoolean ?: TemporalIdSettings.TemporalIdSettingsDefaults.instance.isRealAccountInfoEnabled
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TemporalIdSettings? = json?.run {
            // The cast throws ClassCastException if the stored JSON is not an object.
            JsonTemporalIdSettings(json as JsonObject)
        }

        override fun serialize(
            src: TemporalIdSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? = src?.run {
            JsonObject().apply {
                addProperty("realAccountInfoEnabled", isRealAccountInfoEnabled)
                addProperty("validDays", validDays)
            }
        }

    }

    private var settings: TemporalIdSettings? = null

    override fun getSettings(): TemporalIdSettings {
        // Only a loaded value is cached; while nothing is stored, each call reads the store again
        // and returns the defaults instance.
        return settings ?: loadSettings()?.apply { settings = this } ?: TemporalIdSettings.TemporalIdSettingsDefaults.instance
    }

    private fun loadSettings(): TemporalIdSettings? {
        val settingsJson = preferences.getStringPreference("TemporalIdSettings", "")
        if (settingsJson.isEmpty()) return null

        return gson.fromJson(settingsJson, TemporalIdSettings::class.java)
    }

    override fun setSettings(settings: TemporalIdSettings) {
        // Caching the given object means later getSettings calls return this instance rather than
        // a reparsed copy.
        this.settings = settings
        val settingsJson = gson.toJson(settings, TemporalIdSettings::class.java)
        preferences.saveStringPreference("TemporalIdSettings", settingsJson)
    }
}
