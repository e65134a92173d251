/*
 * Finishes the startup begun by BaseManager.startMonitoring once it receives an AnalyticsManager,
 * which it stores on the manager. If an advertising id is present, it registers a
 * NetworkChangeReceiver and builds the beacon manager. It then sets an iBeacon parser and the scan
 * periods from the config and binds the manager for callbacks. Finally it drops stale regions and
 * starts monitoring the configured ones. A failure only logs a warning.
 */
package com.app.basemanager;

import android.content.IntentFilter;
import android.os.RemoteException;

import java.util.List;

import app.analytics.AnalyticsManager;
import x8.o_2;

public class StartupCallback implements o_2 {
   public final BaseManager manager;

   public StartupCallback(BaseManager manager) {
      this.manager = manager;
   }

   @Override
   public void a(Throwable error) {
      if (this.manager.mLogger != null) {
         this.manager.mLogger.warn("Cannot start beacon manager: " + error.getMessage());
      }

   }

   @Override
   public void onSuccess(Object result) {
      AnalyticsManager analyticsManager = (AnalyticsManager)result;
      this.manager.mAnalyticsManager = analyticsManager;
      // Without an advertising id, nothing else is set up and mBeaconManager keeps its previous
      // value.
      if (!analyticsManager.identity.advertisingId.hasValue()) {
         this.manager.mLogger.warn("Cannot start beacon manager: no client id available");
         if (this.manager.mListener.e()) {
            ((BaseManagerInterface.ManagerListener)this.manager.mListener.d()).onError("Cannot start beacon manager: no advertisement id available");
         }
      } else {
         this.manager.mNetworkReceiver = new NetworkChangeReceiver(this);
         this.manager.mApp.getApplicationContext().registerReceiver(this.manager.mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
         this.manager.mBeaconManager = yj.f_2.F(this.manager.mApp);
         if (this.manager.mProdDebug) {
            yj.f_2.g0(false);
         }

         List parsers = this.manager.mBeaconManager.w();
         yj.g_2 parser = new yj.g_2();
         // iBeacon layout
         parsers.add(parser.t("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
         // Foreground and background scan and between-scan periods all come from config, which
         // must already be set.
         this.manager.mBeaconManager.f0(this.manager.config.getForegroundScanPeriod());
         this.manager.mBeaconManager.c0(this.manager.config.getForegroundBetweenScanPeriod());
         this.manager.mBeaconManager.j0(this.manager.config.getBackgroundScanPeriod());
         this.manager.mBeaconManager.i0(this.manager.config.getBackgroundBetweenScanPeriod());

         try {
            this.manager.mBeaconManager.x0();
         } catch (RemoteException ignored) {
         }

         this.manager.mBeaconManager.l();
         this.manager.mBeaconManager.i(this.manager);
         this.manager.mBeaconManager.j(this.manager);
         // Stale marked regions are removed before the configured ones are added, so a region
         // dropped from the configuration stops being monitored.
         this.manager.cleanRegions(this.manager.config.getRegions());

         try {
            this.manager.startMonitoringRegions(this.manager.config.getMonitoredRegions());
         } catch (Exception e) {
            this.manager.mLogger.warn("Exception" + e.getMessage());
         }

         this.manager.mLogger.debug("Started monitoring regions");
      }

   }
}
