/*
 * Wraps reads of Bluetooth device fields so that any Throwable becomes null, and reads name and
 * type only while enabledProvider returns true; address reads skip that check. The adapter comes
 * from a Kotlin lazy, created on the first getAdapter call and reused after that.
 */
package app.sync5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BluetoothUtils {
   /**
    * Non-final, so assigning another check here changes the gate for every later getDeviceName and
    * getDeviceType call.
    */
   public static BluetoothEnabledCheck enabledProvider = BluetoothEnabledCheck.INSTANCE;
   public static final Lazy adapterLazy = LazyKt.lazy(BluetoothAdapterProvider.INSTANCE);

   public static final BluetoothAdapter getAdapter() {
      return (BluetoothAdapter)adapterLazy.getValue();
   }

   // Any failure while reading the device yields null.
   public static final String getDeviceAddress(BluetoothDevice device) {
      String address;
      try {
         address = device.getAddress();
      } catch (Throwable e) {
         address = null;
      }

      return address;
   }

   public static final String getDeviceName(BluetoothDevice device) {
      String name = null;
      try {
         if ((Boolean)enabledProvider.invoke()) {
            name = device.getName();
         }
      } catch (Throwable e) {
         name = null;
      }

      return name;
   }

   public static final Integer getDeviceType(BluetoothDevice device) {
      Integer type;
      try {
         if ((Boolean)enabledProvider.invoke()) {
            type = device.getType();
         } else {
            type = null;
         }
      } catch (Throwable e) {
         type = null;
      }

      return type;
   }
}
