/*
 * Checks the later choice of the rate dialog: after one launch, back press shows the dialog. Its
 * neutral button must store an ask-later date, remove the launch count, leave opt-out false and
 * finish the activity.
 */
package fr.brirorio.level

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RateLaterTest {
    @Test
    fun laterRestartsTheWaitAndClosesTheApp() {
        val (controller, _) = LevelHost.launch()
        val activity = controller.get()
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        val rate = (activity.supportFragmentManager.findFragmentByTag("ard_dialog_rate") as DialogFragment).dialog as AlertDialog
        rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()

        // The file name must match the rate dialog's; with a wrong name, the two assertFalse
        // checks would pass on an empty file.
        val prefs = activity.getSharedPreferences("fr.brirorio.appratedialog", 0)
        assertTrue(prefs.contains("ard_ask_later_date"))
        assertFalse(prefs.contains("ard_launch_times"))
        assertFalse(prefs.getBoolean("ard_opt_out", false))
        assertTrue(activity.isFinishing)
    }
}
