/*
 * Holds a fixed delay and a replaceable Function1 listener, which starts as
 * `DiscardResultHandler.INSTANCE`. `getDuration` returns a constant that does not depend on
 * `delay`.
 */
package app.handlers;

import app.sync12.ConfigBase;

import kotlin.jvm.functions.Function1;

public final class DelayedCallback extends ConfigBase {

    public Function1 callback;
    public final long delay;

    @Override
    public final long getDuration() {
        return 76367L;
    }

    @Override
    public final Function1 getListener() {
        return callback;
    }

    @Override
    public final void setListener(Function1 listener) {
        callback = listener;
    }

    public DelayedCallback(long delay) {
        super(null);
        this.delay = delay;
        callback = DiscardResultHandler.INSTANCE;
    }
}
