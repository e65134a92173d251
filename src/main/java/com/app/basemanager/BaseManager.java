/*
 * Base class that ties an Android app's activity lifecycle, runtime permissions and privacy
 * consent to a beacon scanning object. The constructor checks the credentials, registers this
 * object for activity lifecycle callbacks and creates a one-thread executor. The config, logger,
 * event bus and privacy manager are injected afterwards through setters. startMonitoring runs its
 * guards and then passes a StartupCallback to p_2.a together with mAnalyticsManagerFuture and
 * mDagguerExecutor. That callback creates mBeaconManager and mAnalyticsManager, which ranging,
 * region and beacon callbacks rely on. Consent events start or stop monitoring, and each resumed
 * activity may start ranging and record an open_app location event.
 */
package com.app.basemanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import app.analytics.AnalyticsManager;
import app.throttle.BaseReceiver;
import app.throttle.DeviceUtils;
import history.ChannelStore;
import parameters.SdkParametersManager;
import privacy.PrivacyManager;
import q8.m_2;
import app.collect.f0_2;
import t8.d_2;
import t8.e_2;
import util.holder.DefaultValueHolder;
import util.holder.QueueChangeHolder;
import util.holder.ValueHolder;
import x8.p_2;
import x8.u_2;
import x8.w_2;
import x8.x_2;
import app.viewmodel.k_2;
import app.viewmodel.l_2;

@Keep
public abstract class BaseManager implements BaseManagerInterface, k_2, l_2, Application.ActivityLifecycleCallbacks {
   private boolean mVisible = false;
   /**
    * Read by startMonitoring, which refuses to start while it is null, and by
    * onRequestPermissionsResult to check permissions.
    */
   protected static volatile BaseManager mInstance;
   /**
    * Goes up on each resume and down on each pause. isAppInForeground treats any value of 1 or
    * more as foreground.
    */
   private int mActiveActivityCount = 0;
   /**
    * Set once through setConfig. canRun, onActivityResumed, shouldAskTrackingPreferences and
    * StartupCallback read it without a null check, so it must be set before any of them run.
    */
   protected GetCurrentContinuation config = null;
   /**
    * Some methods check it for null and others call it directly, so inject it (for example through
    * ManagerInjector.injectLogger) before lifecycle events or monitoring start.
    */
   protected ChannelFactory mLogger = null;
   /**
    * Stays null until StartupCallback.onSuccess assigns it. stopMonitoring and startRangingRegions
    * check for null, while cleanRegions, startMonitoringRegions and the region callbacks assume it
    * exists.
    */
   yj.f_2 mBeaconManager;
   m_2 mListener;
   protected Application mApp;
   /**
    * Replaced on every create, start and resume, and returned by getLastKnownActivity.
    */
   private m_2 mLastKnownActivity;
   protected d_2 mEventBus = null;
   protected PrivacyManager mPrivacyManager;
   /**
    * Assigned by StartupCallback.onSuccess. The enter, exit and ranging callbacks use it without a
    * null check.
    */
   protected AnalyticsManager mAnalyticsManager = null;
   protected SdkParametersManager mSdkParametersManager = null;
   protected u_2 mAnalyticsManagerFuture;
   protected u_2 mHistoryClientFuture;
   /**
    * Built in the constructor from a fixed pool of one thread, so work handed to it runs one task
    * at a time.
    */
   protected w_2 mDagguerExecutor;
   BaseReceiver mNetworkReceiver;
   /**
    * askPermissions and onRequestPermissionsResult both write the literal 333, so changing this
    * constant alone changes neither of them.
    */
   public static final int K_PERMISSIONS_REQUEST_CODE = 333;
   /**
    * Stored by setDebug even when no logger exists yet. StartupCallback reads it when it
    * configures the beacon manager.
    */
   protected boolean mProdDebug = false;

   /**
    * Only the first call made while config is null takes effect, so the configuration cannot be
    * replaced once set.
    */
   public void setConfig(GetCurrentContinuation config) {
      if (this.config == null) {
         this.config = config;
      }

   }

   /**
    * Checks run in this order: a null secret or appToken fails first, then any secret whose length
    * is not 32 is rejected. A 36-character secret, for example, throws before anything is
    * registered.
    */
   public BaseManager(Application application, String secret, String appToken, BaseManagerInterface.ManagerListener listener) {
      if (secret != null && appToken != null) {
         if (secret.length() != 32) {
            throw new IllegalArgumentException("Bad secret length, you might have inverted token and secret.");
         } else {
            this.mApp = (Application)m_2.f(application).d();
            this.mLastKnownActivity = m_2.b();
            this.mListener = m_2.c(listener);
            // From here on, every activity transition in the app reaches the lifecycle methods
            // below.
            this.mApp.registerActivityLifecycleCallbacks(this);
            this.mDagguerExecutor = x_2.b(Executors.newFixedThreadPool(1));
         }
      } else {
         throw new IllegalArgumentException("Secret or appToken MUST not be empty");
      }
   }

