package rx.scheduler;

import java.util.concurrent.TimeUnit;

import reactive.disposable.Disposable;

public abstract class Scheduler {

    /**
     * Both are read from system properties once at class load.
     */
    public static boolean useNanoTime = Boolean.getBoolean("rx2.scheduler.use-nanotime");

    /**
     * Given in minutes, default 15, stored as nanoseconds.
     */
    public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(
            Long.getLong("rx2.scheduler.drift-tolerance", 15));

    /**
     * Retrieves or creates a new {@link Scheduler.Worker} that can be used to schedule Runnables.
     *
     * @return a {@code Worker} in which Runnables can be scheduled
     */
    public abstract Worker createWorker();

    public Disposable scheduleDirect(Runnable run) {
        // Zero delay means run as soon as the scheduler allows.
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

    public abstract static class Worker implements Disposable {

        public abstract Disposable scheduleAt(Runnable run, long timestamp, TimeUnit unit);

        public Disposable scheduleNow(Runnable run) {
            return scheduleAt(run, 0L, TimeUnit.NANOSECONDS);
        }
    }
}
