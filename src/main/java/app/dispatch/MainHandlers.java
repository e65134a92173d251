/*
 * Builds one shared dispatcher bound to the main looper when the class loads. It uses an
 * asynchronous Handler, whose messages are not held back by synchronization barriers. If building
 * the handler throws anything, the failure is caught through a Kotlin `Result` and `dispatcher`
 * stays null, so callers must allow for null.
 */
package app.dispatch;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class MainHandlers {
    public static final LooperDispatcher dispatcher;
    private static volatile Choreographer choreographer;

    public static final Handler createHandler(Looper looper, boolean async) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the platform factory `createAsync` is used, called through
                // reflection.
                return (Handler) Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke((Object) null, looper);
            }
            try {
                // Before API 28 the async flag is only reachable through this three-argument
                // constructor, looked up by reflection.
                Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                return (Handler) constructor.newInstance(looper, null, true);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }
        }
        return new Handler(looper);
    }

    public static final LooperDispatcher createDispatcher(Handler handler, String name) {
        return new HandlerLooperDispatcher(handler, name);
    }

    public static LooperDispatcher createDispatcherDefault(Handler handler, String str, int mask, Object marker) {
        // Bit 0 set: the name takes its default value.
        if ((mask & 1) != 0) {
            str = null;
        }
        return createDispatcher(handler, str);
    }

    static {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(new HandlerLooperDispatcher(createHandler(Looper.getMainLooper(), true), null, 2, null));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        // A failed `Result` becomes null rather than rethrowing, so loading the class never fails
        // here.
        dispatcher = (LooperDispatcher) (!Result.isFailure_impl(result) ? result : null);
    }
}
