/*
 * Minimal IInterface that keeps an IBinder together with its descriptor string and returns the
 * binder from asBinder; it adds no transaction methods.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public BinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public IBinder asBinder() {
      return this.binder;
   }
}
