package app.scan2;

import android.bluetooth.le.ScanResult;

import app.core.DeviceScanRecord;
import app.scan.results.ScanResultMapper;
import app.sync5.LazyHolders;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ScanRecorder {

    public final LazyHolders repository;

    public ScanRecorder(LazyHolders repository) {
        this.repository = repository;
    }

    /**
     * Follows the Kotlin continuation convention: returns the suspension marker when mapping
     * suspends, otherwise the mapped record or null.
     */
    public final Object record(ScanResult result, long timestampMillis, long captureDurationMillis, Long androidSdkInt, long scanMode, Continuation continuation) {
        LazyHolders repo = this.repository;
        // Maps the BLE ScanResult into a DeviceScanRecord via ScanResultMapper.map, passing a
        // ScanRecordJson built on the held repository.
        Object mapped = ScanResultMapper.map(result, timestampMillis, captureDurationMillis, androidSdkInt, true, "happen", new ScanRecordJson(repo, null), scanMode, continuation);

        // The marker is passed back unchanged so the caller's coroutine resumes later through the
        // continuation.
        if (mapped == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return mapped;
        } else {
            // Any non-null result that is not a DeviceScanRecord makes this cast throw
            // ClassCastException.
            return mapped == null ? null : (DeviceScanRecord) mapped;
        }

    }

}
