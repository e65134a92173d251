/*
 * Helpers that wrap ints and longs in SuccessResult, read a success value, test an int with a
 * predicate, and map an OutcomeResult to the Outcome types Success or Failure.
 */
package app.result;

import app.outcome.FailureResult;
import app.outcome.OutcomeResult;
import app.outcome.SuccessResult;
import app.result2.Failure;
import app.result2.Outcome;
import app.result2.Success;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public abstract class ResultHelpers {
    public static final Object valueOrNull(OutcomeResult result) {
        // Any result that is not a SuccessResult, including null, yields null.
        return result instanceof SuccessResult ? ((SuccessResult) result).value : null;
    }

    public static final SuccessResult ofInt(int value) {
        return new SuccessResult(Integer.valueOf(value));
    }

    public static final SuccessResult ofLong(long value) {
        return new SuccessResult(Long.valueOf(value));
    }

    public static final OutcomeResult checkInt(int value, Function1 predicate) {
        // A true predicate gives a success holding true; false gives a failure carrying a new
        // Throwable with no message.
        return (Boolean) predicate.invoke(Integer.valueOf(value)) ? (OutcomeResult) new SuccessResult(Boolean.valueOf(true)) : new FailureResult(new Throwable());
    }

    public static final Outcome toUiState(OutcomeResult result) {
        if (result instanceof FailureResult) {
            return new Failure(((FailureResult) result).exception);
        }
        if (result instanceof SuccessResult) {
            return new Success(((SuccessResult) result).value);
        }
        // Any other OutcomeResult subtype, or null, ends here.
        throw new NoWhenBranchMatchedException();
    }
}
