/*
 * Checks that rate settings seeded into remote config reach RateDialogConfig after launch, and
 * that the minimum fetch interval is 3600 seconds, one hour.
 */
package fr.brirorio.level

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rate.dialog.RateDialogConfig

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @Test
    fun fetchedValuesReachTheRateSettingsAtMostHourly() {
        LevelHost.remoteConfig("rate_install_days=3", "rate_launch_times=6", "rate_show_at_launch=false", "rate_auto_threshold=2", "rate_threshold=9")
        LevelHost.launch()
        val config = RateDialogConfig.instance
        assertEquals(3, config.daysBeforePrompt)
        assertEquals(6, config.maxLaunchTimes)
        // The keys and fields differ in name: rate_show_at_launch lands in isFeedbackEnabled,
        // rate_auto_threshold in maxShownCount and rate_threshold in minLaunchTimes.
        assertFalse(config.isFeedbackEnabled)
        assertEquals(2, config.maxShownCount)
        assertEquals(9, config.minLaunchTimes)
        assertEquals(3600L, FirebaseRemoteConfig.getInstance().info.configSettings.minimumFetchIntervalInSeconds)
    }
}
