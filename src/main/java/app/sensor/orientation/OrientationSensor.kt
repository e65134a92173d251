/*
 * Base listener that turns sensor events into compass readings. Subclasses keep the protected
 * rotation matrix and quaternion current from their own sensors. On every event this class smooths
 * extra readings, reads azimuth from the matrix, adds declination and the display rotation, and
 * calls the listener. start registers the subclass sensors plus the magnetometer and records them
 * in rating-dialog metadata, and createFor picks the first subclass whose sensors exist.
 */
package app.sensor.orientation

import android.app.Activity
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import math.Quaternion
import math.RotationMatrix
import rate.dialog.RateDialogManager
import kotlin.math.sqrt

abstract class OrientationSensor protected constructor(
    activity: Activity,
    private val sensorTypes: List<Int>,
) : SensorEventListener {

    interface Listener {
        fun onOrientation(
            azimuth: Float,
            pitch: Float,
            magnitude: Float?,
            matrix: FloatArray,
            quaternion: Float,
        )

        fun onAccuracy(accuracy: Int)
    }

    private var listener: Listener? = null
    /**
     * Degrees added to the azimuth; NaN is stored as 0.
     */
    private var declination: Float = 0f

    private val manager =
        activity.applicationContext.getSystemService(Activity.SENSOR_SERVICE) as SensorManager

    private var accuracy = SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM

    /**
     * Display rotation in degrees, fixed at construction: 0, 90, 180 or 270.
     */
    private var screenRotationAngle: Int = 0

    private val figures = FloatArray(3)

    private val rot = RotationMatrix()
    private val quaternion = Quaternion()

    private var magnitude: Float? = null

    /* Compas */
    private var headingCorrectedAzimuth: Float = 0f

    /**
     * Held by computeOrientation and by subclasses while they update the rotation state.
     */
    protected val lock: Any = Any()

    init {
        // Поворот дисплея
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        @Suppress("DEPRECATION")
        val rotation = display.rotation
        screenRotationAngle = rotation * 90

        val dialogManager: RateDialogManager = RateDialogManager.instance
        dialogManager.addMetaNumber("screenRotation", screenRotationAngle)
    }

    protected val rotation2: RotationMatrix
        get() = rot

    protected val rotationQuat: Quaternion
        get() = quaternion

    fun computeOrientation(matrix: FloatArray) {
        synchronized(lock) {
            // Fills matrix with azimuth, pitch and roll in radians from the current rotation
            // matrix.
            SensorManager.getOrientation(rot.matrix, matrix)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setDeclination(declination: Float) {
        this.declination = if (declination.isNaN()) 0f else declination
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        this.accuracy = accuracy
        listener?.onAccuracy(accuracy)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR || event.sensor.type == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) {
            if (event.values.size > 4) {
                // Exponential smoothing keeping 95% of the old value: old 0 and new 0.2 give 0.01.
                headingCorrectedAzimuth = headingCorrectedAzimuth * 0.95f + event.values[4] * (1 - 0.95f)
            }
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            val newMagnitude = sqrt(
                event.values[0] * event.values[0] +
                        event.values[1] * event.values[1] +
                        event.values[2] * event.values[2]
            )

            // The first reading is taken as is; later ones are blended 95/5, so 40 then 50 gives
            // 40.5.
            magnitude = magnitude?.let { magnitude ->
                magnitude * 0.95f + newMagnitude * (1 - 0.95f)
            } ?: newMagnitude
        }

        listener?.apply {
            computeOrientation(figures)
            // For example, -90° plus declination 5 plus display 90 gives 5, and 365 % 360 is 5;
            // adding 360 first turns negative sums above -360 into positive angles.
            val shiftAzimuth = Math.toDegrees(figures[0].toDouble()).toFloat() + declination + screenRotationAngle
            val azimuth = (shiftAzimuth + 360) % 360

            // Pitch is always passed as 0, and the raw radian triple goes out as matrix.
            onOrientation(
                if (azimuth.isNaN()) 0f else azimuth,
                0f,
                magnitude,
                figures,
                headingCorrectedAzimuth
            )
        }
    }

    fun start() {
        // Unregistering first keeps a repeated start from registering twice.
        manager.unregisterListener(this)
        onAccuracyChanged(null, accuracy)
        val array = JsonArray()

        // The magnetometer is moved or added to the end, so it is registered once for every
        // subclass and feeds magnitude; gyroscope plus rotation vector becomes those two followed
        // by the magnetic field.
        val types = sensorTypes.filter { it != Sensor.TYPE_MAGNETIC_FIELD } + listOf(Sensor.TYPE_MAGNETIC_FIELD)

        // Types with no default sensor are skipped.
        types.mapNotNull {
            manager.getDefaultSensor(it)
        }.forEach { sensor ->
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
            val obj = JsonObject()
            obj.addProperty("vendor", sensor.vendor)
            obj.addProperty("type", sensor.type)
            obj.addProperty("name", sensor.name)
            array.add(obj)
        }

        val dialogManager: RateDialogManager = RateDialogManager.instance
        dialogManager.addMetaElement("sensors", array)
    }

    fun stop() {
        manager.unregisterListener(this)
    }

    /**
     * Stays null while passing raw values works. It is set once the platform rejects them, and
     * from then on only the first four values are used.
     */
    private var orientation: FloatArray? = null

    fun updateRotationMatrix(values: FloatArray) {
        if (orientation == null) {
            try {
                SensorManager.getRotationMatrixFromVector(rot.matrix, values)
            } catch (e: IllegalArgumentException) {
                // The buffer is used immediately below, so this call still updates the matrix.
                orientation = FloatArray(4)
            }
        }

        orientation?.let {
            // Requires at least four values.
            System.arraycopy(values, 0, it, 0, 4)
            SensorManager.getRotationMatrixFromVector(rot.matrix, it)
        }
    }

    companion object {

        /**
         * Factories are tried in preference order; returns null when none is available.
         */
        fun createFor(activity: Activity): OrientationSensor? {
            val manager =
                activity.applicationContext.getSystemService(Activity.SENSOR_SERVICE) as SensorManager
            val hasGyro = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
            val factories = listOf(
                GyroFusionSensor,
                GameRotationSensor,
                GravityMagneticSensor,
                GravityAccelSensor
            )

            return factories.firstOrNull { it.isAvailable(manager, hasGyro) }?.create(activity)
        }
    }

    interface SensorFactory {
        fun isAvailable(manager: SensorManager, hasGyro: Boolean): Boolean
        fun create(activity: Activity): OrientationSensor
    }
}
