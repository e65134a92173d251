package handler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import rx.scheduler.e_2;

/**
 * Scheduler which executes actions on the {@linkplain android.os.Looper#getMainLooper() main thread}.
 * <p>
 * The implementation uses a {@link Handler} to schedule actions.
 */
public abstract class MainThreadScheduler {
    /** A scheduler which executes actions on the Android main thread. */
    public static e_2 getMainThreadScheduler() {
        return ui.a_2.e(scheduler);
    }

    /**
     * The Callable delays loading MainSchedulerHolder until it is called, so the main-looper
     * Handler is only created on first use.
     */
    public static final e_2 scheduler =
            ui.a_2.d(new Callable() {
                @Override public e_2 call() {
                    return MainSchedulerHolder.scheduler;
                }
            });

    public abstract static class MainSchedulerHolder {
        public static final e_2 scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
