/*
 * Lets a caller run a job and then block until another thread delivers a result through setResult.
 * The shared Slot holds the value and a ready flag, which setResult writes under this object's
 * monitor before notifying.
 */
package net.syrovel;

import java.util.concurrent.atomic.AtomicReference;

public class SyncSlot {
	public AtomicReference<Slot> state = new AtomicReference<>(new Slot());

	public Object runAndGet(Runnable job) {
		job.run();
		// Skips the lock when the result is already present. Nothing resets the slot, so later
		// calls return at once with the latest stored value.
		if (!Slot.readyFlag((Slot) state.get())) awaitReady();
		return Slot.storedValue((Slot) state.get());
	}

	public final void awaitReady() {
		synchronized (this) {
			// Loops so that a wakeup re-checks the flag instead of assuming it is set.
			while (!((Slot) state.get()).isReady()) {
				try {
					this.wait();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public void setResult(Object result) {
		synchronized (this) {
			Slot slot = (Slot) state.get();
			slot.setValue(result);
			slot.markReady();
			this.notify();
		}
	}

	public static class Slot {
		public boolean ready;
		public Object value;

		public static boolean readyFlag(Slot slot) {
			return slot.ready;
		}

		public static Object storedValue(Slot slot) {
			return slot.value;
		}

		public void setValue(Object value) {
			this.value = value;
		}

		public boolean isReady() {
			return ready;
		}

		public void markReady() {
			ready = true;
		}
	}
}
