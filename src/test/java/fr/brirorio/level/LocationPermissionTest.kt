/*
 * Exercises the north button when location permission is not granted. Each of the first two taps
 * shows the permission dialog with its neutral button hidden, and pressing the positive button
 * there must request a permission with request code 1. The third tap presses the neutral button
 * instead, which must bring up a dialog whose message contains the app name.
 */
package fr.brirorio.level

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    @Test
    fun northWithoutPermissionAsksAndAfterTwoOksOffersTheSettings() {
        val (controller, _) = LevelHost.launch()
        val activity = controller.get()
        // Each call taps north again and idles the main looper so the shown fragment is attached,
        // then looks it up by tag; a tap that shows no dialog fails on the cast.
        fun askDialog(): AlertDialog {
            activity.findViewById<View>(R.id.button_north).performClick()
            ShadowLooper.idleMainLooper()
            val fragment = activity.supportFragmentManager.findFragmentByTag("LocationPermissionDialogFragment") as DialogFragment
            return fragment.dialog as AlertDialog
        }

        repeat(2) {
            val ask = askDialog()
            assertEquals(View.GONE, ask.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(1, shadowOf(activity).lastRequestedPermission.requestCode)
        }

        askDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()
        val instructions = ShadowDialog.getLatestDialog() as AlertDialog
        val message = instructions.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains(activity.getString(R.string.app_name)))
    }
}
