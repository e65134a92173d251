/*
 * Pairs a scan manager with a PendingIntent as a SyncModule, passing null to the base constructor.
 * It keeps a listener that starts as EmptyResultLambda.INSTANCE until setListener replaces it.
 */
package app.sync5;

import android.app.PendingIntent;

import kotlin.jvm.functions.Function1;

import app.extras.Request2;
import app.location.SyncModule;

public final class ScanTask extends SyncModule {
    public final PendingIntent pendingIntent;
    public final Request2 scanManager;
    public Function1 callback;

    public ScanTask(Request2 scanManager, PendingIntent pendingIntent) {
        super(null);
        this.scanManager = scanManager;
        this.pendingIntent = pendingIntent;

        this.callback = EmptyResultLambda.INSTANCE;
    }

    @Override
    public final Function1 getListener() {
        return this.callback;
    }

    @Override
    public final void setListener(Function1 listener) {
        this.callback = listener;
    }

    @Override
    public final long getDuration() {
        // A fixed value, independent of the task's fields.
        return 86345L;
    }
}
