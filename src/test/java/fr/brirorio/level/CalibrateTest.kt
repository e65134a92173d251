/*
 * Checks calibration. A click takes the present tilt as level, so the same reading then shows zero
 * inclination with status 2. A long click clears the calibration, giving back the raw inclination
 * with status 0.
 */
package fr.brirorio.level

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalibrateTest {
    @Test
    fun clickMakesThePresentPositionLevelAndLongClickResets() {
        val (controller, _) = LevelHost.launch()
        val calibrate = controller.get().findViewById<android.view.View>(R.id.control_calibrate)
        LevelHost.tilt(2.0, 1.0)

        calibrate.performClick()
        LevelHost.tilt(2.0, 1.0)
        var shown = LevelApplication.getPendingLocation().blockingFirst()
        assertEquals(0f, shown.inclination, 0.001f)
        assertEquals(2, shown.calibrationStatus)

        calibrate.performLongClick()
        LevelHost.tilt(2.0, 1.0)
        shown = LevelApplication.getPendingLocation().blockingFirst()
        // 2.236 is sqrt(2² + 1²), the combined tilt of the 2° pitch and 1° roll reading.
        assertEquals(2.236f, shown.inclination, 0.01f)
        assertEquals(0, shown.calibrationStatus)
    }
}
