package measurement.adapter;

import g7.s7_2;

/**
 * Common supertype for the s7_2 adapters; it declares nothing itself.
 */
public abstract class BaseMeasurementAdapter implements s7_2 {
}
