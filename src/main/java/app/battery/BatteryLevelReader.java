/*
 * Reads the device battery level as a whole percent and wraps it in a BackupEnabled record stamped
 * with the current time. readBatteryState first asks the lazily obtained BatteryManager for its
 * capacity property. If that yields null or throws, it falls back to computing level over scale
 * from the battery-changed intent. If both sources fail it returns null rather than a record.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;

import app.levels.LevelZero;
import app.record.BackupEnabled;
import app.time.DateFormats;

public final class BatteryLevelReader {
   public final Lazy batteryManager;
   public final Context context;

   public BatteryLevelReader(Context context) {
      this.context = context;
      // The supplier is only run on the first getValue call, so the BatteryManager is looked up
      // once and then reused; it may still produce null, which readBatteryState checks.
      this.batteryManager = LazyKt.lazy(new BatteryManagerSupplier(this));
   }

   public final BackupEnabled readBatteryState() {
      LevelZero levelZero = LevelZero.INSTANCE;
      Object propertyResult;
      try {
         BatteryManager manager = (BatteryManager)this.batteryManager.getValue();
         // 4 is the battery capacity property, in percent
         propertyResult = Result.constructor_impl(manager != null ? Integer.valueOf(manager.getIntProperty(4)) : null);
      } catch (Throwable e) {
         propertyResult = Result.constructor_impl(ResultKt.createFailure(e));
      }

      // A failed Result holds a failure object instead of an Integer, so it maps to null here. A
      // null manager also gives null, and both cases go to the fallback below.
      Integer percent = (Integer)(Result.isFailure_impl(propertyResult) ? null : propertyResult);
      l1: {
         if (percent == null) {
            l2: {
               // Falls back to the sticky battery broadcast
               Object broadcastResult;
               try {
                  IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                  // With a null receiver nothing is registered and only the last sticky intent is
                  // returned; a null intent leaves block l2 and ends with percent = null.
                  Intent intent = this.context.getApplicationContext().registerReceiver(null, filter);
                  if (intent == null) {
                     break l2;
                  }

                  // Example: level 45 and scale 50 give 45f / 50 * 100 = 90.0, which rint rounds
                  // to 90. Any exception thrown here is captured as a failure Result.
                  broadcastResult = Result.constructor_impl((int)Math.rint((float)intent.getIntExtra("level", Integer.MIN_VALUE) / intent.getIntExtra("scale", Integer.MIN_VALUE) * 100.0F));
               } catch (Throwable e) {
                  broadcastResult = Result.constructor_impl(ResultKt.createFailure(e));
               }

               Integer broadcastPercent = (Integer)(Result.isFailure_impl(broadcastResult) ? null : broadcastResult);
               if (broadcastPercent != null) {
                  int value = broadcastPercent;
                  // A negative result or MIN_VALUE is rejected and falls through to null; an
                  // accepted value breaks out of l1 with percent kept.
                  if (value != Integer.MIN_VALUE && value >= 0) {
                     percent = value;
                     break l1;
                  }
               }
            }

            percent = null;
         }
      }

      if (percent != null) {
         int batteryLevel = percent;
         long now = System.currentTimeMillis();
         // The same timestamp fills both time arguments and is also formatted for the date string,
         // so they always agree.
         return new BackupEnabled(0L, batteryLevel, "screwdriver", now, now, DateFormats.formatDate(now), false, levelZero);
      } else {
         return null;
      }
   }
}
