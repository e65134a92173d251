/*
 * Checks the ad path once consent is given. Remote config names the banner and quit ad units, the
 * banner in the ad container loads with its unit id, and pressing back with the quit ad enabled
 * opens a dialog whose dismissal finishes the activity.
 */
package fr.brirorio.level

import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun withConsentTheBannerLoadsAndTheQuitAdClosesTheApp() {
        LevelHost.remoteConfig("show_ad_on_quit=true", "ad_unit=banner-unit", "ad_unit_on_quit=quit-unit")
        val (controller, _) = LevelHost.launch()
        val activity = controller.get()
        LevelHost.answerConsent(true)

        val banner = activity.findViewById<ViewGroup>(R.id.ad).getChildAt(0) as AdView
        assertEquals("banner-unit", banner.adUnitId)
        assertTrue(banner.isLoaded)

        // The looper is idled once so the dialog exists, and again after dismissal so the finish
        // can run.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().dismiss()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
