/*
 * Receiver whose initialize step does nothing but hand its context to BootHelper.run.
 */
package com.torviza.sync;

import android.content.Context;

import app.boot.BootHelper;
import app.receiver2.ReceiverBase;

public final class DataProvider extends ReceiverBase {
    @Override
    public final void initialize(Context context) {
        BootHelper.run(context);
    }
}
