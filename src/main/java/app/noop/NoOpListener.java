/*
 * A CrashReporter that does nothing. flush is empty, and report ignores its state and returns Unit
 * at once without suspending.
 */
package app.noop;

import app.config2.FailureState;
import app.crypto.CrashReporter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpListener implements CrashReporter {
    @Override  // app.crypto.CrashReporter
    public void flush() {
    }

    @Override  // app.crypto.CrashReporter
    public Object report(FailureState state, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
