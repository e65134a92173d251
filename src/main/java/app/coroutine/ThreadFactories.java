/*
 * Creates a two-thread fixed executor whose threads come from the default thread factory and carry
 * a wrapping uncaught-exception handler. For each thread, handlerFactory supplies an original
 * handler. The wrapper sends NullPointerExceptions to one callback. Any other throwable goes to a
 * second callback and then on to that original handler.
 */
package app.coroutine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public abstract class ThreadFactories {
    public static ExecutorService newExecutor() {
        return ThreadFactories.newFixedPool(UncaughtHandlerGetter.INSTANCE, SilentErrorHandler.INSTANCE, SilentFailureHandler.INSTANCE);
    }

    public static final ExecutorService newFixedPool(Function1 handlerFactory, Function1 onNullPointer, Function1 onError) {
        // Every thread the pool creates passes through createThread, including replacements for
        // workers that die, so each one gets the wrapper.
        return Executors.newFixedThreadPool(2, (Runnable runnable) -> ThreadFactories.createThread(handlerFactory, onNullPointer, onError, runnable));
    }

    public static final Thread createThread(Function1 handlerFactory, Function1 onNullPointer, Function1 onError, Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        // This runs before setUncaughtExceptionHandler, so handlerFactory sees the fresh thread
        // before the wrapper is installed. The wrapper closes over the handler obtained here.
        Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler)handlerFactory.invoke(thread);
        thread.setUncaughtExceptionHandler((Thread failedThread, Throwable throwable) -> ThreadFactories.onUncaughtException(onNullPointer, onError, handler, failedThread, throwable));
        return thread;
    }

    // NullPointerExceptions go only to the first callback; anything else is reported and then forwarded to the thread's previous handler.
    public static final void onUncaughtException(Function1 onNullPointer, Function1 onError, Thread.UncaughtExceptionHandler handler, Thread thread, Throwable throwable) {
        if(throwable instanceof NullPointerException) {
            onNullPointer.invoke(throwable);
            return;
        }
        onError.invoke(throwable);
        // If the factory returned null, non-NPE throwables reach only onError.
        if(handler != null) {
            handler.uncaughtException(thread, throwable);
        }
    }
}
