/*
 * Keeps two things in a KeyValueStore as JSON: the app-stats settings under
 * "AppStatsRemoteSettings" and the last sent dates for four report kinds under
 * "AppStatsSentDates". Each has an in-memory cache that reads check first, then the stored JSON,
 * then a fallback (the settings defaults, or EmptyAppStatsDates). Both kinds are written and read
 * through one lazily built Gson whose hand-written adapters map each interface to a flat JSON
 * object and back. The parsed objects read their fields lazily, so a bad or missing value fails
 * only when that date or setting is first asked for.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppStatsDateRepository
import com.zalrobex.weplansdk.AppStatsSettings
import com.zalrobex.weplansdk.KeyValueStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class DefaultAppStatsDateRepository(private val preferences: KeyValueStore) : AppStatsDateRepository {

    interface AppStatsDates {
        fun getDataDailyDate(): WeplanDate
        fun getUsageWeeklyDate(): WeplanDate
        fun getUsageDailyDate(): WeplanDate
        fun getUsageMonthlyDate(): WeplanDate
    }

    /**
     * Fallback when no dates were ever saved; every date is built from 0 millis and it is never
     * cached.
     */
    object EmptyAppStatsDates : AppStatsDates {
        override fun getDataDailyDate(): WeplanDate = WeplanDate(0L)
        override fun getUsageWeeklyDate(): WeplanDate = WeplanDate(0L)
        override fun getUsageDailyDate(): WeplanDate = WeplanDate(0L)
        override fun getUsageMonthlyDate(): WeplanDate = WeplanDate(0L)
    }

    /**
     * Plain holder for the values passed to saveSentDates; the constructor order differs from the
     * getter order, so callers use named arguments.
     */
    class SentAppStatsDates(
        private val dataDailyDate: WeplanDate,
        private val usageDailyDate: WeplanDate,
        private val usageWeeklyDate: WeplanDate,
        private val usageMonthlyDate: WeplanDate
    ) : AppStatsDates {
        override fun getDataDailyDate(): WeplanDate = dataDailyDate
        override fun getUsageWeeklyDate(): WeplanDate = usageWeeklyDate
        override fun getUsageDailyDate(): WeplanDate = usageDailyDate
        override fun getUsageMonthlyDate(): WeplanDate = usageMonthlyDate

    }

    companion object {
        /**
         * The Expose filter leaves these two types alone, because the registered adapters build
         * and read their JSON by hand.
         */
        private val gsonLazy = lazy {
            GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeHierarchyAdapter(AppStatsSettings::class.java, AppStatsSettingsSerializer())
                .registerTypeHierarchyAdapter(AppStatsDates::class.java, AppStatsDateSerializer())
                .create()
        }

        private val gson: Gson by gsonLazy
    }

    /**
     * Set on save or on the first successful read; once set, the store is not read again for that
     * kind of data.
     */
    private var cachedSettings: AppStatsSettings? = null
    private var cachedDates: AppStatsDates? = null

    /**
     * The defaults are not cached, so while nothing is stored every call reads the store again.
     */
    override fun getSettings(): AppStatsSettings =
        cachedSettings ?: readSettings()?.apply {
            cachedSettings = this
        } ?: AppStatsSettings.AppStatsSettingsDefaults.instance

    override fun saveSentDates(
        dataDaily: WeplanDate,
        usageDaily: WeplanDate,
        usageWeekly: WeplanDate,
        usageMonthly: WeplanDate
    ) {
        val toSave = SentAppStatsDates(
            dataDailyDate = dataDaily,
            usageDailyDate = usageDaily,
            usageWeeklyDate = usageWeekly,
            usageMonthlyDate = usageMonthly
        )

        // Passing the interface type makes Gson use AppStatsDateSerializer rather than reflecting
        // over SentAppStatsDates.
        gson.toJson(toSave, AppStatsDates::class.java)?.run {
            preferences.saveStringPreference("AppStatsSentDates", this)
        }

        // The cache is filled after writing, so the getters return this object without parsing it
        // back.
        cachedDates = toSave
    }

    class AppStatsSettingsSerializer: JsonSerializer<AppStatsSettings>, JsonDeserializer<AppStatsSettings> {

        class JsonAppStatsSettings(json: JsonObject): AppStatsSettings {
            private val fineGrainData: Boolean by lazy {
                // Unlike the temporal-id settings, no key has a default: a missing key throws a
                // NullPointerException, but only when that property is first read.
                json["fineGrained"].asBoolean
            }

            override val dataMaxDays: Int by lazy {
                json["dataMaxDays"].asInt
            }

            override val usageMaxDays: Int by lazy {
                json["usageMaxDays"].asInt
            }

            override val usageMaxWeeks: Int by lazy {
                json["usageMaxWeeks"].asInt
            }

            override val usageMaxMonths: Int by lazy {
                json["usageMaxMonths"].asInt
            }

            override fun shouldGetFineGrainData(): Boolean = fineGrainData

        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): AppStatsSettings? = json?.run {
            JsonAppStatsSettings(json as JsonObject)
        }

        override fun serialize(
            src: AppStatsSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? = src?.run {
            JsonObject().apply {
                // Key names must match the ones JsonAppStatsSettings reads, for example
                // shouldGetFineGrainData() is stored as "fineGrained".
                addProperty("fineGrained", shouldGetFineGrainData())
                addProperty("dataMaxDays", dataMaxDays)
                addProperty("usageMaxDays", usageMaxDays)
                addProperty("usageMaxWeeks",usageMaxWeeks)
                addProperty("usageMaxMonths",usageMaxMonths)
            }
        }
    }

    class AppStatsDateSerializer: JsonSerializer<AppStatsDates?>, JsonDeserializer<AppStatsDates?> {

        class JsonAppStatsDates(json: JsonObject): AppStatsDates {

            /**
             * Each date is parsed on first access, so a missing or non-numeric key fails then, not
             * in deserialize.
             */
            private val dataDaily: WeplanDate by lazy {
                WeplanDate(
                    json["dataDaily"].asLong
                )
            }

            private val usageDaily: WeplanDate by lazy {
                WeplanDate(
                    json["usageDaily"].asLong
                )
            }

            private val usageWeekly: WeplanDate by lazy {
                WeplanDate(
                    json["usageWeekly"].asLong
                )
            }

            private val usageMonthly: WeplanDate by lazy {
                WeplanDate(
                    json["usageMonthly"].asLong
                )
            }
            override fun getDataDailyDate(): WeplanDate = dataDaily

            override fun getUsageWeeklyDate(): WeplanDate = usageWeekly

            override fun getUsageDailyDate(): WeplanDate = usageDaily

            override fun getUsageMonthlyDate(): WeplanDate = usageMonthly
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): AppStatsDates? = json?.run {
            JsonAppStatsDates(json as JsonObject)
        }

        override fun serialize(
            src: AppStatsDates?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? = src?.run {
            // Dates are stored as their millis; saving dates of 1000, 2000, 3000 and 4000 millis
            // writes {"dataDaily":1000,"usageDaily":2000,"usageWeekly":3000,"usageMonthly":4000}.
            JsonObject().apply {
                addProperty("dataDaily", getDataDailyDate().millis)
                addProperty("usageDaily", getUsageDailyDate().millis)
                addProperty("usageWeekly", getUsageWeeklyDate().millis)
                addProperty("usageMonthly", getUsageMonthlyDate().millis)
            }
        }
    }

    /**
     * All four getters go through loadSentDates, so they share one cached object and one fallback.
     */
    override fun getDataDailyDate(): WeplanDate {
        return loadSentDates().getDataDailyDate()
    }

    override fun getUsageWeeklyDate(): WeplanDate {
        return loadSentDates().getUsageWeeklyDate()
    }

    override fun getUsageMonthlyDate(): WeplanDate {
        return loadSentDates().getUsageMonthlyDate()
    }

    override fun getUsageDailyDate(): WeplanDate {
        return loadSentDates().getUsageDailyDate()
    }

    override fun setSettings(settings: AppStatsSettings) {
        // Unlike saveSentDates, only the settings are written here; the cache is updated after the
        // store.
        gson.toJson(settings, AppStatsSettings::class.java)?.run {
            preferences.saveStringPreference("AppStatsRemoteSettings", this)
        }

        this.cachedSettings = settings
    }

    /**
     * An empty result is not cached, so until saveSentDates runs each getter reads the store again
     * and gets the zero-millis dates.
     */
    private fun loadSentDates(): AppStatsDates =
        cachedDates ?: readSentDates()?.apply {
            cachedDates = this
        } ?: EmptyAppStatsDates

    private fun readSentDates(): AppStatsDates? {
        val sentDatesStr = preferences.getStringPreference("AppStatsSentDates", "")
        // When nothing has been saved, this returns null so the caller can fall back to the empty
        // dates.
        if(sentDatesStr.isEmpty()) return null

        return gson.fromJson(sentDatesStr, AppStatsDates::class.java)
    }

    private fun readSettings(): AppStatsSettings? {
        val settingStr = preferences.getStringPreference("AppStatsRemoteSettings", "")
        if(settingStr.isEmpty()) return null

        // Gson returns a JsonAppStatsSettings whose fields are read from the stored object only
        // when first used.
        return gson.fromJson(settingStr, AppStatsSettings::class.java)
    }
}
