/*
 * Stateless helpers for the channel flow. They read the region code out of an area response and
 * match it to channel IDs in the stored table. They also use configured day-range values to decide
 * whether the cached table is stale or a move is large enough to reprocess. Store and
 * configuration inputs are default parameters, so callers can supply their own.
 */
package app.channels

import android.content.Context
import app.config3.ConfigManager
import app.settings2.DayRange
import com.lorveria.helper.LogManager
import location.tracking.LocationSample
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

object LocalChannelsUtils {
    private const val TAG = "LocalChannelsUtils"

    fun getCountryIso(responseData: JSONObject): String {
        return if (responseData.has("countryIso")) {
            responseData.getString("countryIso")
        } else ""
    }

    /**
     * Returns the IDs of the first entry whose department_code equals the given code. Later
     * duplicates are ignored, and no match yields an empty list.
     */
    fun findChannelIds(departmentCode: String, channels: JSONArray): ArrayList<String> {
        for (i in 0 until channels.length()) {
            val channel = channels[i] as JSONObject
            val code = channel.getString("department_code")
            if (code == departmentCode) {
                val channelIds = channel.getJSONArray("local_chan_id")
                return parseChannelIds(channelIds)
            }
        }
        return ArrayList()
    }

    fun parseChannelIds(channelIds: JSONArray): ArrayList<String> {
        val channelsId = ArrayList<String>()

        for (j in 0 until channelIds.length()) {
            channelsId.add(channelIds[j] as String)
        }

        return channelsId
    }

    fun isCacheExpired(
        context: Context,
        lastFetchTimeMs: Long = ChannelStore.getLastFetchTime(context),
        dayRange: DayRange = ConfigManager.getInstance(context).getDayRange()
    ): Boolean {
        // For example, minDays 2 gives 172,800,000 ms, so a fetch three days ago (259,200,000 ms)
        // counts as expired. Because the difference is absolute, a fetch time in the future is
        // treated as being that far away.
        val cacheExpirationMs = TimeUnit.DAYS.toMillis(dayRange.minDays.toLong())
        val currentTimeMs = Date().time
        val timeSinceLastFetch = Math.abs(lastFetchTimeMs - currentTimeMs)
        return timeSinceLastFetch > cacheExpirationMs
    }

    fun isLocationChangeSignificant(
        context: Context,
        location: LocationSample,
        dayRange: DayRange = ConfigManager.getInstance(context).getDayRange(),
        store: LastLocationStore = ChannelStore
    ): Boolean {
        val lastSavedLocation: LocationSample = store.getLastLocation(context) ?: return true

        val distanceMeters = lastSavedLocation.distanceTo(location)
        // dayCount 5 gives a threshold of 5000. A distance of exactly 5000 is not significant
        // because the comparison is strict.
        val thresholdMeters = dayRange.dayCount * 1000

        LogManager.log(TAG, "Change significant enough? ${distanceMeters > thresholdMeters}", LogManager.Level.DEBUG)
        return distanceMeters > thresholdMeters
    }

    fun getRegionCode(responseData: JSONObject): String {
        val countryIso: String = LocalChannelsUtils.getCountryIso(responseData)
        // Any countryIso other than "FR", including a missing one, returns before adminLvl2 is
        // read.
        if (countryIso != "FR") return ""

        if (responseData.has("adminLvl2")) {
            val adminLevel2 = responseData.getJSONObject("adminLvl2")
            if (adminLevel2.has("code")) {

                return adminLevel2.getString("code")
            }
        }
        return ""
    }

}
