/*
 * Runs the app with remote config asking for a banner, a quit ad and a remove-ads link, while
 * StandInPlayStore already owns the configured sku. After consent, the purchase must be found and
 * acknowledged. The ad container and the link text must stay empty, and back press must not finish
 * the activity.
 */
package fr.brirorio.level

import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.StandInPlayStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OwnedPurchaseTest {
    @Test
    fun aRestoredPurchaseRemovesBannerLinkAndQuitAd() {
        LevelHost.remoteConfig("show_ad_on_quit=true", "ad_unit=banner-unit", "ad_unit_on_quit=quit-unit", "show_link=true", "link_label=Remove ads", "sku=remove_ads")
        StandInPlayStore.ownForTest("remove_ads")
        val (controller, _) = LevelHost.launch()
        val activity = controller.get()
        LevelHost.answerConsent(true)

        assertTrue(BillingManager.getInstance(activity.application).hasAnyPurchase())
        assertTrue(StandInPlayStore.getOwnedForTest()[0].isAcknowledged)
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.ad).childCount)
        assertEquals("", activity.findViewById<TextView>(R.id.remove_ads).text.toString())
        // As the assert message states, back press here shows the rate prompt instead of a quit
        // ad.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse("no quit ad: the rate prompt shows instead", activity.isFinishing)
    }
}
