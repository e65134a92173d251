package app.ble;

/**
 * Pairs a wall-clock time in milliseconds with a signal strength that may be null.
 */
public final class TimedRssi {

    public final long timestampMillis;

    public final Integer rssi;

    public TimedRssi(final long timestampMillis, final Integer rssi) {
        this.timestampMillis = timestampMillis;
        this.rssi = rssi;
    }
}
