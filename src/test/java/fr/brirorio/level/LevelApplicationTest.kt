/*
 * Checks two LevelApplication helpers. handlePermissionResult publishes the location status only
 * for request code 1, and one granted result among denied ones counts as a grant that runs the
 * callback. formatMessage trims trailing blank lines from HTML text and keeps its styling spans.
 */
package fr.brirorio.level

import android.content.pm.PackageManager
import android.text.Html
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LevelApplicationTest {
    @Test
    fun permissionResultsPublishTheLocationStatus() {
        val app = RuntimeEnvironment.getApplication() as LevelApplication
        var granted = 0
        app.handlePermissionResult(2, intArrayOf(PackageManager.PERMISSION_GRANTED)) { granted++ }
        assertFalse("other request codes are not the location request", LevelApplication.hasLocation())
        // With both results denied, the status published is false and the callback does not run.
        app.handlePermissionResult(1, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)) { granted++ }
        assertEquals(false, LevelApplication.locationStatus().blockingFirst())
        app.handlePermissionResult(1, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)) { granted++ }
        assertTrue(LevelApplication.hasLocation())
        assertEquals(1, granted)
    }

    @Test
    fun formatMessageDropsTheTrailingBlankLinesAndKeepsTheStyle() {
        val message = LevelApplication.formatMessage(Html.fromHtml("<p>Open <b>Settings</b></p>"))
        assertEquals("Open Settings", message.toString())
        // One span is expected in the result, so the bold styling is carried over rather than
        // being flattened to plain text.
        assertEquals(1, (message as android.text.Spanned).getSpans(0, message.length, Any::class.java).size)
    }
}
