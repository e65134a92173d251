/*
 * Base for dispatchers that own one TaskScheduler, which the constructor builds from the pool
 * sizes, keep-alive and name stored just before it. Normal dispatches and yields both go to that
 * scheduler and differ only in the tail-dispatch flag. dispatchOn lets a caller supply its own
 * task context and flag.
 */
package coroutines.dispatch;

import kotlin.coroutines.CoroutineContext;

import coroutines.ExecutorDispatcher;

public abstract class SchedulerBase extends ExecutorDispatcher {
   public final int corePoolSize;
   public final int maxPoolSize;
   public final long idleKeepAliveNanos;
   public final String schedulerName;
   public TaskScheduler coroutineScheduler;

   public SchedulerBase(int corePoolSize, int maxPoolSize, long idleKeepAliveNanos, String schedulerName) {
      super();
      this.corePoolSize = corePoolSize;
      this.maxPoolSize = maxPoolSize;
      this.idleKeepAliveNanos = idleKeepAliveNanos;
      this.schedulerName = schedulerName;
      // Must stay after the four assignments, because createScheduler reads those fields. Moved
      // earlier, it would see zeros and a null name.
      this.coroutineScheduler = this.createScheduler();
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      TaskScheduler.dispatch$default(this.coroutineScheduler, block, null, false, 6, null);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      // Same path as dispatch, but with tailDispatch set to true.
      TaskScheduler.dispatch$default(this.coroutineScheduler, block, null, true, 2, null);
   }

   public final TaskScheduler createScheduler() {
      return new TaskScheduler(this.corePoolSize, this.maxPoolSize, this.idleKeepAliveNanos, this.schedulerName);
   }

   public final void dispatchOn(Runnable block, PrefetchContinuation context, boolean tailDispatch) {
      this.coroutineScheduler.dispatch(block, context, tailDispatch);
   }
}
