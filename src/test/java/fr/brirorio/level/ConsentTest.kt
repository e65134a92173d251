/*
 * Follows the upgrade dialog shown when consent is refused, with location permission granted and
 * location enabled. Refusing consent shows one UpgradeDialogFragment. Its upgrade button launches
 * the remove_ads purchase named by remote config, and the dialog stays because the purchase is
 * unpaid. Its enable-ads button leads back to consent; accepting closes the dialog, initializes
 * MobileAds and starts location updates with one listener.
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
class ConsentTest {
    @Test
    fun withoutConsentTheUpgradeDialogShowsOnceAndLeadsToPurchaseOrConsent() {
        LevelHost.remoteConfig("sku=remove_ads")
        // Permission and the location setting are set before launch, so location updates can start
        // once consent is given.
        shadowOf(LevelHost.context as android.app.Application)
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(LevelHost.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val (controller, _) = LevelHost.launch()
        val activity = controller.get()
        LevelHost.answerConsent(false)
        fun upgrades() = activity.supportFragmentManager.fragments.filterIsInstance<UpgradeDialogFragment>()
        assertEquals(1, upgrades().size)

        upgrades()[0].dialog!!.findViewById<Button>(R.id.cou_upgrade_btn).performClick()
        ShadowLooper.idleMainLooper()
        // StandInPlayStore records each launched SKU, and exactly one launch, for remove_ads, is
        // expected.
        assertEquals(listOf("remove_ads"), StandInPlayStore.getLaunchedForTest())
        // the store answers unpaid, so the choice comes back
        assertEquals(1, upgrades().size)

        upgrades()[0].dialog!!.findViewById<Button>(R.id.cou_enable_ads_btn).performClick()
        // The enable-ads button brings back the consent form, which is then accepted.
        LevelHost.answerConsent(true)
        assertEquals(0, upgrades().size)
        assertTrue(MobileAds.isInitialized())
        val locations = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        assertTrue(LevelApplication.hasLocation())
        assertEquals(1, shadowOf(locations).locationUpdateListeners.size)
    }
}
