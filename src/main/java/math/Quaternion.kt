/*
 * A mutable rotation quaternion that starts at identity (0, 0, 0, 1). Each operation writes its
 * result through set into this instance or into a given out instance, rather than returning a new
 * object. setFromRotationMatrix converts a sensor matrix, multiply composes two rotations and
 * slerp blends between them.
 */
package math

import kotlin.math.acos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A rotation quaternion (x, y, z vector part, w scalar part) for the sensor-fusion code in
 * app/sensor/orientation.
 */
class Quaternion {
    var x = 0f
    var y = 0f
    var z = 0f
    var w = 1f

    fun set(x: Float, y: Float, z: Float, w: Float) {
        this.x = x
        this.y = y
        this.z = z
        this.w = w
    }

    fun copyFrom(q: Quaternion) = set(q.x, q.y, q.z, q.w)

    /**
     * From a row-major rotation matrix of 9 or 16 values, as SensorManager writes them.
     */
    fun setFromRotationMatrix(m: FloatArray) {
        // A 16-value matrix has rows of 4, so row 1 starts at index 4. Any other size is read with
        // a stride of 3.
        val s = if (m.size == 16) 4 else 3
        val m00 = m[0]; val m01 = m[1]; val m02 = m[2]
        val m10 = m[s]; val m11 = m[s + 1]; val m12 = m[s + 2]
        val m20 = m[2 * s]; val m21 = m[2 * s + 1]; val m22 = m[2 * s + 2]
        val trace = m00 + m11 + m22
        // A positive trace means w is large, so dividing by it is steady. For example, identity
        // has trace 3, which gives k = 0.5/2 = 0.25 and w = 0.25/0.25 = 1, with x, y and z all 0.
        // Otherwise the branch is picked by the largest diagonal entry, which keeps k away from
        // zero.
        if (trace > 0) {
            val k = 0.5f / sqrt(trace + 1f)
            set((m21 - m12) * k, (m02 - m20) * k, (m10 - m01) * k, 0.25f / k)
        } else if (m00 > m11 && m00 > m22) {
            // In this branch k equals 4x; the next two branches give 4y and 4z in the same way.
            val k = 2f * sqrt(1f + m00 - m11 - m22)
            set(0.25f * k, (m01 + m10) / k, (m02 + m20) / k, (m21 - m12) / k)
        } else if (m11 > m22) {
            val k = 2f * sqrt(1f + m11 - m00 - m22)
            set((m01 + m10) / k, 0.25f * k, (m12 + m21) / k, (m02 - m20) / k)
        } else {
            val k = 2f * sqrt(1f + m22 - m00 - m11)
            set((m02 + m20) / k, (m12 + m21) / k, 0.25f * k, (m10 - m01) / k)
        }
    }

    /**
     * out = this × other; out may be this or other.
     */
    fun multiply(other: Quaternion, out: Quaternion) {
        // All four products are computed before out.set, which is why out may be this or other.
        val nx = w * other.x + x * other.w + y * other.z - z * other.y
        val ny = w * other.y + y * other.w + z * other.x - x * other.z
        val nz = w * other.z + z * other.w + x * other.y - y * other.x
        val nw = w * other.w - x * other.x - y * other.y - z * other.z
        out.set(nx, ny, nz, nw)
    }

    /**
     * Leaves this = this × q.
     */
    fun multiplyBy(q: Quaternion) = multiply(q, this)

    fun dot(q: Quaternion): Float = x * q.x + y * q.y + z * q.z + w * q.w

    /**
     * Spherical interpolation from this (t = 0) to target (t = 1), along the shorter arc.
     */
    fun slerp(target: Quaternion, out: Quaternion, t: Float) {
        var cos = dot(target)
        // q and -q describe the same rotation. Flipping the target when the dot product is
        // negative keeps the blend on the shorter arc.
        val sign = if (cos < 0) -1f else 1f
        cos *= sign
        val a: Float
        val b: Float
        // When the two rotations nearly coincide, sin(angle) is close to zero, so a plain linear
        // blend is used instead. That result is not renormalised.
        if (1f - cos > 1e-6f) {
            // Clamping to 1 stops rounding from pushing the argument past 1, where acos would
            // return NaN.
            val angle = acos(cos.coerceAtMost(1f))
            val sinAngle = sin(angle)
            a = sin((1f - t) * angle) / sinAngle
            b = sin(t * angle) / sinAngle * sign
        } else {
            a = 1f - t
            b = t * sign
        }
        out.set(a * x + b * target.x, a * y + b * target.y, a * z + b * target.z, a * w + b * target.w)
    }

    /**
     * The order is x, y, z, then the scalar w.
     */
    fun toArray(): FloatArray = floatArrayOf(x, y, z, w)
}
