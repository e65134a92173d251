/*
 * Contract with an availability check, a suspending acquire and a release.
 */
package semaphore;

import kotlin.coroutines.Continuation;

public interface Semaphore2 {

    boolean isAvailable();

    Object suspendAcquire(Object value, Continuation continuation);

    void release(Object value);
}