   /**
    * Uses the same first-wins rule as setConfig.
    */
   public void setLogger(ChannelFactory logger) {
      if (this.mLogger == null) {
         this.mLogger = logger;
      }

   }

   public void setEventBus(d_2 eventBus) {
      if (this.mEventBus == null) {
         this.mEventBus = eventBus;
      }

   }

   public void setPrivacyManager(PrivacyManager privacyManager) {
      if (this.mPrivacyManager == null) {
         this.mPrivacyManager = privacyManager;
      }

   }

   /**
    * Unlike the other setters, this one overwrites any existing value.
    */
   public void setSdkParametersManager(SdkParametersManager sdkParametersManager) {
      this.mSdkParametersManager = sdkParametersManager;
   }

   @e_2
   public void QueueChangeEvent(QueueChangeHolder event) {
      throw null;
   }

   @e_2
   public void NetworkChangeEvent(ValueHolder event) {
      // Only logs the event. Values such as "network_up", posted by onActivityResumed and
      // NetworkChangeReceiver, appear in the message.
      this.mLogger.debug("Received network event " + event.getValue() + " signal in " + this.getClass().getName() + " class");
   }

   @e_2
   public void ConsentChangeEvent(DefaultValueHolder event) {
      // Only the exact string "yes" starts monitoring. Any other value, including "Yes", stops it.
      if (event.getValue().equals("yes")) {
         this.mLogger.debug("Received privacy event: consent was given");
         this.startMonitoring();
      } else {
         this.mLogger.debug("Received privacy event: consent was withdrawed");
         this.stopMonitoring();
      }
   }

   // Stops monitoring SDK regions that are no longer part of the given configuration
   final void cleanRegions(f0_2 regions) {
      // Keys each monitored region by its c() string, keeping only regions whose f() contains
      // "k.region", so regions without that marker are never stopped here.
      HashMap regionsById = new HashMap();
      Iterator monitored = this.mBeaconManager.H().iterator();

      while(monitored.hasNext()) {
         yj.m_2 region = (yj.m_2)monitored.next();
         if (region.f().contains("k.region")) {
            regionsById.put(region.c().toString(), region);
         }
      }

      // Removing every configured key leaves only the marked regions that the configuration no
      // longer lists. Keys that match nothing are ignored. For example, monitored A, B and C with
      // configured B and D leaves A and C to stop.
      Iterator keys = regions.p_4();

      while(keys.hasNext()) {
         regionsById.remove(keys.next());
      }

      Iterator stale = regionsById.values().iterator();

      while(stale.hasNext()) {
         yj.m_2 region = (yj.m_2)stale.next();
         this.mLogger.debug("stop monitoring for region " + region.f());

         // A failure on one region is logged, and the loop carries on with the remaining regions.
         try {
            this.mBeaconManager.r0(region);
         } catch (Exception e) {
            this.mLogger.warn("Could not stop monitoring region " + region.toString());
            this.mLogger.warn(e.getMessage());
         }
      }

   }

   private void eraseClientHistory(ChannelStore request) {
      p_2.a(this.mHistoryClientFuture, new HistoryCallback(this, request), this.mDagguerExecutor);
   }

   @Override
   public void setDebug(boolean debug) {
      // The logger gets the flag only if one is already set, while mProdDebug keeps it either way.
      if (this.mLogger != null) {
         this.mLogger.setDebug(debug);
      }

      this.mProdDebug = debug;
   }

   @Override
   @Deprecated
   public final boolean hasTrackingEnabled() {
      this.mLogger.error("hasTrackingEnabled has been deprecated, please use hasTrackingGeodataEnabled or hasTrackingGeomediaEnabled.");
      // Returns true when either geodata or geomedia tracking is on.
      return this.mPrivacyManager.hasTrackingGeodata() || this.mPrivacyManager.hasTrackingGeomedia();
   }

   @Override
   @Deprecated
   public final void setTrackingEnabled(boolean enabled) {
      // Ignores its argument and only logs.
      this.mLogger.warn("SetTrackingEnabled has been deprecated and won't do anything.");
      this.mLogger.warn("Please use an IAB compatible CMP or setTrackingGeomediaEnabled and setTrackingGeodataEnabled provided methods.");
   }

