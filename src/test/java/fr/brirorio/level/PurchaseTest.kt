/*
 * Checks that, after consent, the remove-ads link from remote config shows its configured label.
 * Tapping it must start a billing flow for the configured sku, as recorded by StandInPlayStore.
 */
package fr.brirorio.level

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.android.billingclient.api.StandInPlayStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @Test
    fun theRemoveAdsLinkOpensThePurchaseOfTheSku() {
        LevelHost.remoteConfig("show_link=true", "link_label=Remove ads", "sku=remove_ads")
        val (controller, _) = LevelHost.launch()
        LevelHost.answerConsent(true)
        val link = controller.get().findViewById<TextView>(R.id.remove_ads)
        assertEquals("Remove ads", link.text.toString())

        val now = SystemClock.uptimeMillis()
        // The tap is a down/up touch pair 2 px inside the padded text area, so it lands on the
        // text itself rather than going through performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            link.dispatchTouchEvent(MotionEvent.obtain(now, now, action, link.totalPaddingLeft + 2f, link.totalPaddingTop + 2f, 0))
        }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("remove_ads"), StandInPlayStore.getLaunchedForTest())
    }
}
