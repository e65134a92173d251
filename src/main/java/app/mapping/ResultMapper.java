/*
 * Builds ErrorResult values and turns a Result2 into an Outcome: an ErrorResult becomes a Failure
 * carrying its error, and a SuccessResult becomes a Success carrying its value.
 */
package app.mapping;

import kotlin.NoWhenBranchMatchedException;

import app.result2.Failure;
import app.result2.Outcome;
import app.result2.Success;

import app.response.ErrorResult;
import app.response.Result2;
import app.response.SuccessResult;

public abstract class ResultMapper {

    public static final ErrorResult create(long id, Throwable error, long timestamp, String message, long duration) {
        return new ErrorResult(id, error, timestamp, message, duration);
    }

    public static final ErrorResult fromThrowable(Throwable error) {
        // Fills in id 0, the current wall-clock time and an empty message, and passes null for the
        // duration.
        return new ErrorResult(0L, error, System.currentTimeMillis(), "", null);
    }

    public static final Outcome toOutcome(Result2 result) {
        Outcome outcome;
        if (result instanceof ErrorResult) {
            outcome = new Failure(((ErrorResult) result).error);
        } else {
            // Any other Result2 type, and null, ends here with NoWhenBranchMatchedException.
            if (!(result instanceof SuccessResult)) {
                throw new NoWhenBranchMatchedException();
            }
            outcome = new Success(((SuccessResult) result).value);
        }
        return outcome;
    }

}
