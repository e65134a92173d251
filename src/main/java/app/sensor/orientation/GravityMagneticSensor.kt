/*
 * Derives orientation from the platform gravity sensor plus the magnetometer, and is offered only
 * on devices that report a gyroscope. The latest vector of each sensor is kept in its own reused
 * buffer. After both have arrived, every event recomputes the shared rotation matrix and then the
 * quaternion from it, and the base class turns that into azimuth. Accuracy forwarded to the
 * listener is the minimum of the two sensors' last values.
 */
package app.sensor.orientation

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import kotlin.math.min

internal class GravityMagneticSensor private constructor(
    activity: Activity
) : OrientationSensor(activity, sensorTypes()) {

    companion object : SensorFactory {
        private fun sensorTypes(): List<Int> = listOf(Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD)
        override fun isAvailable(manager: SensorManager, hasGyro: Boolean): Boolean =
            hasGyro && sensorTypes().all { manager.getDefaultSensor(it) != null }

        override fun create(activity: Activity): GravityMagneticSensor = GravityMagneticSensor(activity)
    }

    /**
     * Both buffers start null and are allocated on their sensor's first event, which gates the
     * matrix update below.
     */
    private var gravity: FloatArray? = null
    private var magnetic: FloatArray? = null
    /**
     * Takes the inclination matrix from getRotationMatrix.
     */
    private var rotationMatrix = FloatArray(16)

    private var magneticAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM
    private var gravityAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Events from other sensors, and a null sensor, are ignored, so accuracy only changes
        // through the two inputs.
        if (sensor == null || (sensor.type != Sensor.TYPE_GRAVITY && sensor.type != Sensor.TYPE_MAGNETIC_FIELD)) return

        if (sensor.type == Sensor.TYPE_GRAVITY) {
            gravityAccuracy = accuracy
        } else if (sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticAccuracy = accuracy
        }

        super.onAccuracyChanged(null, min(gravityAccuracy, magneticAccuracy))
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            val values = magnetic ?: FloatArray(3).also {
                magnetic = it
            }
            System.arraycopy(event.values, 0, values, 0, values.size)
        } else if (event.sensor.type == Sensor.TYPE_GRAVITY) {
            val values = gravity ?: FloatArray(3).also {
                gravity = it
            }
            System.arraycopy(event.values, 0, values, 0, values.size)
        }

        val m = magnetic
        val a = gravity

        if (m != null && a != null) {
            SensorManager.getRotationMatrix(rotation2.matrix, rotationMatrix, a, m)
            rotationQuat.setFromRotationMatrix(rotation2.matrix)
        }

        super.onSensorChanged(event)
    }
}
