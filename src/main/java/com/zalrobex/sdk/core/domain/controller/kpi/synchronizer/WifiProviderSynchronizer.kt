/*
 * Finds out which provider owns the public IP of the current Wi-Fi connection and stores the
 * answer in the IP range repository. sync checks that Wi-Fi is enabled and the SDK account is
 * valid, then starts a lookup only when the connection's range is unknown and nothing is stored
 * for it. syncWifiIp gets the public IP as plain text from the first configured provider URL
 * through a one-off Retrofit service, then asks the SDK server for the provider and saves the
 * result. The syncing flag and the per-snapshot check times in lastCheckDates carry state between
 * rounds, and needSync purges expired repository entries before using the interface default.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.synchronizer

import android.content.Context
import android.net.wifi.WifiManager
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ApiServiceBuilder
import com.zalrobex.weplansdk.HttpClientFactory
import com.zalrobex.weplansdk.IpProviderResult
import com.zalrobex.weplansdk.IpRangeRepository
import com.zalrobex.weplansdk.KpiSynchronizer
import com.zalrobex.weplansdk.SdkRepository
import com.zalrobex.weplansdk.SdkServices
import com.zalrobex.weplansdk.Server
import com.zalrobex.weplansdk.SyncPolicy
import com.zalrobex.weplansdk.WifiConnectionData
import com.zalrobex.weplansdk.WifiIpRanges
import com.zalrobex.weplansdk.WifiSnapshot
import com.zalrobex.weplansdk.SdkPolicies
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import java.lang.reflect.Type

class WifiProviderSynchronizer(private val context: Context): KpiSynchronizer {

    /**
     * Starts from the SDK-wide policy; updateSyncPolicy replaces it and syncPolicy returns
     * whatever was set last.
     */
    private var currentSyncPolicy: SyncPolicy = SdkPolicies.from(context).syncPolicy

    override val syncPolicy: SyncPolicy get() = currentSyncPolicy

    /**
     * Each dependency is resolved on first use, so building the synchronizer touches neither
     * SdkServices nor the Wi-Fi system service.
     */
    private val server : Lazy<Server> = lazy { SdkServices.from(context).server }
    private val currentServer : Server get() = server.value

    private val sdkRepository : Lazy<SdkRepository> = lazy { SdkServices.from(context).sdkRepository }
    private val currentSdkRepository : SdkRepository get() = sdkRepository.value

    private val wifiManager : Lazy<WifiManager> = lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    private val currentWifiManager : WifiManager get() = wifiManager.value

    private val ipRangeRepository : Lazy<IpRangeRepository> = lazy {
        SdkServices.from(context).ipRangeRepository
    }
    private val currentIpRangeRepository : IpRangeRepository get() = ipRangeRepository.value

    private var syncing = false
    /**
     * Maps each snapshot key to the time of its last lookup; isIpExpired reads it to allow a
     * repeat lookup for the same network.
     */
    private val lastCheckDates : MutableMap<String, WeplanDate> = HashMap()

    companion object SyncUtils {
        private val WifiSnapshot.key : String get() = "$wifiBssid-$privateIp"
    }

    /**
     * A lookup starts when none is marked running, or when this snapshot's last check is over five
     * minutes old or missing; otherwise doOnCompleteSync runs at once.
     */
    private fun syncWifiIp(wifiSnapshot: WifiSnapshot, doOnCompleteSync: () -> Unit) {
        if (!syncing || wifiSnapshot.isIpExpired()) {
            syncing = true
            // The time is stored before the network calls, so the five-minute window counts from
            // the start of the lookup.
            lastCheckDates[wifiSnapshot.key] = WeplanDateUtils.now()
            // Only the first URL in the settings list is tried.
            val ipProviderUrl = currentIpRangeRepository.settings.ipProviderUrlList.firstOrNull()
            if(ipProviderUrl != null) {
                fetchIpFromProvider(ipProviderUrl){ myIp ->
                    if(myIp == null) {
                        Logger.Log.info("Could not get wifiProvider because ip is null using $ipProviderUrl")
                        syncing = false
                        doOnCompleteSync()
                    } else {
                        Logger.Log.info("IpProvider $ipProviderUrl says my ip is $myIp") // Call to WifiProvider Server
                        currentServer.requestWifiProvider(ipProviderUrl, myIp).withCallback({ errorCode, errorMsg ->
                            Logger.Log.info("Error requesting wifiProvider code: $errorCode, message: $errorMsg")
                            // The error message is mapped to a code; on IpRangeNotFound, a null
                            // provider is saved for the snapshot if none is stored yet, and other
                            // codes save nothing.
                            when(IpProviderResult.ProviderErrorCode.from(errorMsg)) {
                                IpProviderResult.ProviderErrorCode.IpRangeNotFound ->
                                    if(ipRangeRepository.value.getWifiProvider(wifiSnapshot) == null) ipRangeRepository.value.saveWifiProvider(wifiSnapshot, null)
                                else -> Unit // Do nothing
                            }
                            syncing = false
                            doOnCompleteSync()
                        }, { ipProviderResult ->
                            ipRangeRepository.value.saveWifiProvider(wifiSnapshot, ipProviderResult)
                            syncing = false
                            doOnCompleteSync()
                        }).execute()
                    }
                }
                // Completion is signalled from the asynchronous callbacks above, so returning here
                // keeps doOnCompleteSync from running twice.
                return
            } else {
                Logger.Log.info("Could not get any ipProviderUrl!!!")
                syncing = false
            }
        }
        // Reached when the lookup was skipped or no provider URL was configured.
        doOnCompleteSync()
    }

    private fun canSync() : Boolean = isWifiEnabled() && currentSdkRepository.sdkAccount.isValid

    override fun updateSyncPolicy(onPolicyUpdate: SyncPolicy) {
        this.currentSyncPolicy = onPolicyUpdate
    }

    private fun fetchIpFromProvider(ipProviderUrl: String, onComplete: (String?) -> Unit) {
        (ApiServiceBuilder(PlainTextConverterFactory())
            .client(HttpClientFactory().create())
            .service(IpProviderService::class.java)
            .build("$ipProviderUrl/") as IpProviderService)
            .fetchIp(ipProviderUrl)
            .enqueue(IpProviderCallback(onComplete, ipProviderUrl))
    }

    /**
     * Reduces both outcomes to a nullable string: the response body (which Retrofit leaves null
     * for unsuccessful responses) or null on failure.
     */
    private class IpProviderCallback(private val onComplete: (String?) -> Unit, private val ipProviderUrl: String): Callback<String> {

        override fun onResponse(call: Call<String>, response: Response<String>) {
            onComplete(response.body())
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            Logger.Log.error(t,"Error getting Ip through provider $ipProviderUrl")
            onComplete(null)
        }
    }

    interface IpProviderService {
        @GET
        fun fetchIp(@Url url: String): Call<String>
    }

    /**
     * Reads the whole response body as a String, so the provider's plain-text reply becomes the
     * IP; request values are sent as text/plain.
     */
    class PlainTextConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type,
                                           annotations: Array<out Annotation>,
                                           retrofit: Retrofit) =
            Converter<ResponseBody, String> { body : ResponseBody -> body.string() }

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>, retrofit: Retrofit) =
            Converter<String, RequestBody> { value -> RequestBody.create(MediaType.parse("text/plain"), value) }
    }

    override fun sync(onComplete: () -> Unit) {
        if(!canSync()) {
            onComplete()
            return
        }

        val wifiInfo = currentWifiManager.connectionInfo ?: return
        val wifiConnectionData = WifiIpRanges.from(wifiInfo, context) ?: return
        // Known ranges, or unknown ranges that already have a stored provider, complete without a
        // network call.
        if(wifiConnectionData.isUnknownIpRange()) {
            syncWifiIp(wifiConnectionData, onComplete)
        } else {
            onComplete()
        }
    }

    override fun needSync() : Boolean {
        currentIpRangeRepository.deleteExpired()
        return super.needSync()
    }

    /**
     * A check at 10:00 counts as expired from just after 10:05; a snapshot never checked counts as
     * expired.
     */
    private fun WifiSnapshot.isIpExpired() : Boolean = lastCheckDates[key]?.plusMinutes(5)?.isBeforeNow() ?: true

    private fun WifiConnectionData.isUnknownIpRange() : Boolean {
        return isRangeUnknown() && ipRangeRepository.value.getWifiProvider(this) == null
    }

    /**
     * Only WIFI_STATE_ENABLED counts; the enabling and disabling states are treated as off.
     */
    private fun isWifiEnabled() : Boolean = wifiManager.value.wifiState == WifiManager.WIFI_STATE_ENABLED
}
