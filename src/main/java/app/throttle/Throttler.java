/*
 * Debounces tasks. Each scheduleTask call raises pendingCount and queues a ThrottledTask on a
 * single-thread scheduler after delayMillis. Each queued run lowers the count until one finds it
 * at one or less, and that run executes its own task. A burst of calls within the delay therefore
 * executes only the most recently scheduled task, once. The static accessors let ThrottledTask
 * read and change the count and lock.
 */
package app.throttle;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/** task throttler */
public class Throttler {

    /** task scheduler */
    public ScheduledExecutorService executor;

    /** task execution lock */
    public ReentrantLock lock;

    /** current task count */
    public Integer pendingCount;

    /** throttle duration (ms) */
    public long delayMillis;

    /** throttler constructor */
    public Throttler(long delayMillis) {
        this.delayMillis = delayMillis;
        this.pendingCount = 0;
        this.lock = new ReentrantLock();
        // One thread means runs happen one at a time, in the order their delays expire.
        this.executor = Executors.newScheduledThreadPool(1);
    }

    /** pending count setter */
    public static Integer setPendingCount(Throttler throttler, Integer pendingCount) {
        // Returns the value it stored, so a call can also serve as an expression.
        throttler.pendingCount = pendingCount;
        return pendingCount;
    }

    /** execution lock getter */
    public static ReentrantLock getLock(Throttler throttler) {
        return throttler.lock;
    }

    /** pending count getter */
    public static Integer getPendingCount(Throttler throttler) {
        return throttler.pendingCount;
    }

    /** task scheduler */
    public void scheduleTask(Runnable task) {
        // The count is raised before scheduling, so it already includes this run when any queued
        // run reads it.
        pendingCount++;

        executor.schedule(
                new ThrottledTask(this, task),
                delayMillis,
                TimeUnit.MILLISECONDS
        );
    }
}
