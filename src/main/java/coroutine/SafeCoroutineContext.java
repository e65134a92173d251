/*
 * A singleton that forwards every CoroutineContext element method and the handler callback s to
 * one delegate. The delegate is obtained from Scopes.getExceptionHandler() when INSTANCE is
 * constructed. No behaviour of its own is added, so the results are whatever the delegate returns.
 */
package coroutine;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import mj.j0_2;

import app.coroutine.Scopes;

/**
 * Exception handler that forwards every call to the shared handler from {@link Scopes}.
 */
public final class SafeCoroutineContext implements j0_2 {
    public static final SafeCoroutineContext INSTANCE = new SafeCoroutineContext();
    /**
     * Fetched once per instance at construction. Since only INSTANCE is created here, all callers
     * share that single captured handler.
     */
    public final j0_2 delegate = Scopes.getExceptionHandler();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return delegate.getKey();
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public final void s(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        delegate.s(context, exception);
    }
}
