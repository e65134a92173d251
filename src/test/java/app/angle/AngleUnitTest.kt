/*
 * Checks AngleUnit conversion from radians. The asserts expect the sign to be dropped and each
 * result to stop at the unit's maximum: 60° gives 45 degrees, and -60° gives 100 percent.
 */
package app.angle

import org.junit.Assert.assertEquals
import org.junit.Test

class AngleUnitTest {
    @Test
    fun convertDropsTheSignAndCapsAtMax() {
        val sixty = Math.toRadians(60.0).toFloat()
        assertEquals(45f, AngleUnit.DEGREE.convert(sixty), 1e-4f)
        assertEquals(100f, AngleUnit.PERCENT.convert(-sixty), 1e-4f)
        assertEquals(12f * Math.tan(0.1).toFloat(), AngleUnit.TWELFTH.convert(-0.1f), 1e-4f)
        assertEquals("05.0°", AngleUnit.DEGREE.format(Math.toRadians(5.0).toFloat(), false))
        assertEquals("008.7", AngleUnit.PERCENT.format(Math.toRadians(5.0).toFloat(), true))
    }

    @Test
    fun everyMaxIsAQuarterTurnHalf() {
        // Every unit in all() must have a maximum of π/4 radians, which is 45°.
        for (unit in AngleUnit.all()) assertEquals(Math.PI / 4, unit.radians, 1e-6)
    }
}
