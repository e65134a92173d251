/*
 * Static helpers that read the record, device, signal strength and a millisecond timestamp from an
 * Android ScanResult.
 */
package app.scan.result;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import app.time.LazyHolder;

import java.util.concurrent.TimeUnit;

public abstract class ScanResultUtils {

    public static final ScanRecord scanRecord(final ScanResult receiver) {
        return receiver.getScanRecord();
    }

    public static final BluetoothDevice device(final ScanResult receiver) {
        return receiver.getDevice();
    }

    public static final Long timestampMillis(final ScanResult receiver) {

        Long l;
        Number number = receiver.getTimestampNanos();
        if (number != null) {
            long longValue = number.longValue();
            // The nanosecond timestamp is cut to milliseconds and added to the base value from
            // LazyHolder; for example, base 1000 and 5,000,000 ns give 1005.
            long baseMillis = ((Number) LazyHolder.lazyService.getValue()).longValue();
            l = baseMillis + TimeUnit.NANOSECONDS.toMillis(longValue);
        } else {
            // With no nanosecond timestamp the result is null, not the base value alone.
            l = null;
        }
        return l;
    }

    public static final Integer rssi(final ScanResult receiver) {
        return receiver.getRssi();
    }
}
