/*
 * Groups seven Kotlin lazy values, each computed by its initializer's INSTANCE on the first
 * getValue and then cached; constructing LazyHolders runs none of the initializers. The assignment
 * order in the constructor therefore does not decide when any value is built.
 */
package app.sync5;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolders {
   public final Lazy batchLazy;
   public final Lazy delayLazy;
   public final Lazy intervalLazy;
   public final Lazy limitLazy;
   public final Lazy retryLazy;
   public final Lazy sizeLazy;
   public final Lazy timeoutLazy;

   public LazyHolders() {
      this.timeoutLazy = LazyKt.lazy(TimeoutInitializer.INSTANCE);
      this.retryLazy = LazyKt.lazy(RetryInitializer.INSTANCE);
      this.delayLazy = LazyKt.lazy(DelayInitializer.INSTANCE);
      this.batchLazy = LazyKt.lazy(BatchInitializer.INSTANCE);
      this.limitLazy = LazyKt.lazy(LimitInitializer.INSTANCE);
      this.sizeLazy = LazyKt.lazy(SizeInitializer.INSTANCE);
      this.intervalLazy = LazyKt.lazy(IntervalInitializer.INSTANCE);
   }
}
