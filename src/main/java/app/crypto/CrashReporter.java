/*
 * Receives failure reports: CrashHandler calls flush before each report launch, and report has the
 * Kotlin suspend shape, taking a Continuation.
 */
package app.crypto;

import kotlin.coroutines.Continuation;

import app.config2.FailureState;

public interface CrashReporter {
    void flush();

    Object report(FailureState failureState, Continuation continuation);
}
