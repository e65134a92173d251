/*
 * Wraps a fixed list in an AbstractCacheBase subclass. Its listener starts as
 * EmptyResultHandler.INSTANCE and can be replaced, and it reports a constant duration.
 */
package app.flow2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.sync12.AbstractCacheBase;

public final class ListFlow extends AbstractCacheBase {
   public final List items;
   public Function1 listener;

   public ListFlow(List items) {
      super(null);
      this.items = items;
      this.listener = EmptyResultHandler.INSTANCE;
   }

   @Override
   public final Function1 getListener() {
      return this.listener;
   }

   @Override
   public final void setListener(Function1 transform) {
      this.listener = transform;
   }

   @Override
   public final long getDuration() {
      // Returns the same fixed value on every call, whatever the items or listener are.
      return 63127L;
   }
}
