/*
 * An error predicate that accepts every Throwable, null included, without looking at it.
 */
package app.notify;

import app.callback.ErrorPredicate;

public final class AnyErrorPredicate implements ErrorPredicate {
    @Override // app.callback.ErrorPredicate
    public final boolean matches(Throwable th) {
        return true;
    }
}
