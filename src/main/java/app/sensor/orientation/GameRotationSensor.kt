/*
 * Supplies orientation from the platform rotation vector sensor. Each rotation-vector event is
 * turned into the shared rotation matrix and quaternion before the base class derives azimuth, and
 * only rotation-vector accuracy reaches the listener.
 */
package app.sensor.orientation

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

internal open class GameRotationSensor private constructor(
    activity: Activity,
) : OrientationSensor(activity, sensorTypes()) {

    companion object : SensorFactory {
        private fun sensorTypes(): List<Int> = listOf(Sensor.TYPE_ROTATION_VECTOR)

        /**
         * Needs only a rotation vector sensor; the gyroscope flag plays no part.
         */
        override fun isAvailable(manager: SensorManager, hasGyro: Boolean): Boolean =
            manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null

        override fun create(activity: Activity): GameRotationSensor = GameRotationSensor(activity)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        if (sensor == null || (sensor.type != Sensor.TYPE_ROTATION_VECTOR && sensor.type != Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR)) return
        super.onAccuracyChanged(null, accuracy)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR || event.sensor.type == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) {
            updateRotationMatrix(event.values)
            // The quaternion is derived from the matrix just written, so the two stay in step.
            rotationQuat.setFromRotationMatrix(rotation2.matrix)
        }
        super.onSensorChanged(event)
    }
}
