/*
 * Single-method test that decides whether a given Throwable counts as a match.
 */
package app.callback;

public interface ErrorPredicate {
   boolean matches(Throwable error);
}
