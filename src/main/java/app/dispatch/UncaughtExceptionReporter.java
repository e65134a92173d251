/*
 * Acts as a coroutine exception handler, registered under `CoroutineExceptionHandler.KEY`. On API
 * 26 and 27 only, it passes the exception to the pre-handler returned by
 * `Thread.getUncaughtExceptionPreHandler`; on other levels it does nothing. The reflective lookup
 * runs at most once per instance. Its outcome, a Method or null, replaces the `this` sentinel in
 * `_preHandler`, so a failed lookup is not retried.
 */
package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import app.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionReporter extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds `this` until the pre-handler lookup has run, then the method found or null.
    private volatile Object _preHandler = this;

    @Override // app.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int i = Build.VERSION.SDK_INT;
        boolean inRange = false;
        // Bounds cover exactly levels 26 and 27.
        if (26 <= i && i < 28) {
            inRange = true;
        }
        if (inRange) {
            Object handlerObject = null;
            Method preHandler = getPreHandler();
            // The pre-handler getter is static and takes no arguments, so it is invoked with a
            // null receiver.
            Object result = preHandler != null ? preHandler.invoke(null, new Object[0]) : null;
            // Any return value that is not an UncaughtExceptionHandler, including null, means the
            // exception is not forwarded.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handlerObject = result;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) handlerObject;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }


    public final Method getPreHandler() {
        Object cached = this._preHandler;
        UncaughtExceptionReporter uncaughtExceptionReporter = this;
        if (cached != uncaughtExceptionReporter) {
            return (Method) cached;
        }
        Object method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            boolean found = true;
            // Only a public static method is accepted; any other match is treated as not found.
            boolean isPublicStatic = Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers());
            if (isPublicStatic) {
                method = declaredMethod;
            }
            if (method == null) {
                found = false;
            }
            if (!found) {
                method = null;
            }
        } catch (Throwable e) {
        }
        // A volatile write makes the cached outcome visible to other threads. Concurrent first
        // calls may each run the lookup before either stores its result.
        this._preHandler = method;
        return (Method) method;
    }
    public UncaughtExceptionReporter() {
        super(CoroutineExceptionHandler.KEY);
    }


}
