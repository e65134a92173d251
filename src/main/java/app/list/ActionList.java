/*
 * ConfigBase subclass holding an item list and AbstractBase settings, plus a replaceable Function1
 * listener that starts as DefaultActionCallback.INSTANCE. getListener and setListener read and
 * overwrite that one field, so a set listener replaces the default for all later reads.
 * getDuration returns the same fixed constant whatever the list's contents.
 */
package app.list;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.base3.AbstractBase;
import app.sync12.ConfigBase;

public final class ActionList extends ConfigBase {
   public Function1 callback;
   public final List items;
   public final AbstractBase settings;

   public ActionList(List items, AbstractBase settings) {
      super(null);
      this.items = items;
      this.settings = settings;
      this.callback = DefaultActionCallback.INSTANCE;
   }

   @Override
   public long getDuration() {
      return 66354L;
   }

   @Override
   public Function1 getListener() {
      return this.callback;
   }

   @Override
   public void setListener(Function1 listener) {
      this.callback = listener;
   }
}
