/*
 * Run step for a Throttler: each scheduled run takes the throttler's lock and reads its pending
 * count. A run that finds a count above one only decrements it. The run that finds one or less
 * executes the wrapped task and resets the count to zero.
 */
package app.throttle;

public class ThrottledTask implements Runnable {

    /** wrapped task */
    public final Runnable task;

    /** throttler */
    public final Throttler throttler;

    /** throttling task constructor */
    public ThrottledTask(Throttler throttler, Runnable task) {
        this.throttler = throttler;
        this.task = task;
    }

    @Override
    public void run() {
        Throttler.getLock(throttler).lock();

        // With three tasks scheduled the count is 3; the first two runs lower it to 2 and then 1,
        // and the third sees 1, runs its task and resets it.
        if (Throttler.getPendingCount(throttler) <= 1) {
            // The task runs while the lock is held, so other runs wait until it finishes.
            task.run();
            Throttler.setPendingCount(throttler, 0);
        } else {
            Throttler.setPendingCount(throttler, Throttler.getPendingCount(throttler) - 1);
        }

        Throttler.getLock(throttler).unlock();
    }
}
