/*
 * CellEvent that only carries the Context given to its constructor.
 */
package app.hooks;

import android.content.Context;

import app.sync5.CellEvent;

public final class ContextHolder
        implements CellEvent {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
