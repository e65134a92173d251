/*
 * Draws the level at a fixed tilt, then opens the units control. The list must have three entries
 * with the percent one at index 1. Picking it must store PERCENT under the angle preference, and
 * the redrawn surface must differ from the first drawing.
 */
package fr.brirorio.level

import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnitsTest {
    @Test
    fun pickingAUnitStoresItAndTheLevelRedrawsInIt() {
        val (controller, surface) = LevelHost.launch()
        val activity = controller.get()
        LevelHost.tilt(5.0, -3.0)
        // Copied so the baseline stays fixed even if the surface reuses its bitmap.
        val inDegrees = surface.bitmap.copy(Bitmap.Config.ARGB_8888, false)

        activity.findViewById<android.view.View>(R.id.control_units).performClick()
        ShadowLooper.idleMainLooper()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(3, list.adapter.count)
        assertEquals(activity.getString(R.string.angle_percent_description), list.adapter.getItem(1).toString())
        shadowOf(list).performItemClick(1)
        ShadowLooper.idleMainLooper()

        assertEquals("PERCENT", PreferenceManager.getDefaultSharedPreferences(activity).getString("angle", null))
        assertFalse(inDegrees.sameAs(surface.bitmap))
    }
}
