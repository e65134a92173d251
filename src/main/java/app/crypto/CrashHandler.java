/*
 * Reports throwables to a shared CrashReporter on a background TaskScope while letting
 * cancellation propagate. handleException and handleUncaught both first pass the throwable to
 * handleCancellation, which rethrows any CancellationException, then clear the calling thread's
 * activeState, flush the reporter and start a report task through launchReport. handleUncaught
 * also asks exceptionFilter whether the error is fatal, remembers fatal throwables in
 * lastThrowable and rethrows them. All of this state is static and volatile, so it is shared
 * across threads.
 */
package app.crypto;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;

import app.callback.ErrorPredicate;
import app.config2.FailureState;
import app.noop.NoOpListener;
import coroutine.CoroutineBuilders;
import coroutine.CoroutineHelper;
import coroutine.DispatcherProvider;
import coroutine.SdkException;
import coroutine.TaskHandle;
import coroutine.TaskScope;

public final class CrashHandler {

    public static final CrashHandler instance = new CrashHandler();

    /**
     * Starts as a NoOpListener and is replaced by assigning this volatile field.
     */
    public static volatile CrashReporter reporter = new NoOpListener();

    public static volatile ErrorPredicate exceptionFilter;

    public static volatile WeakReference lastReported;

    public static volatile Throwable lastThrowable;

    public static volatile TaskScope scope = CoroutineHelper.createScope(DispatcherProvider.background());

    public static final ThreadLocal activeState = new ThreadLocal();

    public final void handleCancellation(Throwable th) {
        // Only CancellationException is handled here: an SdkException among them is reported
        // first, and in every case the same object is rethrown, so callers never continue past
        // this point for a cancellation.
        if (th instanceof CancellationException) {
            SdkException sdkException = th instanceof SdkException ? (SdkException) th : null;
            if (sdkException != null) {
                reportCancellation(sdkException);
            }
            throw (CancellationException) th;
        }
    }

    public final void reportCancellation(SdkException sdkException) {
        launchReport(new FailureState(sdkException, false, false));
    }

    public final void handleException(Throwable th) {
        handleCancellation(th);
        CrashReporter crashReporter = reporter;
        ThreadLocal threadLocal = activeState;
        // Only the calling thread's value is cleared; other threads keep theirs.
        if (threadLocal.get() != null) {
            threadLocal.remove();
        }
        crashReporter.flush();
        launchReport(new FailureState(th, false, false));
    }

    public final void handleUncaught(Throwable th) {
        // Identity check: the throwable last rethrown as fatal is ignored if it comes back, for
        // example when the rethrow at the end reaches this handler again.
        if (th == lastThrowable) {
            return;
        }
        handleCancellation(th);
        ErrorPredicate errorPredicate = exceptionFilter;
        // With no filter set nothing is fatal, and the throwable is only reported.
        boolean fatal = errorPredicate != null ? errorPredicate.matches(th) : false;
        CrashReporter crashReporter = reporter;
        ThreadLocal threadLocal = activeState;
        if (threadLocal.get() != null) {
            threadLocal.remove();
        }
        crashReporter.flush();
        // The fatal flag fills both boolean slots of FailureState, whereas the other paths pass
        // false for both.
        FailureState failureState = new FailureState(th, fatal, fatal);
        if (!fatal) {
            launchReport(failureState);
        } else {
            // lastThrowable is set before the report starts and before the rethrow, so a re-entry
            // with the same object returns at the top.
            lastThrowable = th;
            launchReport(failureState);
            throw rethrow(th);
        }
    }

    public final TaskHandle launchReport(FailureState failureState) {
        Reference reference = lastReported;
        Throwable th = failureState.cause;
        // A report is skipped when its cause is the same object held by lastReported; with no
        // reference held the cause is compared against null, so a null cause also starts nothing.
        if (th == (reference != null ? (Throwable) reference.get() : null)) {
            return null;
        }
        return CoroutineBuilders.start(scope, null, null, new CrashReportTask(failureState, null), 3, null);
    }

    // Throws any throwable without a checked-exception declaration.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
