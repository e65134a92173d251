/*
 * Runs runnables on an Android Handler by posting each one as a delayed Message, optionally marked
 * asynchronous. The scheduler-level c posts directly. Workers from a() tag each of their messages
 * with the worker itself as Message.obj, so disposing a worker removes all of its pending posts in
 * one call. Every runnable is first passed through gj.a_2.e and wrapped in a HandlerRunnableTask.
 * That task catches anything thrown during run and hands it to gj.a_2.d.
 */
package handler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import rx.scheduler.e_2;

public final class HandlerScheduler extends e_2 {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    /**
     * Each call creates a new worker sharing this scheduler's handler and async flag.
     */
    @Override public e_2.a_2 a() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public wi.a_2 c(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        run = gj.a_2.e(run);
        HandlerRunnableTask sched = new HandlerRunnableTask(handler, run);
        Message message = Message.obtain(handler, sched);
        // Asynchronous messages are not held back by the Looper's synchronization barriers.
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is converted to milliseconds, so 2 SECONDS posts after 2000 ms. These messages
        // carry no obj token, so worker disposal never removes them.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return sched;
    }

    public static final class HandlerWorker extends e_2.a_2 {
        public final Handler handler;
        public final boolean async;

        /**
         * volatile because b() may run on a different thread from c().
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public void b() {
            disposed = true;
            // The worker itself is the token matched against Message.obj, so only this worker's
            // messages are dropped.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public wi.a_2 c(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                // Once disposed, nothing is posted and wi.b_2.a() is returned instead.
                return wi.b_2.a();
            }
            run = gj.a_2.e(run);
            HandlerRunnableTask scheduled = new HandlerRunnableTask(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to b().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return wi.b_2.a();
            }

            return scheduled;
        }
    }

    public static final class HandlerRunnableTask
            implements Runnable, wi.a_2 {
        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed;

        public HandlerRunnableTask(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void b() {
            // Removes any still-pending post of this task from the handler queue.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                // The Throwable is passed to gj.a_2.d instead of propagating into the Looper.
                gj.a_2.d(t);
            }
        }
    }
}
