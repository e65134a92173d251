/*
 * Checks that the launched level follows the accelerometer. A tilt is published with the same
 * pitch and roll in degrees. The surface shows a pitch scale along the top, a roll scale along the
 * left and a dial at the centre, and a new tilt redraws the surface.
 */
package fr.brirorio.level

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelScreenTest {
    /**
     * Returns true if any pixel in the half-open rectangle is not fully transparent.
     */
    private fun drawn(bitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int) =
        (left until right).any { x -> (top until bottom).any { y -> Color.alpha(bitmap.getPixel(x, y)) != 0 } }

    @Test
    fun launcherOpensTheLevelAndItFollowsTheSensors() {
        val (controller, surface) = LevelHost.launch()
        val activity = controller.get()
        assertTrue(activity.application is LevelApplication)

        LevelHost.tilt(5.0, -3.0)
        val shown = LevelApplication.getPendingLocation().blockingFirst()
        assertEquals(5.0, Math.toDegrees(shown.pitch.toDouble()), 0.01)
        assertEquals(-3.0, Math.toDegrees(shown.roll.toDouble()), 0.01)
        val bitmap = surface.bitmap
        val w = bitmap.width
        val h = bitmap.height
        // The scales are expected in the top four rows from a third of the width onward and in the
        // left four columns from a third of the height down, and the dial within a 40-pixel square
        // at the centre.
        assertTrue("pitch scale", drawn(bitmap, w / 3, 0, w, 4))
        assertTrue("roll scale", drawn(bitmap, 0, h / 3, 4, h))
        assertTrue("dial", drawn(bitmap, w / 2 - 20, h / 2 - 20, w / 2 + 20, h / 2 + 20))

        // A copy is needed because the surface keeps drawing into the same bitmap.
        val before = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        LevelHost.tilt(-4.0, 2.0)
        val next = LevelApplication.getPendingLocation().blockingFirst()
        assertEquals(-4.0, Math.toDegrees(next.pitch.toDouble()), 0.01)
        assertEquals(2.0, Math.toDegrees(next.roll.toDouble()), 0.01)
        assertFalse(before.sameAs(bitmap))
    }
}
