package fr.brirorio.level

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSensor
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * The host's part, as Android plays it on a device: the device's sensors, the launch of the
 * manifest's launcher activity, and the surface the SurfaceView draws on (a bitmap here).
 */
object LevelHost {
    val context: Context get() = RuntimeEnvironment.getApplication()
    private val sensors get() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** Starts the launcher activity with an accelerometer and a magnetometer on the device. */
    fun launch(): Pair<ActivityController<LevelActivity>, BitmapSurface> {
        for (type in listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)) {
            if (sensors.getDefaultSensor(type) == null) shadowOf(sensors).addSensor(ShadowSensor.newInstance(type))
        }
        online()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<LevelActivity>
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        val view = controller.get().findViewById<SurfaceView>(R.id.bubble)
        val surface = BitmapSurface(view.width, view.height)
        for (callback in shadowOf(view).fakeSurfaceHolder.callbacks) {
            callback.surfaceCreated(surface)
            callback.surfaceChanged(surface, 0, view.width, view.height)
        }
        ShadowLooper.idleMainLooper()
        return controller to surface
    }

    /** The active network, if any, reaches the internet. */
    fun online() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    /** Plays the Remote Config server: what a fetch returns from now on. */
    fun remoteConfig(vararg values: String) {
        val file = java.io.File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        file.writeText(values.joinToString("\n"))
        System.setProperty("remoteconfig.file", file.path)
    }

    /** The user's answer in the consent platform's form that is showing. */
    fun answerConsent(consent: Boolean) {
        ShadowLooper.idleMainLooper()
        val form = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        form.getButton(if (consent) android.content.DialogInterface.BUTTON_POSITIVE else android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The accelerometer at rest, tilted by pitch (top edge up) and roll (right edge up), in degrees. */
    fun tilt(pitchDegrees: Double, rollDegrees: Double) {
        val x = tan(Math.toRadians(rollDegrees)).toFloat()
        val y = tan(Math.toRadians(pitchDegrees)).toFloat()
        val scale = SensorManager.GRAVITY_EARTH / sqrt(x * x + y * y + 1f)
        send(Sensor.TYPE_ACCELEROMETER, x * scale, y * scale, scale)
    }

    fun send(type: Int, vararg values: Float) {
        val event = SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type))
            .setValues(values).setTimestamp(System.nanoTime()).build()
        shadowOf(sensors).sendSensorEventToListeners(event)
        ShadowLooper.idleMainLooper()
    }

    /** A surface backed by a bitmap: what the renderer posts stays in bitmap. */
    class BitmapSurface(width: Int, height: Int) : SurfaceHolder {
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        private val frame = Rect(0, 0, width, height)
        override fun lockCanvas() = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?) = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun getSurfaceFrame() = frame
        override fun getSurface(): Surface? = null
        override fun addCallback(callback: SurfaceHolder.Callback) {}
        override fun removeCallback(callback: SurfaceHolder.Callback) {}
        override fun isCreating() = false
        override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }
}
