/*
 * Converts a Wi-Fi scan timestamp from microseconds to milliseconds and adds the offset held in
 * LazyHolder.lazyService. Also looks up the WifiManager through the application context, yielding
 * null when the service is not one.
 */
package app.sync5;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import app.time.LazyHolder;

public abstract class WifiUtils {
   public static final Long getScanTimeMillis(ScanResult result) {
      Lazy holder = LazyHolder.lazyService;
      TimeUnit unit = TimeUnit.MICROSECONDS;

      long offset = ((Number)LazyHolder.lazyService.getValue()).longValue();

      // toMillis truncates, so a timestamp of 1,999 microseconds becomes 1 ms before the offset is
      // added.
      return offset + unit.toMillis((long)result.timestamp);
   }

   public static final WifiManager getWifiManager(Context context) {
      Object manager;
      Context appContext = context.getApplicationContext();
      Object service = appContext.getSystemService("wifi");
      if (service instanceof WifiManager) {
         manager = (WifiManager)service;
      } else {
         manager = null;
      }

      return (WifiManager)manager;
   }
}
