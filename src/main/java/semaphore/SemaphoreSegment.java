/*
 * A segment of e0_2 whose slot array length is e_2.f(), the same value n() reports. o stores the
 * e_2.c() marker in the given slot, then calls p(). toString reports the inherited id g and the
 * identity hash.
 */
package semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

import rj.e0_2;
import rj.h0_2;

import semaphore.e_2;

public final class SemaphoreSegment extends e0_2 {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(e_2.f());

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int n() {
        return e_2.f();
    }

    @Override
    public void o(int index, Throwable cause, CoroutineContext context) {
        h0_2 takenMarker = e_2.c();
        this.getSlots().set(index, takenMarker);
        this.p();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    @Override
    public String toString() {
        // For example, id 3 and hash 12345 produce "SemaphoreSegment[id=3, hashCode=12345]".
        StringBuilder builder = (new StringBuilder()).append("SemaphoreSegment[id=").append(this.g).append(", hashCode=");
        int hash = this.hashCode();
        StringBuilder result = builder.append(hash).append(']');
        return result.toString();
    }
}
