package app.db.open;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class SubscriptionDefaults {
   // Bits 8 and 0x10 of the mask replace the tag and the prefetch argument with null.
   public static Object subscribeWithDefaults(SubscriptionSource source, Context context, int id, List items, String tag, PrefetchContinuation prefetch, Continuation continuation, int mask, Object superCall) {
      // Default arguments cannot be combined with a super call, so any non-null superCall is
      // rejected.
      if (superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscription");
      }
      // Other mask bits are ignored; id, items and continuation always pass through unchanged.
      return source.subscribe(context, id, items, (mask & 8) != 0 ? null : tag, (mask & 0x10) != 0 ? null : prefetch, continuation);
   }
}
