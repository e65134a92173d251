/*
 * Acts as a coroutine context element, registered under the key given at construction, that passes
 * every uncaught coroutine exception to CrashHandler.INSTANCE.
 */
package app.coroutine;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import app.crypto.CrashHandler;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public CoroutineExceptionLogger(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override  // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable throwable) {
        // The context argument is ignored, so each throwable is forwarded the same way whichever
        // coroutine raised it.
        CrashHandler.INSTANCE.handleUncaught(throwable);
    }
}
