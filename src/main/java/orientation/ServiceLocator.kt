package orientation

import app.phase.FlightPhase

/**
 * One orientation snapshot: pitch, roll, tiltAngle and tiltDirection in radians; inclination and
 * inclinationDelta in degrees; gAcceleration in g; calibrationStatus the calibration's correction
 * in whole degrees (0 when not calibrated).
 */
data class ServiceLocator(
    val phase: FlightPhase,
    val pitch: Float,
    val roll: Float,
    val tiltAngle: Float,
    val tiltDirection: Float,
    val inclination: Float,
    val inclinationDelta: Float,
    val gAcceleration: Float,
    val calibrationStatus: Int,
) {
    companion object {
        val default = ServiceLocator(FlightPhase.LANDING, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 0)
    }
}
