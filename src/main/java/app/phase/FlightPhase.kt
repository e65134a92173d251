package app.phase

import kotlin.math.abs

/**
 * How the device is held: LANDING lies flat (the dial's tilt arrow is active), CRUISE is held up.
 */
enum class FlightPhase {
    LANDING,
    CRUISE;

    /**
     * Level: lying flat, within sensitivity degrees of the calibrated horizontal, steady (the
     * last change is within sensitivity too) and at rest (about 1 g).
     */
    fun isLevel(inclination: Float, inclinationDelta: Float, gAcceleration: Float, sensitivity: Float): Boolean =
        this == LANDING && abs(inclination) <= sensitivity && abs(inclinationDelta) <= sensitivity &&
            abs(gAcceleration - 1f) <= REST_TOLERANCE

    private companion object {
        const val REST_TOLERANCE = 0.1f
    }
}
