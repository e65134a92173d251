/*
 * Checks that the first launch records a launch count of 1 and an install date, and that back
 * press then shows the rate dialog. A 5-star rating confirmed with the positive button must open
 * the market page of this package, set the opt-out flag and finish the activity.
 */
package fr.brirorio.level

import android.content.DialogInterface
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RateTest {
    @Test
    fun backPressShowsThePromptAndAHighRatingOpensTheStore() {
        val (controller, _) = LevelHost.launch()
        val activity = controller.get()
        val prefs = activity.getSharedPreferences("fr.brirorio.appratedialog", 0)
        assertEquals(1, prefs.getInt("ard_launch_times", 0))
        assertTrue(prefs.contains("ard_install_date"))

        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        val rate = (activity.supportFragmentManager.findFragmentByTag("ard_dialog_rate") as DialogFragment).dialog as AlertDialog
        rate.findViewById<RatingBar>(R.id.rate_dialog_rating)!!.rating = 5f
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // nextStartedActivity is null if no activity was started, so in that case the test fails
        // on .data.
        assertEquals("market://details?id=fr.brirorio.level", shadowOf(activity).nextStartedActivity.data.toString())
        assertTrue(prefs.getBoolean("ard_opt_out", false))
        assertTrue(activity.isFinishing)
    }
}
