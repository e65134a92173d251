/*
 * Coroutine context that pairs a Throwable with a wrapped context; fold, get, minusKey and plus
 * all delegate to the wrapped context, so the stored exception is readable only through its field.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable exception;

    public ExceptionContext(Throwable exception, CoroutineContext context) {
        this.context = context;
        this.exception = exception;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public Element get(Key key) {
        return this.context.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        // The returned context is the wrapped context's sum, not an ExceptionContext, so the
        // exception does not carry over.
        return this.context.plus(other);
    }
}
