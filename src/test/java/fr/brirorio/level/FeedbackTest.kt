/*
 * Checks that a low rating leads to posted feedback. A local HTTP server stands in for the
 * feedback endpoint. A back press opens the rate dialog, a two-star rating opens the feedback
 * dialog, and its text is posted as JSON together with the app's package name.
 */
package fr.brirorio.level

import android.content.DialogInterface
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rate.dialog.RateDialogConfig
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun aLowRatingAsksForFeedbackAndPostsIt() {
        val received = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each request body is queued for the test thread, and an empty JSON object is sent back
        // with status 200.
        server.createContext("/feedback") { exchange ->
            received.add(exchange.requestBody.readBytes().decodeToString())
            val body = "{}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The URL is set before launch so the dialogs post to this server.
            RateDialogConfig.feedbackUrl = "http://127.0.0.1:${server.address.port}/feedback"
            val (controller, _) = LevelHost.launch()
            val activity = controller.get()
            activity.onBackPressed()
            ShadowLooper.idleMainLooper()
            val rate = (activity.supportFragmentManager.findFragmentByTag("ard_dialog_rate") as DialogFragment).dialog as AlertDialog
            // A rating of 2 counts as low, so the positive button opens the feedback dialog.
            rate.findViewById<RatingBar>(R.id.rate_dialog_rating)!!.rating = 2f
            rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()

            val feedback = (activity.supportFragmentManager.findFragmentByTag("ard_dialog_feedback") as DialogFragment).dialog as AlertDialog
            feedback.findViewById<EditText>(R.id.rate_feedback_text)!!.setText("Needs a dark mode")
            feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()

            // The post may arrive on another thread, so the test waits up to 20 seconds; a null
            // result from poll fails at the !! operator.
            val posted = JSONObject(received.poll(20, TimeUnit.SECONDS)!!)
            assertEquals("Needs a dark mode", posted.getString("feedback"))
            assertEquals("fr.brirorio.level", posted.getString("app"))
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0)
        }
    }
}
