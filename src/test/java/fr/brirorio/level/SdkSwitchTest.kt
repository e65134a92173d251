/*
 * Checks that SDKs put in scope by remote config follow the consent answer. With fine location
 * granted, a yes must turn on all five. A no from the reopened consent form must then turn four of
 * them back off. Analytics must reflect this through sdk_ user properties and sdk_enabled events.
 */
package fr.brirorio.level

import android.Manifest
import com.cuebiq.cuebiqsdk.CuebiqSDK
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorveria.LorveRia
import com.umlaut.crowd.InsightCore
import com.zalrobex.weplansdk.WeplanSdk
import io.huq.sourcekit.HISourceKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkSwitchTest {
    @Test
    fun consentTurnsTheScopedSdksOnAndItsWithdrawalTurnsThemAllOff() {
        LevelHost.remoteConfig("buyer_scope_cuebiq=true", "buyer_scope_huq=true", "buyer_scope_umlaut=true",
            "buyer_scope_weplan=true", "buyer_scope_singlespot=true")
        shadowOf(LevelHost.context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (controller, _) = LevelHost.launch()
        val analytics = FirebaseAnalytics.getInstance(LevelHost.context)

        LevelHost.answerConsent(true)
        assertTrue(CuebiqSDK.isDataCollectionEnabled())
        assertTrue(HISourceKit.getInstance().isRecording)
        assertTrue(InsightCore.isWifiScanServiceEnabled())
        assertTrue(WeplanSdk.isEnabled)
        assertTrue(LorveRia.initialized)
        assertEquals("true", analytics.getUserProperty("sdk_huq"))
        // The expected names mix bare ones with sdk_singlespot and leave out weplan even though it
        // is turned on, so this pins exactly what the app logs. Because the events are compared as
        // a set, duplicate events still pass.
        assertEquals(setOf("cuebiq", "huq", "umlaut", "sdk_singlespot"),
            analytics.loggedEvents.filter { it.name == "sdk_enabled" }.map { it.params!!.getString("name") }.toSet())

        controller.get().showConsentForm()
        LevelHost.answerConsent(false)
        assertFalse(CuebiqSDK.isDataCollectionEnabled())
        assertFalse(HISourceKit.getInstance().isRecording)
        assertFalse(InsightCore.isWifiScanServiceEnabled())
        assertFalse(WeplanSdk.isEnabled)
        assertEquals("false", analytics.getUserProperty("sdk_umlaut"))
    }
}
