/*
 * Holds one ScheduleStore, set at construction and never reassigned.
 */
package app.notify;

import store.ScheduleStore;

public final class StoreHolder {
    public final ScheduleStore store;

    public StoreHolder(ScheduleStore store) {
        this.store = store;
    }
}
