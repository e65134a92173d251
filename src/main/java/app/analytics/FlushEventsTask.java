/*
 * Moves everything pending on the manager into a batch, empties the set and passes the batch to
 * the transport with a SendCallback that can restore it. Nothing is sent when the manager is
 * disabled or no event is pending.
 */
package app.analytics;

import java.util.HashSet;

public class FlushEventsTask implements Runnable {
    public final AnalyticsManager manager;

    public FlushEventsTask(AnalyticsManager analyticsManager) {
        this.manager = analyticsManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!AnalyticsManager.isEnabled(this.manager)) {
            return;
        }
        if (AnalyticsManager.getPendingEvents(this.manager).isEmpty()) {
            return;
        }
        // The set is cloned before it is cleared, so events queued during the send go into the
        // emptied set, not into the batch in flight.
        HashSet<AnalyticsEvent> batch = (HashSet) AnalyticsManager.getPendingEvents(this.manager).clone();
        AnalyticsManager.getPendingEvents(this.manager).clear();
        AnalyticsManager.getTransport(this.manager).send(batch, new SendCallback(this, batch));
    }
}
