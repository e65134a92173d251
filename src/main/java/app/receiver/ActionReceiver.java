package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import coroutine.ScopeLauncher;

/**
 * Hands received broadcasts that carry an action to {@link BroadcastScanner},
 * which handles them in a coroutine.
 */
public final class ActionReceiver extends BroadcastReceiver {

    /**
     * Handler that receives every broadcast this receiver accepts.
     */
    public final BroadcastScanner state;

    public ActionReceiver(BroadcastScanner state) {
        this.state = state;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BroadcastScanner state = this.state;
        ScanResultHandler pipelineContext;

        String action;
        long arrivalMs;

        action = intent != null ? intent.getAction() : null;
        // A missing intent, a missing context or a broadcast without an action is dropped before
        // any coroutine starts.
        if (context == null || action == null) {
            return;
        }

        // Read once, so the cutoff check and the handler see the same arrival time.
        arrivalMs = System.currentTimeMillis();
        // Broadcasts arriving before the scanner's minimum time are ignored.
        if (arrivalMs < BroadcastScanner.minValidTime) {
            return;
        }

        pipelineContext = new ScanResultHandler(state, arrivalMs, action, context, intent, null);
        ScopeLauncher.launchIn(state.gate, pipelineContext);
    }
}
