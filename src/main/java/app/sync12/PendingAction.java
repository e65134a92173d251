package app.sync12;

import kotlin.jvm.functions.Function1;

public final class PendingAction extends Action {

    public final long delay;
    public final int retries;
    public Function1 callback;

    public PendingAction(long delay, int retries) {
        super(null);
        this.delay = delay;
        this.retries = retries;
        // Starts as NoOpConsumer.INSTANCE, so getListener returns non-null until setListener is
        // given null.
        this.callback = NoOpConsumer.INSTANCE;
    }

    @Override
    public final long getDuration() {
        // A fixed value that does not depend on delay or retries.
        return 73466L;
    }

    @Override
    public final Function1 getListener() {
        return this.callback;
    }

    @Override
    public final void setListener(Function1 function1) {
        this.callback = function1;
    }
}
