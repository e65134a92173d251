package orientation

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.phase.FlightPhase
import fr.brirorio.level.LevelApplication
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Turns the accelerometer's gravity reading into ServiceLocator snapshots, published through
 * LevelApplication.getPendingLocation(). Pitch turns about the device's x axis (top edge up is
 * positive), roll about its y axis (right edge up is positive).
 */
class OrientationSource private constructor(context: Context) : SensorEventListener {

    private val manager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** Tolerance in degrees under which a steady, flat device counts as level. */
    var sensitivity = 0.05f

    private var rawPitch = 0f
    private var rawRoll = 0f
    private var pitchOffset = 0f
    private var rollOffset = 0f
    private var lastInclination: Float? = null

    fun start(activity: Activity) {
        manager.unregisterListener(this)
        manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stop() {
        manager.unregisterListener(this)
        lastInclination = null
    }

    /** The present position reads level from now on. */
    fun calibrate() {
        pitchOffset = rawPitch
        rollOffset = rawRoll
    }

    fun reset() {
        pitchOffset = 0f
        rollOffset = 0f
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val (x, y, z) = event.values
        val g = sqrt(x * x + y * y + z * z)
        if (g == 0f) return
        rawPitch = atan2(y, z)
        rawRoll = atan2(x, z)
        val pitch = rawPitch - pitchOffset
        val roll = rawRoll - rollOffset
        val tanPitch = tan(pitch)
        val tanRoll = tan(roll)
        val tiltAngle = atan(sqrt(tanPitch * tanPitch + tanRoll * tanRoll))
        val inclination = Math.toDegrees(tiltAngle.toDouble()).toFloat()
        val delta = lastInclination?.let { abs(inclination - it) } ?: 0f
        lastInclination = inclination
        // lying flat means gravity mostly along the screen's normal
        val phase = if (abs(z) >= sqrt(x * x + y * y)) FlightPhase.LANDING else FlightPhase.CRUISE
        val correction = Math.toDegrees(sqrt(pitchOffset * pitchOffset + rollOffset * rollOffset).toDouble())
        LevelApplication.pendingLocation.onNext(
            ServiceLocator(
                phase, pitch, roll, tiltAngle, atan2(tanRoll, tanPitch), inclination, delta,
                g / SensorManager.GRAVITY_EARTH, correction.roundToInt()
            )
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private var instance: OrientationSource? = null

        fun getInstance(activity: Activity): OrientationSource =
            instance ?: OrientationSource(activity).also { instance = it }
    }
}
