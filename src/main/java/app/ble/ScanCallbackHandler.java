/*
 * Receives Bluetooth LE scan callbacks and hands each single result or batch of results to i_2.d
 * together with the shared scope. The work is carried by a ScanResultProcessor or
 * ScanBatchCollector built from the owner, decoder, sink and session id. A scan failure becomes a
 * Throwable whose message is the error code, passed to the scope's w method. Null results or
 * batches are dropped without further work.
 */
package app.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import app.scan2.ScanRecorder;

import java.util.List;

import mj.i_2;

import app.channel.r_2;

public final class ScanCallbackHandler extends ScanCallback {

    public final r_2 scope;

    public final SegmentContent owner;

    public final RSSIDecoder decoder;

    public final ScanRecorder sink;

    public final long sessionId;

    public ScanCallbackHandler(final r_2 scope, final SegmentContent scanner, final RSSIDecoder decoder, final ScanRecorder sink, final long sessionId) {
        this.scope = scope;
        this.owner = scanner;
        this.decoder = decoder;
        this.sink = sink;
        this.sessionId = sessionId;
    }

    @Override
    public final void onBatchScanResults(final List results) {

        super.onBatchScanResults(results);

        // A null batch list is ignored silently rather than being passed on as an empty batch.
        if (results == null) {
            return;
        }

        r_2 channelScope = this.scope;
        i_2.d(channelScope, null, null, new ScanBatchCollector(this.owner, results, channelScope, this.decoder, this.sink, this.sessionId, null), 3, (Object) null);
    }

    @Override
    public final void onScanFailed(final int errorCode) {
        super.onScanFailed(errorCode);
        this.scope.w(new Throwable(String.valueOf(errorCode)));
    }

    @Override
    public final void onScanResult(final int callbackType, final ScanResult result) {
        super.onScanResult(callbackType, result);

        if (result == null) {
            return;
        }

        TimeProvider clock = owner.clock;
        // Throws NullPointerException if the owner's clock is null, even though the timestamp
        // below is read directly from System.currentTimeMillis rather than from that clock.
        clock.getClass();
        // The time is captured when the callback fires, before the result is handed off, so it
        // reflects when the result arrived.
        long timestampMillis = Long.valueOf(System.currentTimeMillis()).longValue();
        r_2 channelScope = this.scope;
        i_2.d(channelScope, null, null, new ScanResultProcessor(this.decoder, result, this.owner, this.sink, timestampMillis, this.sessionId, channelScope, null), 3, (Object) null);
    }
}
