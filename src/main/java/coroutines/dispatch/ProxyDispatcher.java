/*
 * Sends every block onto DefaultDispatcher.INSTANCE's scheduler tagged with
 * DeviceInfo.proxyTaskContext, so its work shares the default pool. Yields go the same way with
 * the tail flag set.
 */
package coroutines.dispatch;

import kotlin.coroutines.CoroutineContext;

import coroutines.CoroutineDispatcher;

import coroutines.internal.Fetcher;

public final class ProxyDispatcher extends CoroutineDispatcher {
   public static final ProxyDispatcher INSTANCE = new ProxyDispatcher();

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      DefaultDispatcher.INSTANCE.dispatchOn(block, DeviceInfo.proxyTaskContext, false);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      DefaultDispatcher.INSTANCE.dispatchOn(block, DeviceInfo.proxyTaskContext, true);
   }

   @Override
   public CoroutineDispatcher limitedParallelism(int parallelism) {
      Fetcher.checkParallelism(parallelism);
      // The cutoff is the max pool size, not the core size. For example, with a max of 64, any
      // request of 64 or more returns this.
      return parallelism >= DeviceInfo.maxPoolSize ? this : super.limitedParallelism(parallelism);
   }
}
