/*
 * Checks that a consent request made offline waits on a network callback. Launching with no active
 * network registers exactly one callback. Once a connected network that reaches the internet is
 * available, that callback retries the request, the consent form is answered and the callback is
 * unregistered.
 */
package fr.brirorio.level

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import app.dialog.UpgradeDialogFragment
import com.android.billingclient.api.StandInPlayStore
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ConsentRetryTest {
    @Test
    fun anOfflineRequestRetriesOnceANetworkComesUp() {
        val connectivity = LevelHost.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The default active network is kept so it can be restored; if there is none, a connected
        // Wi-Fi NetworkInfo is built instead.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        LevelHost.launch()
        val callbacks = shadowOf(connectivity).networkCallbacks.toList()
        assertEquals(1, callbacks.size)

        shadowOf(connectivity).setActiveNetworkInfo(online ?: ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // This marks the restored network as reaching the internet, which the launch-time call to
        // online() skipped because no network was active then.
        LevelHost.online()
        callbacks[0].onAvailable(connectivity.activeNetwork!!)
        LevelHost.answerConsent(true)
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
        // a later retry finds nothing left to unregister
        callbacks[0].onAvailable(connectivity.activeNetwork!!)
        // Idling runs whatever the second onAvailable call posted on the main looper.
        ShadowLooper.idleMainLooper()
    }
}
