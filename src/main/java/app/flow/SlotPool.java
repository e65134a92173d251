/*
 * Pool of AllocationSlot objects that grows its array on demand; acquire claims a free slot, and
 * release frees one and resumes any continuations waiting on it. The slot array, the count of
 * claimed slots and the next search index are guarded by the pool's own monitor. Subclasses supply
 * the array and slot factories.
 */
package app.flow;

import java.util.Arrays;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SlotPool {
    public AllocationSlot[] slots;
    public int count;
    public int nextIndex;

    public static final int countOf(SlotPool pool) {
        return pool.count;
    }

    public static final AllocationSlot[] slotsOf(SlotPool pool) {
        return pool.slots;
    }

    public final AllocationSlot acquire() {
        synchronized (this) {
            AllocationSlot[] array = this.slots;
            if (array == null) {
                // The first acquire creates a two-slot array; after that the array doubles
                // whenever every slot is claimed, e.g. from 2 to 4 once count reaches 2.
                array = createSlots(2);
                this.slots = array;
            } else if (this.count >= array.length) {
                Object result = Arrays.copyOf(array, array.length * 2);
                array = (AllocationSlot[]) result;
                this.slots = array;
            }

            // The search starts at nextIndex, fills null entries lazily and wraps to 0; it loops
            // until some slot's tryAcquire succeeds, and a claim at the last index leaves
            // nextIndex at 0.
            int i = this.nextIndex;
            while (true) {
                AllocationSlot slot = array[i];
                if (slot == null) {
                    slot = this.createSlot();
                    array[i] = slot;
                }

                i++;
                if (i >= array.length) {
                    i = 0;
                }

                if (slot.tryAcquire(this)) {
                    this.nextIndex = i;
                    ++this.count;
                    return slot;
                }
            }
        }
    }

    public final void release(AllocationSlot slot) {
        Continuation[] waiters;
        synchronized (this) {
            --this.count;
            if (this.count == 0) {
                // Once the pool is empty, the next search starts again from index 0.
                this.nextIndex = 0;
            }
            waiters = slot.takeWaiters(this);
        }

        // Waiters are resumed with Unit after the lock is released, so their code does not run
        // while the monitor is held.
        int i = 0;

        for (int length = waiters.length; i < length; ++i) {
            Continuation waiter = waiters[i];
            if (waiter != null) {
                Result.Companion companion = Result.Companion;
                waiter.resumeWith(Result.constructor_impl(Unit.INSTANCE));
            }
        }
    }

    public abstract AllocationSlot[] createSlots(int size);

    public abstract AllocationSlot createSlot();

    public final int getCount() {
        return this.count;
    }

    public final AllocationSlot[] getSlots() {
        return this.slots;
    }
}
