/*
 * Looks up the Wi‑Fi system service through the owner's application context. Any thrown exception,
 * or a result that is not a WifiManager, yields null.
 */
package app.connectivity

import android.content.Context
import android.net.wifi.WifiManager

class GetWifiManagerLambda(
    private val owner: NetworkStateProvider
) : Function0<WifiManager?> {

    override fun invoke(): WifiManager? {
        return runCatching {
            owner.context.applicationContext.getSystemService(
                Context.WIFI_SERVICE
            ) as? WifiManager
        }.getOrNull()
    }
}
