/*
 * Shared zero-length Continuation array for cases with no waiters to return.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class ContinuationArrays {
    public static final Continuation[] EMPTY = new Continuation[0];
}
