/*
 * Process-wide holder for the application Context. appContext stays null until attach runs, so
 * attach must be called before any reader uses it. attach also installs ResourceMapProvider as the
 * KeyValueLookup provider. deferred is built by DeferredValueFactory on first access.
 */
package app.config2;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.sync12.KeyValueLookup;

public final class AppContextHolder {
   public static volatile Context appContext;
   public static final AppContextHolder INSTANCE = new AppContextHolder();
   public static final Lazy deferred = LazyKt.lazy(DeferredValueFactory.INSTANCE);

   public final void attach(Context context) {
      appContext = context.getApplicationContext();
      KeyValueLookup.provider = ResourceMapProvider.INSTANCE;
   }
}
