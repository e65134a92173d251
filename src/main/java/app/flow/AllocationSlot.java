/*
 * Slot that SlotPool claims with tryAcquire and drains of waiters on release.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class AllocationSlot {
    public abstract boolean tryAcquire(Object owner);

    public abstract Continuation[] takeWaiters(Object owner);
}
