/*
 * Suspending subscription call that takes a context, an id, an item list, a tag and a
 * PrefetchContinuation. SubscriptionDefaults calls it with the tag or the prefetch replaced by
 * null according to mask bits.
 */
package app.db.open;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SubscriptionSource {
   Object subscribe(Context context, int id, List items, String tag, PrefetchContinuation prefetch, Continuation continuation);
}