   @Override
   public final void setTrackingGeodataEnabled(boolean enabled) {
      this.mPrivacyManager.setTrackingGeodata(enabled);
   }

   @Override
   public final void setTrackingGeomediaEnabled(boolean enabled) {
      this.mPrivacyManager.setTrackingGeomedia(enabled);
   }

   @Override
   public final boolean hasTrackingGeodataEnabled() {
      return this.mPrivacyManager.hasTrackingGeodata();
   }

   @Override
   public final boolean hasTrackingGeomediaEnabled() {
      return this.mPrivacyManager.hasTrackingGeomedia();
   }

   public final boolean canRun() {
      boolean result = true;
      // Fails only when the config reports no BLE chip and the build fingerprint does not start
      // with "generic". On "generic" fingerprints it logs an error but still returns true, even
      // without a chip.
      if (!this.config.hasBleChip() && !Build.FINGERPRINT.startsWith("generic")) {
         this.mLogger.warn("Cannot start beacon manager: missing BLE chip");
         if (this.mListener.e()) {
            ((BaseManagerInterface.ManagerListener)this.mListener.d()).onError("Cannot start beacon manager: missing BLE chip");
         }

         result = false;
      } else if (Build.FINGERPRINT.startsWith("generic")) {
         this.mLogger.error("Application cannot run on the simulator");
      }

      return result;
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      if (this.mLogger != null) {
         this.mLogger.info("Activity created");
      }

      this.mLastKnownActivity = m_2.f(activity);
   }

   @Override
   public void onActivityStarted(Activity activity) {
      if (this.mLogger != null) {
         this.mLogger.info("Activity started");
      }

      this.mLastKnownActivity = m_2.f(activity);
   }

   @Override
   public void onActivityResumed(Activity activity) {
      // mLogger is used without a null check here, so a logger must be set before the first
      // activity resumes.
      this.mLogger.info(">> Activity resumed");
      this.mLastKnownActivity = m_2.f(activity);
      ++this.mActiveActivityCount;
      // Repairs a count that extra pauses drove negative. For example, -2 becomes -1 after the
      // increment and is then raised to 1, so the app counts as foreground again.
      if (this.mActiveActivityCount < 1) {
         this.mActiveActivityCount = 1;
      }

      // hasOsPermissions logs and reports its own reasons to the listener, so this branch only
      // adds a short trace.
      if (!this.hasOsPermissions()) {
         this.mLogger.info(">> No location permissions");
      } else if (this.mPrivacyManager.hasConsent()) {
         // Ranging is started only after startup has created mBeaconManager and only when the
         // config is in background mode.
         if (this.mBeaconManager != null && this.config.isBackgroundMode()) {
            this.mLogger.info(">> setBackgroundMode to false");
            this.startRangingRegions();
         }

         if (this.mEventBus != null) {
            this.mEventBus.d(new ValueHolder("network_up"));
         }

         if (this.mAnalyticsManager != null) {
            // Fetches the last location at the moment of resume and casts the result to Location
            // for the open_app event.
            this.mAnalyticsManager.trackLocation("app_event", "open_app", null, (Location)DeviceUtils.getLastLocation(this.mApp.getApplicationContext()).getResult());
         }
      } else {
         this.mLogger.info(">> No consent");
      }

   }

   @Override
   public void onActivityPaused(Activity activity) {
      // The decrement has no floor. onActivityResumed corrects negative values.
      --this.mActiveActivityCount;
      if (this.mLogger != null) {
         this.mLogger.info(">> Activity paused");
      }

   }

   @Override
   public void onActivityStopped(Activity activity) {
      if (this.mLogger != null) {
         this.mLogger.info("Activity stopped");
      }

   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      if (this.mLogger != null) {
         this.mLogger.info("Activity saved");
      }

   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      if (this.mLogger != null) {
         this.mLogger.info(">> Activity destroyed");
      }

   }

   @Override
   public void askPermissions(Activity activity) {
      this.askPermissions(activity, (List)null);
   }

