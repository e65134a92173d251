/*
 * Launches the level on a tilted device and writes a screenshot and a text log for inspection,
 * with no assertions. The window's views are drawn into one bitmap, and the bubble surface's
 * bitmap is laid over it at the SurfaceView's position in the window. The log combines the stored
 * angle unit with the latest pending reading.
 */
package fr.brirorio.level

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.SurfaceView
import androidx.preference.PreferenceManager
import app.angle.AngleUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would, on a device tilted by 5° (pitch) and -3° (roll), and writes
 * target/level-window.png and target/level-window.log (what the screen shows).
 * Run: mvn -B -q test -Dtest=LevelLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LevelLauncher {
    @Test
    fun launch() {
        val (controller, surface) = LevelHost.launch()
        LevelHost.tilt(5.0, -3.0)
        val activity = controller.get()
        val window = activity.window.decorView
        // The window is drawn first, and the bubble is drawn over it afterwards, because the
        // SurfaceView's content lives in the bitmap surface rather than in the view hierarchy.
        val png = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(png)
        window.draw(canvas)
        val bubble = activity.findViewById<SurfaceView>(R.id.bubble)
        val at = IntArray(2).also { bubble.getLocationInWindow(it) }
        canvas.drawBitmap(surface.bitmap, at[0].toFloat(), at[1].toFloat(), null)
        File("target").mkdirs()
        File("target/level-window.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Falls back to DEGREE when no angle preference is stored; valueOf throws if the stored
        // name is not an AngleUnit.
        val unit = AngleUnit.valueOf(PreferenceManager.getDefaultSharedPreferences(activity).getString("angle", AngleUnit.DEGREE.name)!!)
        // blockingFirst takes the reading produced by the tilt above.
        val shown = LevelApplication.getPendingLocation().blockingFirst()
        // Pitch and roll are written as magnitudes in the chosen unit, each followed by its signed
        // value in degrees.
        File("target/level-window.log").writeText(
            "application: ${activity.application.javaClass.name}\n" +
                "activity: ${activity.javaClass.name}\n" +
                "unit: $unit\n" +
                "pitch: ${unit.format(kotlin.math.abs(shown.pitch), false)} (${Math.toDegrees(shown.pitch.toDouble())} degrees)\n" +
                "roll: ${unit.format(kotlin.math.abs(shown.roll), false)} (${Math.toDegrees(shown.roll.toDouble())} degrees)\n" +
                "tilt: ${unit.format(shown.tiltAngle, false)}, phase ${shown.phase}, calibration ${shown.calibrationStatus}\n"
        )
        // The log is echoed to the test output.
        println(File("target/level-window.log").readText())
    }
}
