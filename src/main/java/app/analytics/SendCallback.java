/*
 * Handles the transport's result for one batch: success only logs the status code. An error
 * returns the batch to the pending set and logs the message and status code. When that status code
 * is 0, it also posts a "network_down" value on the manager's bus.
 */
package app.analytics;

import java.util.HashSet;
import java.util.Map;

import util.holder.ValueHolder;
import jsonhttp.BufferOverflow;

public class SendCallback implements BufferOverflow {
    public final FlushEventsTask task;
    public final HashSet batch;

    public SendCallback(FlushEventsTask flushEventsTask, HashSet hashSet) {
        this.task = flushEventsTask;
        this.batch = hashSet;
    }

    @Override // jsonhttp.BufferOverflow
    public void onSuccess(Integer statusCode) {
        AnalyticsManager.getLogger(task.manager).debug("Post Analytics success with status code " + statusCode.toString());
    }

    @Override // jsonhttp.BufferOverflow
    public void onError(Map map) {
        // Put the failed batch back so it is sent with the next flush
        AnalyticsManager.getPendingEvents(task.manager).addAll(this.batch);
        // The error map is expected to hold an "error" string and an Integer "status_code"; the
        // code is unboxed below, so a missing code throws NullPointerException.
        String error = (String) map.get("error");
        Integer statusCode = (Integer) map.get("status_code");
        AnalyticsManager.getLogger(task.manager).error("Post Analytics failed with status code " + statusCode);
        AnalyticsManager.getLogger(task.manager).error("ERROR: " + error);
        // Only status 0 triggers the bus notification; any other failure is just logged.
        if (statusCode.intValue() == 0) {
            AnalyticsManager.getLogger(task.manager).debug("Sending network down notification");
            AnalyticsManager.getBus(task.manager).d(new ValueHolder("network_down"));
        }
    }
}
