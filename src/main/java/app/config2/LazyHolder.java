/*
 * Holds a Lazy built from SecondaryConfigFactory; the static block creates a CoreConfigFactory
 * Lazy without storing it.
 */
package app.config2;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {
   public static final Lazy lazyDefault = LazyKt.lazy(SecondaryConfigFactory.INSTANCE);

   static {
      LazyKt.lazy(CoreConfigFactory.INSTANCE);
   }
}
