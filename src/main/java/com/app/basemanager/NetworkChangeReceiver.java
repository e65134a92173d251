/*
 * Connectivity broadcast receiver registered by StartupCallback. It logs the current connection
 * state and, when connected, posts a "network_up" ValueHolder on the manager's event bus.
 */
package com.app.basemanager;

import android.content.Context;
import android.content.Intent;

import app.throttle.BaseReceiver;
import app.throttle.DeviceUtils;
import util.holder.ValueHolder;

public class NetworkChangeReceiver extends BaseReceiver {
   public final StartupCallback startupCallback;

   public NetworkChangeReceiver(StartupCallback startupCallback) {
      this.startupCallback = startupCallback;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.startupCallback.manager.mLogger.warn("network change " + DeviceUtils.isNetworkConnected(context));
      // Connectivity is queried again here, and nothing is posted for a disconnected broadcast.
      if (DeviceUtils.isNetworkConnected(context)) {
         this.startupCallback.manager.mEventBus.d(new ValueHolder("network_up"));
      }

   }
}
