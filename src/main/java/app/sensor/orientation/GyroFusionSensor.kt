/*
 * Fuses gyroscope integration with the platform rotation vector. Rotation-vector events update a
 * reference quaternion and seed the fused orientation on the first one. Each later gyroscope event
 * turns the angular rate over the elapsed time into a small rotation and applies it to the fused
 * orientation. A slerp step toward the reference, with a weight that shrinks as the two agree, is
 * then passed to the shared quaternion and matrix under the lock. Quaternions here hold w with its
 * sign flipped.
 */
package app.sensor.orientation

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import math.Quaternion
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal class GyroFusionSensor private constructor(
    activity: Activity,
    list: List<Int> = sensorTypes()
) : OrientationSensor(activity, list) {

    companion object : SensorFactory {
        private fun sensorTypes(): List<Int> = listOf(Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ROTATION_VECTOR)

        override fun isAvailable(manager: SensorManager, hasGyro: Boolean): Boolean =
            hasGyro && sensorTypes().all { manager.getDefaultSensor(it) != null }

        override fun create(activity: Activity): GyroFusionSensor = GyroFusionSensor(activity)

    }

    private val deltaQuat = Quaternion()
    private val orientation = Quaternion()

    private val sensorQuat = Quaternion()

    /**
     * Zero means no gyroscope event yet; the first one only records its time.
     */
    private var lastTimestamp = 0L
    private var lastNorm = 0.0
    private var initialized = false

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        if (sensor == null || (sensor.type != Sensor.TYPE_ROTATION_VECTOR && sensor.type != Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR)) return

        super.onAccuracyChanged(null, accuracy)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            if (lastTimestamp != 0L) {
                // Timestamps are nanoseconds, so dT is in seconds: a 20,000,000 ns gap gives 0.02
                // s.
                val dT = (event.timestamp - lastTimestamp) * 1e-9f

                var x = event.values[0]
                var y = event.values[1]
                var z = event.values[2]

                val norm = sqrt((x * x + y * y).toDouble() + z * z)
                lastNorm = norm

                // At or below 0.001 rad/s the axis is left unnormalized, avoiding division by a
                // near-zero rate.
                if (norm > 0.001) {
                    x = x / norm.toFloat()
                    y = y / norm.toFloat()
                    z = z / norm.toFloat()
                }
                // Half the rotation angle: 1 rad/s over 0.02 s gives theta 0.01.
                val theta = norm * dT / 2
                val st = sin(theta)
                val ct = cos(theta)

                deltaQuat.x = (x * st).toFloat()
                deltaQuat.y = (y * st).toFloat()
                deltaQuat.z = (z * st).toFloat()
                deltaQuat.w = (-1 * ct).toFloat()

                deltaQuat.multiply(orientation, orientation)

                val d = orientation.dot(sensorQuat)
                orientation.slerp(sensorQuat, tempDelta, slerpWeight(abs(d)))
                applyDelta(tempDelta)
                orientation.multiplyBy(tempDelta)
            }
            lastTimestamp = event.timestamp
        } else if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR || event.sensor.type == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR) {
            SensorManager.getQuaternionFromVector(quaternionValues, event.values)
            // Reordered from the platform's w,x,y,z layout to x,y,z with w negated, matching the
            // convention of deltaQuat.
            sensorQuat.set(
                quaternionValues[1],
                quaternionValues[2],
                quaternionValues[3],
                -quaternionValues[0]
            )
            if (!initialized) {
                orientation.copyFrom(sensorQuat)
                initialized = true
            }
        }

        super.onSensorChanged(event)
    }

    private val tempQuat = Quaternion()
    private val quaternionValues = FloatArray(4)
    private val tempDelta = Quaternion()

    private fun applyDelta(delta: Quaternion) {
        tempQuat.copyFrom(delta)
        // Flips w back before the values go to updateRotationMatrix.
        tempQuat.w = -tempQuat.w

        synchronized(lock) {
            rotationQuat.multiplyBy(delta)
            updateRotationMatrix(tempQuat.toArray())
        }
    }

    private fun slerpWeight(dotProduct: Float): Float {
        // Up to 0.95 agreement the full weight 1 is used; above it the weight falls cubically, so
        // 0.975 gives 1 - 0.5³ = 0.875, and 1.0 is floored at 0.025.
        if (dotProduct <= 0.95f) return 1f
        return (1f - (((dotProduct - 0.95f) / (1 - 0.95f)).toDouble().pow(3.0).toFloat())).coerceAtLeast(0.025f)
    }
}
