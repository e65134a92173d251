package service.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinder implements ServiceConnection {
    public final String action;
    /**
     * Holds at most one binder at a time.
     */
    public final LinkedBlockingQueue binderQueue;
    public boolean bound;
    public final Executor executor;
    public final String packageName;

    public ServiceBinder(Executor executor, String action, String packageName) {
        this.executor = executor;
        this.action = action;
        this.packageName = packageName;
        // Capacity 1: if a binder is already queued, a later onServiceConnected blocks in put
        // until that one is taken.
        this.binderQueue = new LinkedBlockingQueue(1);
    }

    public final boolean bind(Context context) {
        Intent explicitIntent = new Intent(action).setPackage(packageName);
        // The executor overload of bindService exists only from API 29; older releases deliver
        // callbacks without it.
        boolean supportsExecutor = Build.VERSION.SDK_INT >= 29;
        // Flag 1 is Context.BIND_AUTO_CREATE. The intent is explicit by package, so only that
        // package's service can answer.
        return supportsExecutor ? context.bindService(explicitIntent, 1, executor, this) : context.bindService(explicitIntent, this, 1);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        try {
            binderQueue.put(binder);
        } catch (InterruptedException interrupted) {
            // Propagate the interruption without declaring it.
            throw sneakyThrow(interrupted);
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }

    /**
     * Generic erasure lets the cast pass, so any Throwable is thrown as is; the return type only
     * lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
