package math

/**
 * A 4×4 row-major rotation matrix, in the layout SensorManager's getRotationMatrix* and
 * getOrientation use; identity until written.
 */
class RotationMatrix {
    val matrix = FloatArray(16).also { m -> for (i in 0 until 4) m[i * 5] = 1f }
}
