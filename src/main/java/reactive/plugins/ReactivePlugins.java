/*
 * Global hooks held in volatile static fields: one may replace runnables, one may replace
 * assembled sources, and one receives reported errors. Each method reads its hook once into a
 * local, so a concurrent reassignment cannot change it mid-call, and a null hook means the value
 * passes through unchanged. reportError wraps errors not of the listed kinds, and when no handler
 * is set or the handler throws, the error goes to the current thread's uncaught exception handler.
 */
package reactive.plugins;

import fj.b_2;

import xi.e_2;

import yi.d_2;

public abstract class ReactivePlugins {
   public static volatile yi.c_2 errorHandler;
   public static volatile d_2 scheduleHandler;
   public static volatile d_2 observableHandler;

   public static Object applyUnchecked(d_2 function, Object value) {
      try {
         return function.apply(value);
      } catch (Throwable e) {
         // Any throwable from the hook, checked or not, leaves through the exception b_2.a
         // returns, so callers need no throws clause.
         throw b_2.a(e);
      }
   }

   public static boolean isHandledError(Throwable error) {
      // These five kinds are reported as they are; any other error is wrapped in e_2 first.
      if (!(error instanceof xi.c_2) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof xi.a_2)) {
         return false;
      }

      return true;
   }

   public static ti.b_2 assembleObservable(ti.b_2 source) {
      d_2 handler = observableHandler;
      return handler != null ? (ti.b_2) applyUnchecked(handler, source) : source;
   }

   public static void reportError(Throwable error) {
      yi.c_2 handler = errorHandler;
      Throwable wrapped = error;
      if (error == null) {
         wrapped = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
      } else if (!isHandledError(error)) {
         wrapped = new e_2(error);
      }

      Throwable toReport = wrapped;
      if (handler != null) {
         try {
            handler.a(wrapped);
            return;
         } catch (Throwable handlerError) {
            handlerError.printStackTrace();
            dispatchUncaught(handlerError);
            // After a failing handler the original error is still printed and dispatched, so both
            // reach the uncaught handler.
            toReport = wrapped;
         }
      }

      // no handler, or the handler failed: hand the error to the thread's uncaught exception handler
      toReport.printStackTrace();
      dispatchUncaught(toReport);
   }

   public static Runnable wrapRunnable(Runnable runnable) {
      aj.b_2.b(runnable, "run is null");
      d_2 handler = scheduleHandler;
      Runnable result = runnable;
      if (handler != null) {
         result = (Runnable) applyUnchecked(handler, runnable);
      }

      return result;
   }

   public static ti.d_2 assembleSubscriber(ti.b_2 source, ti.d_2 observer) {
      // No hook applies here; the observer comes back unchanged.
      return observer;
   }

   public static void dispatchUncaught(Throwable error) {
      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
   }
}
