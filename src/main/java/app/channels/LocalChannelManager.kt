/*
 * Turns a device location into local channel IDs and reports them to a registered callback and,
 * when enabled, to an app-local broadcast. If the stored channel table is older than the
 * configured minimum days, it is downloaded and saved first. The location is then resolved to a
 * region code over the network and matched against the stored table. It is then saved as the
 * reference for later distance checks. Failed requests report null.
 */
package app.channels

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.ChannelCallback
import app.config3.ConfigManager
import app.errors.ApiError
import app.network.LocationStore
import com.lorveria.SPTLocalChannels
import com.lorveria.helper.LogManager
import com.lorveria.network.ApiManager
import location.tracking.LocationSample
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class LocalChannelManager {
    /**
     * Set only by start. While it is null, results and failures are dropped silently instead of
     * being reported.
     */
    private var mCallbackListener: SPTLocalChannels.Callback? = null


    /**
     * Registers the listener before processing the last known location from LocationStore, so that
     * this immediate run can report to it. If no location is stored, nothing else happens.
     */
    fun start(context: Context, callbackListener: SPTLocalChannels.Callback?, apiManager: ApiManager) {
        mCallbackListener = callbackListener
        val lastLoc = LocationStore.getLastLocation(context)
        if (lastLoc != null) {
            handleLocation(context, lastLoc, apiManager)
        }
    }

    fun processGeocodedLocation(context: Context, regionCode: String, location: LocationSample) {
        LogManager.info(TAG, "Processing the geocoded Location")

        val channels = ChannelStore.getChannelsArray(context)
        deliverChannels(context, regionCode, channels)

        // Saved after delivery. This becomes the reference that isLocationChangeSignificant
        // measures later moves against.
        ChannelStore.saveLocation(context, location)
    }

    fun deliverChannels(context: Context, regionCode: String, channels: JSONArray) {
        val channelIds = LocalChannelsUtils.findChannelIds(regionCode, channels)
        // The listener receives a list even when no entry matches the region code. Null is
        // reported only by the request-failure paths.
        mCallbackListener?.onChannelsDetermined(channelIds)
        broadcastChannels(context, channelIds)
    }

    fun broadcastChannels(context: Context, channelIds: ArrayList<String>) {
        // The listener has already been told in deliverChannels, so this flag only suppresses the
        // broadcast.
        if (!ChannelStore.isEnabled(context)) return

        LogManager.info(TAG, "Sending a Broadcast with ${channelIds.size} channels")
        val localIntent = Intent()
        localIntent.putExtra(SPTLocalChannels.EXTRA_CHANNELS_LIST_KEY, channelIds)
        localIntent.setAction(SPTLocalChannels.BROADCAST_ACTION_KEY)
        LocalBroadcastManager
            .getInstance(context)
            .sendBroadcast(localIntent)
    }

    /**
     * Resolves the area of the location through the network. If successful:
     * - Notifies callback listener with the channel IDs of that area.
     * - Broadcasts the channel list.
     * - Saves the location.
     * If failed:
     * - Notifies callback listener with null.
     */
    fun fetchChannelsFromNetwork(
        context: Context,
        location: LocationSample,
        apiManager: ApiManager
    ) {

        apiManager.findAreas(context, location.latitude, location.longitude,
            object : ChannelCallback {
                override fun onResponse(context: Context, responseData: JSONObject?) {
                    // Resolves the region code from the area response (see getRegionCode) before
                    // it is matched against the stored table.
                    val regionCode = LocalChannelsUtils.getRegionCode(responseData!!)
                    processGeocodedLocation(context, regionCode, location)
                }

                override fun onApiError(context: Context, error: ApiError) {
                    // Code 04 marks an API error from the area lookup and code 03 a transport
                    // failure. Both report null.
                    LogManager.info(TAG, "The Channel List couldn't be refreshed: code 04")
                    mCallbackListener?.onChannelsDetermined(null)
                }

                override fun onFailure(context: Context) {
                    LogManager.info(TAG, "The Channel List couldn't be refreshed: code 03")
                    mCallbackListener?.onChannelsDetermined(null)
                }
            })
    }


    fun storeChannelsResponse(context: Context, responseData: JSONObject) {
        // A response without a data array leaves the table and its fetch time unchanged, so the
        // cache stays expired for the next location.
        if (responseData.has("data")) {
            LogManager.info(TAG, "Refreshing the Channels list")
            val channelsArray = responseData.getJSONArray("data")
            ChannelStore.saveChannels(context, channelsArray)
            // isCacheExpired compares this fetch time against the configured minimum days.
            ChannelStore.saveFetchTime(context, Date().time)
        }
    }

    fun handleLocation(context: Context, location: LocationSample, apiManager: ApiManager) {
        val dayRange = ConfigManager.getInstance(context).getDayRange()
        if (!dayRange.isEnabled()) return
        LogManager.info(TAG, "Starting to process the new location")

        // An expired table is downloaded first and then geocoded through refreshChannels. A fresh
        // one goes straight to the area lookup.
        if (LocalChannelsUtils.isCacheExpired(context)) {
            refreshChannels(context, location, apiManager)
        } else {
            fetchChannelsFromNetwork(context, location, apiManager)
        }
    }

    fun updateIfSignificantChange(context: Context, location: LocationSample, apiManager: ApiManager) {
        // Distance is measured from the last delivered location. With none stored, the change
        // counts as significant.
        if (!LocalChannelsUtils.isLocationChangeSignificant(context, location)) return
        if (!ChannelStore.isEnabled(context)) return
        handleLocation(context, location, apiManager)
    }


    fun refreshChannels(context: Context, location: LocationSample, apiManager: ApiManager) {
        LogManager.info(TAG, "Refreshing the Channels list")
        apiManager.requestLocalChannel(context, object : ChannelCallback {
            override fun onResponse(context: Context, responseData: JSONObject?) {
                // A null body ends the chain without calling the listener, unlike the error paths
                // below.
                if (responseData != null) {
                    storeChannelsResponse(context, responseData)
                    // Runs even when storeChannelsResponse found no data. The region is then
                    // matched against the previously stored table.
                    fetchChannelsFromNetwork(context, location, apiManager)
                }
            }

            override fun onApiError(context: Context, error: ApiError) {
                // Codes 02 and 01 distinguish API errors from transport failures of the table
                // download.
                LogManager.info(TAG, "The Channel List couldn't be refreshed: code 02")
                mCallbackListener?.onChannelsDetermined(null)
            }

            override fun onFailure(context: Context) {
                LogManager.info(TAG, "The Channel List couldn't be refreshed: code 01")
                mCallbackListener?.onChannelsDetermined(null)
            }
        })
    }

    companion object {
        private const val TAG = "LocalChannelManager"

        @JvmStatic
        fun resetChannels(context: Context) {
            ChannelStore.clearStore(context, true)
        }
    }
}
