/*
 * Tests Quaternion against rotations about z built by aboutZ. It covers conversion from 3×3 and
 * 4×4 row-major rotation matrices, including a half turn with negative trace, and composition by
 * multiplication, also when the output aliases an input. It also checks that slerp takes the
 * shorter arc for a negated target.
 */
package math

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import kotlin.math.cos
import kotlin.math.sin

class QuaternionTest {
    /**
     * Sets (x, y, z, w) = (0, 0, sin(θ/2), cos(θ/2)); for 90° that gives (0, 0, 0.7071, 0.7071).
     */
    private fun aboutZ(degrees: Double) = Quaternion().apply {
        val half = Math.toRadians(degrees) / 2
        set(0f, 0f, sin(half).toFloat(), cos(half).toFloat())
    }

    @Test
    fun fromRotationMatrixOf9Or16Values() {
        // Read row by row, this is a 90° turn about z.
        val nine = floatArrayOf(0f, -1f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
        val sixteen = floatArrayOf(0f, -1f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
        val expected = aboutZ(90.0).toArray()
        assertArrayEquals(expected, Quaternion().apply { setFromRotationMatrix(nine) }.toArray(), 1e-5f)
        assertArrayEquals(expected, Quaternion().apply { setFromRotationMatrix(sixteen) }.toArray(), 1e-5f)
        // a half turn about x: the trace is negative
        val halfTurn = floatArrayOf(1f, 0f, 0f, 0f, -1f, 0f, 0f, 0f, -1f)
        assertArrayEquals(floatArrayOf(1f, 0f, 0f, 0f), Quaternion().apply { setFromRotationMatrix(halfTurn) }.toArray(), 1e-5f)
    }

    @Test
    fun multiplyIntoItselfComposesRotations() {
        val q = aboutZ(30.0)
        q.multiplyBy(aboutZ(60.0))
        assertArrayEquals(aboutZ(90.0).toArray(), q.toArray(), 1e-5f)
        val other = aboutZ(45.0)
        // Here other is both a factor and the output.
        aboutZ(45.0).multiply(other, other)
        assertArrayEquals(aboutZ(90.0).toArray(), other.toArray(), 1e-5f)
    }

    @Test
    fun slerpTakesTheShorterArc() {
        val out = Quaternion()
        aboutZ(0.0).slerp(aboutZ(90.0), out, 0.5f)
        assertArrayEquals(aboutZ(45.0).toArray(), out.toArray(), 1e-5f)
        // -q is the same rotation as q: halfway is still 45°
        val negated = aboutZ(90.0).apply { set(-x, -y, -z, -w) }
        aboutZ(0.0).slerp(negated, out, 0.5f)
        assertArrayEquals(aboutZ(45.0).toArray(), out.toArray(), 1e-5f)
    }
}
