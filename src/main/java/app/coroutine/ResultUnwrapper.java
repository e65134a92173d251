/*
 * Extracts the payload of an Outcome: a Success yields its value, a Failure yields null, and any
 * other subtype throws NoWhenBranchMatchedException.
 */
package app.coroutine;

import kotlin.NoWhenBranchMatchedException;

import app.result2.Failure;
import app.result2.Outcome;
import app.result2.Success;

public abstract class ResultUnwrapper {
    public static final Object unwrap(Outcome outcome) {
        boolean isFailure = outcome instanceof Failure;
        Object fallback = null;
        Success success;
        // Because a Failure returns null instead of throwing, callers cannot tell a failure from a
        // Success that holds null.
        if(isFailure) {
            success = null;
        }
        else {
            if(!(outcome instanceof Success)) {
                throw new NoWhenBranchMatchedException();
            }
            success = (Success)outcome;
        }
        return success != null ? success.value : fallback;
    }
}
