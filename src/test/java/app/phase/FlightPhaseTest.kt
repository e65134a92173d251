/*
 * Checks FlightPhase.isLevel. LANDING accepts small first and second values with a third near 1,
 * and rejects each one pushed past its limit. CRUISE rejects even flat, steady input.
 */
package app.phase

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FlightPhaseTest {
    @Test
    fun levelOnlyWhenFlatSteadyAndAtRest() {
        assertTrue(FlightPhase.LANDING.isLevel(0.04f, 0.01f, 1.02f, 0.05f))
        assertFalse("tilted", FlightPhase.LANDING.isLevel(0.2f, 0f, 1f, 0.05f))
        assertFalse("still moving", FlightPhase.LANDING.isLevel(0f, 0.3f, 1f, 0.05f))
        assertFalse("shaken", FlightPhase.LANDING.isLevel(0f, 0f, 1.3f, 0.05f))
        assertFalse("held up", FlightPhase.CRUISE.isLevel(0f, 0f, 1f, 0.05f))
    }
}
