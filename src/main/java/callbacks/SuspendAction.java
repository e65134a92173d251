/*
 * Single-method contract: runSuspend takes a Continuation and returns an untyped Object result.
 */
package callbacks;

import kotlin.coroutines.Continuation;

/**
 * A suspending action.
 */
public interface SuspendAction {
    Object runSuspend(Continuation completion);
}