   @Override
   @Deprecated
   public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
      this.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Reacts only to code 333, which askPermissions uses. Permissions are checked on mInstance
      // rather than on this object.
      if (requestCode == 333 && mInstance.hasOsPermissions()) {
         this.startMonitoring();
      }

   }

   @Override
   public void askPermissions(Activity activity, List requested) {
      // Below API 23, Android grants permissions at install time, so nothing is requested there.
      // An empty permission list also skips the request.
      if (Build.VERSION.SDK_INT >= 23) {
         String[] permissions = this.getRequiredPermissions(requested);
         if (permissions.length > 0) {
            h0.b_2.p(activity, permissions, 333);
         }
      }

   }

   @Override
   public String[] getRequiredPermissions() {
      return this.getRequiredPermissions((List)null);
   }

   @Override
   public String[] getRequiredPermissions(List requested) {
      // Starts from the caller's extra permissions, then adds each of Bluetooth scan, coarse, fine
      // and background location that DeviceUtils reports as missing. The HashSet drops duplicates,
      // and the order of the returned array is not defined.
      HashSet permissions = new HashSet();
      if (requested != null) {
         permissions.addAll(requested);
      }

      if (!DeviceUtils.hasBluetoothScanPermission(this.mApp.getApplicationContext())) {
         permissions.add("android.permission.BLUETOOTH_SCAN");
      }

      if (!DeviceUtils.hasCoarseLocationPermission(this.mApp.getApplicationContext())) {
         permissions.add("android.permission.ACCESS_COARSE_LOCATION");
      }

      if (!DeviceUtils.hasFineLocationPermission(this.mApp.getApplicationContext())) {
         permissions.add("android.permission.ACCESS_FINE_LOCATION");
      }

      if (!DeviceUtils.hasBackgroundLocationPermission(this.mApp.getApplicationContext())) {
         permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
      }

      return (String[])permissions.toArray(new String[permissions.size()]);
   }

   public final boolean hasOsPermissions() {
      // Fine or coarse location is enough to return true. Missing background location or Bluetooth
      // scan permission is only logged as an error. For example, coarse granted with background
      // denied returns true.
      boolean hasLocation = false;
      Context context = this.mApp.getApplicationContext();
      if (DeviceUtils.hasFineLocationPermission(context)) {
         hasLocation = true;
      } else if (DeviceUtils.hasCoarseLocationPermission(context)) {
         hasLocation = true;
      }

      if (!hasLocation) {
         this.mLogger.warn("Cannot start beacon manager: location permissions not granted");
         if (this.mListener.e()) {
            ((BaseManagerInterface.ManagerListener)this.mListener.d()).onError("Cannot start beacon manager: location permissions not granted");
         }

         return false;
      }

      if (!DeviceUtils.hasBackgroundLocationPermission(this.mApp.getApplicationContext())) {
         this.mLogger.error("Background location permission not granted, app won't be able to work correctly in background");
      }

      if (!DeviceUtils.hasBluetoothScanPermission(this.mApp.getApplicationContext())) {
         this.mLogger.error("Bluetooth scan permission not granted, app won't be able to detect beacons");
      }

      return true;
   }

   @Override
   public boolean shouldAskTracking() {
      return this.shouldAskTrackingPreferences();
   }

   @Override
   public boolean shouldAskTrackingPreferences() {
      // The privacy manager decides, using the opt-in date taken from the config.
      return this.mPrivacyManager.shouldAskTracking(this.config.getOptinDate());
   }

   @Override
   public void resfreshOptinTrackingDate() {
      this.mPrivacyManager.refreshOptinDate();
   }

   @Override
   public void setListener(BaseManagerInterface.ManagerListener listener) {
      this.mListener = m_2.f(listener);
   }

   @Override
   public void startMonitoring() {
      // Guards run in order: hardware through canRun, location permission, mInstance, then
      // consent. Each failure returns after logging, and the actual start happens later in
      // StartupCallback.
      if (this.canRun()) {
         if (this.hasOsPermissions()) {
            if (mInstance == null) {
               this.mLogger.info("Beacon Manager has not been initialized");
            } else if (!this.mPrivacyManager.hasConsent()) {
               this.mLogger.info("Cannot start beacon manager: no consent");
            } else {
               p_2.a(this.mAnalyticsManagerFuture, new StartupCallback(this), this.mDagguerExecutor);
            }

         }
      }
   }

   public final boolean isAppInForeground() {
      // Foreground means at least one activity has resumed and not yet paused.
      return this.mActiveActivityCount >= 1;
   }

   public void startMonitoringRegions(ArrayList regions) {
      // Each element is cast to yj.m_2. Any exception stops the loop, and StartupCallback catches
      // and logs it, so the regions after it are not passed to n0.
      Iterator iterator = regions.iterator();

      while(iterator.hasNext()) {
         yj.m_2 region = (yj.m_2)iterator.next();
         this.mBeaconManager.n0(region);
      }

   }

   public void stopMonitoring() {
      if (this.mBeaconManager == null) {
         this.mLogger.error("Manager has not been initialized");
      } else {
         // Uses the same "k.region" marker as cleanRegions, but stops every marked region without
         // consulting the configuration.
         Iterator iterator = this.mBeaconManager.H().iterator();

         while(iterator.hasNext()) {
            yj.m_2 region = (yj.m_2)iterator.next();
            if (region.f().contains("k.region")) {
               try {
                  this.mBeaconManager.r0(region);
               } catch (Exception e) {
                  this.mLogger.warn("Could not stop monitoring region " + region.toString());
                  this.mLogger.warn(e.getMessage());
               }
            }
         }

         this.mLogger.debug("Stopped monitoring regions");
      }
   }

   public void startForegroundRanging() {
      // Starts ranging only while isAppInForeground holds; otherwise it just warns.
      if (this.isAppInForeground()) {
         this.mLogger.debug("Start foreground ranging");
         this.startRangingRegions();
      } else {
         this.mLogger.warn("Cannot start foreground ranging");
      }

   }

   public void startRangingRegions() {
      // Needs canRun, an existing beacon manager and consent. Every region from H() is then passed
      // on, without the "k.region" filter.
      if (this.canRun() && this.mBeaconManager != null) {
         if (this.mPrivacyManager.hasConsent()) {
            this.mLogger.debug("Add all regions to ranging");
            Iterator iterator = this.mBeaconManager.H().iterator();

            while(iterator.hasNext()) {
               yj.m_2 region = (yj.m_2)iterator.next();
               this.startRangingRegion(region);
            }
         }

      }
   }

   private void startRangingRegion(yj.m_2 region) {
      if (this.mLogger != null) {
         this.mLogger.debug("Start ranging region: " + region.f());
      }

      // The logger is optional here, but mBeaconManager must already exist.
      this.mBeaconManager.p0(region);
   }

   private void stopRangingRegions() {
      if (this.mBeaconManager == null) {
         this.mLogger.error("Manager is null");
      } else {
         Iterator iterator = this.mBeaconManager.H().iterator();

         while(iterator.hasNext()) {
            yj.m_2 region = (yj.m_2)iterator.next();
            if (this.mLogger != null) {
               this.mLogger.debug("Stop ranging region: " + region.f());
            }

            this.mBeaconManager.t0(region);
         }

      }
   }

   private void stopRangingRegion(yj.m_2 region) {
      if (this.mBeaconManager == null) {
         this.mLogger.error("Manager is null");
      } else {
         if (this.mLogger != null) {
            this.mLogger.debug("Stop ranging region: " + region.f());
         }

         this.mBeaconManager.t0(region);
      }
   }

   @Override
   public void didDetermineStateForRegion(int state, yj.m_2 region) {
      // Only state 1 leads to the same p0 call that startRangingRegion makes; every other state is
      // ignored.
      if (state == 1) {
         if (this.mLogger != null) {
            this.mLogger.info("Inside region: " + region.f());
         }

         this.mBeaconManager.p0(region);
      }

   }

   @Override
   public void didEnterRegion(yj.m_2 region) {
      if (this.mLogger != null) {
         this.mLogger.debug("Enter region: " + region.f());
      }

      // The region's f() becomes the event label, and ranging for that region starts right after
      // tracking.
      this.mAnalyticsManager.trackMonitorEvent("region_event", "enter_region", region.f(), region, null);
      this.startRangingRegion(region);
   }

   @Override
   public void didExitRegion(yj.m_2 region) {
      if (this.mLogger != null) {
         this.mLogger.debug("Exit region: " + region.f());
      }

      // Only tracks the exit event.
      this.mAnalyticsManager.trackMonitorEvent("region_event", "exit_region", region.f(), region, null);
   }

   @Override
   public void didRangeBeaconsInRegion(Collection beacons, yj.m_2 region) {
      // An empty collection is only logged. Otherwise each beacon produces its own found_beacon
      // event.
      if (beacons.isEmpty()) {
         this.mLogger.info("didRangeBeacons with no beacons");
      } else {
         Iterator iterator = beacons.iterator();

         while(iterator.hasNext()) {
            yj.c_2 beacon = (yj.c_2)iterator.next();
            // The label comes from beacon.e() through m_2.c(...).g(-1.0), and the last location is
            // fetched again for every beacon.
            this.mAnalyticsManager.trackBeaconEvent("beacon_event", "found_beacon", String.valueOf(m_2.c(Double.valueOf(beacon.e())).g(Double.valueOf(-1.0D))), beacon, (Location)DeviceUtils.getLastLocation(this.mApp.getApplicationContext()).getResult());
         }
      }

   }

   public m_2 getLastKnownActivity() {
      return this.mLastKnownActivity;
   }
}
