/*
 * Decorates an upstream f_2 so that each collection goes through a TransformCollector built from
 * the downstream collector and the BatteryMonitor.
 */
package app.battery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pj.f_2;
import pj.g_2;

public final class FlowWrapper implements f_2 {
   public final BatteryMonitor transform;
   public final f_2 upstream;

   public FlowWrapper(f_2 upstream, BatteryMonitor transform) {
      this.upstream = upstream;
      this.transform = transform;
   }

   @Override
   public Object a(g_2 collector, Continuation continuation) {
      Object result = this.upstream.a(new TransformCollector(collector, this.transform), continuation);
      // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other upstream
      // result becomes Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
