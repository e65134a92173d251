/*
 * Checks that the bip is rate-limited: level readings within one bip_rate period play it only
 * once, and a later level reading plays it again only after that period has passed.
 */
package fr.brirorio.level

import android.media.SoundPool
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BipTest {
    @Test
    fun levelPlaysTheBipAtMostOncePerBipRate() {
        val (controller, _) = LevelHost.launch()
        val activity = controller.get()
        // The activity's private soundPool is read by reflection so its shadow can count the
        // playbacks of R.raw.bip.
        val soundPool = LevelActivity::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(activity) as SoundPool
        val bips = { shadowOf(soundPool).getResourcePlaybacks(R.raw.bip).size }

        repeat(3) { LevelHost.tilt(0.0, 0.0) }
        assertEquals(1, bips())
        // A reading tilted by 3° adds no playback.
        LevelHost.tilt(3.0, 0.0)
        assertEquals(1, bips())

        Thread.sleep(activity.resources.getInteger(R.integer.bip_rate) + 50L)
        repeat(2) { LevelHost.tilt(0.0, 0.0) }
        assertEquals(2, bips())
    }
}
