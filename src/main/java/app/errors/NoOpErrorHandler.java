package app.errors;

import app.callback.ErrorPredicate;

/**
 * Error predicate that rejects every throwable, so no error ever counts as matched.
 */
public final class NoOpErrorHandler implements ErrorPredicate {

    @Override
    public final boolean matches(final Throwable throwable) {
        return false;
    }
}
