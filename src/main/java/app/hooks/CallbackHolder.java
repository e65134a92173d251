/*
 * CellEvent and Timed holder of a Context, a tag and a replaceable Function1 listener, which
 * starts as DefaultCallback.INSTANCE until setListener swaps it.
 */
package app.hooks;

import android.content.Context;

import app.sync5.CellEvent;
import app.timer.Timed;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder
        implements CellEvent, Timed {

    public final Context context;
    public final String tag;

    public Function1 callback;

    public CallbackHolder(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        this.callback = DefaultCallback.INSTANCE;
    }

    @Override
    public final long getDuration() {
        // The duration is a fixed constant, the same for every instance.
        return 73305L;
    }

    @Override
    public final Function1 getListener() {
        return this.callback;
    }

    @Override
    public final void setListener(Function1 l) {
        this.callback = l;
    }
}
