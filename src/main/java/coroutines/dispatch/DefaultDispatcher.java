/*
 * Provides the shared default dispatcher as a SchedulerBase configured from the DeviceInfo pool
 * sizes, keep-alive and name. Closing it always throws, and parallelism limits at or above the
 * core pool size return the dispatcher itself.
 */
package coroutines.dispatch;

import coroutines.CoroutineDispatcher;

import coroutines.internal.Fetcher;

public final class DefaultDispatcher extends SchedulerBase {
   public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

   public DefaultDispatcher() {
      super(DeviceInfo.corePoolSize, DeviceInfo.maxPoolSize, DeviceInfo.idleKeepAliveNanos, DeviceInfo.defaultSchedulerName);
   }

   @Override
   public void close() {
      throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
   }

   @Override
   public CoroutineDispatcher limitedParallelism(int parallelism) {
      Fetcher.checkParallelism(parallelism);
      // For example, with a core pool size of 4, a request of 8 returns this, while a request of 2
      // is handed to the superclass.
      return parallelism >= DeviceInfo.corePoolSize ? this : super.limitedParallelism(parallelism);
   }

   @Override
   public String toString() {
      return "Dispatchers.Default";
   }
}
