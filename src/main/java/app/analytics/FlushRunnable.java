/*
 * Clears the manager's scheduled flag so that the next enqueue arranges a fresh flush.
 */
package app.analytics;

public class FlushRunnable implements Runnable {
    public final AnalyticsManager manager;

    public FlushRunnable(AnalyticsManager analyticsManager) {
        this.manager = analyticsManager;
    }

    @Override
    public void run() {
        AnalyticsManager.setScheduled(this.manager, false);
    }
}
