/*
 * Ranges BLE beacons for the UUIDs named in the config and turns the sightings into records to
 * upload. Each ranged beacon is mapped to a record and queued if its UUID is known. A handler on
 * the main looper repeatedly pauses the scanner, merges the queued events into trackedBeacons, and
 * resumes the scanner. Records not seen within the configured number of minutes move to
 * storedBeacons, which refreshFromServer posts and clears on success. All state is static and
 * persisted through BeaconStore. One lock covers queue processing and posting, and callers that
 * find it held skip their work rather than wait.
 */
package app.beacon;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.callback.ApiCallback;
import app.config3.ConfigManager;
import app.error.ApiError;
import app.error.ErrorReporter;
import app.network.LocationStore;
import app.ranging.RangingScanner;
import app.record.BeaconRecord;
import app.viewmodel.ProximityBeacon;

import com.lorveria.consents.ConsentsManager;
import com.lorveria.helper.LogManager;
import com.lorveria.network.ApiManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.CollectionsKt;

import location.tracking.GeoPoint;

import locationpermission.BasePermissionUtils;
import locationpermission.LocPermissionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BeaconsManager {
   /**
    * Records currently being tracked. start takes a non-empty list to mean it already ran.
    */
   public static ArrayList trackedBeacons = new ArrayList();
   /**
    * Expired records waiting to be posted. They are removed only by a successful post.
    */
   public static ArrayList storedBeacons = new ArrayList();
   /**
    * Raw events received since the last processQueue, which copies and empties this list.
    */
   public static ArrayList queuedEvents = new ArrayList();
   public static RangingScanner scanner;
   /**
    * Time of the last expiry pass; it gates how often expireStaleBeacons does any work and is
    * persisted as the refresh time.
    */
   public static long lastScanTime;
   /**
    * isLocked reports whether any thread holds the lock. While processing or posting runs, new
    * events are dropped, and a second process or post is skipped.
    */
   public static final ReentrantLock lock;
   /**
    * Restarts are posted to the main looper, so restartScanning runs on the main thread.
    */
   public static final Handler handler;
   /**
    * Only events whose UUID is in this list are queued. If the list is empty, start does not
    * create a scanner.
    */
   public static ArrayList uuids;
   public static final BeaconsManager instance;

   static {
      BeaconsManager created = new BeaconsManager();
      instance = created;
      lock = new ReentrantLock();
      handler = new Handler(Looper.getMainLooper());
      uuids = new ArrayList();
   }

   public static final ArrayList getStoredBeacons() {
      return storedBeacons;
   }

   /**
    * Posts storedBeacons only if the lock is free and shouldPostBeaconEvents agrees. The lock
    * covers building the params and the postBeacons call. Because only the success callback clears
    * the list, records stay in memory and storage after an error or failure.
    */
   public static final void refreshFromServer(Context context, String batchKey, String deviceToken, GeoPoint firstPoint, GeoPoint secondPoint, ApiManager apiManager) {
      if (!lock.isLocked()) {
         BeaconManagerUtils utils = BeaconManagerUtils.instance;
         if (utils.shouldPostBeaconEvents(context, storedBeacons)) {
            lock.lock();

            try {
               ApiCallback callback = instance.createPostCallback(context);
               JSONObject params = utils.buildRequestParams(context, deviceToken, batchKey, firstPoint, secondPoint);
               utils.putBatch(batchKey, params, storedBeacons);
               // The attempt time is stored before the post is sent, and markPosted resets it to 0
               // after a success.
               BeaconStore.instance.saveLastAttempt(context, (new Date()).getTime());
               apiManager.postBeacons(context, params, callback);
            } finally {
               lock.unlock();
            }
         }
      }

   }

   /**
    * Reads config.beacon.uuids; a missing key or a wrong type throws the JSONException unchecked
    * to the caller. The UUIDs must be saved before start, because start's loadState replaces the
    * in-memory uuids with the stored list.
    */
   public static final void applyBeaconUuids(Context context, JSONObject config) {
      if (!instance.isScanningBlocked(context)) {
         try {
            JSONArray array = config.getJSONObject("beacon").getJSONArray("uuids");
            BeaconManagerUtils utils = BeaconManagerUtils.instance;
            ArrayList parsed = utils.parseStringArray(array);
            BeaconStore.instance.saveUuids(context, parsed);
            uuids = parsed;
            start(context);
         } catch (JSONException exception) {
            throw rethrowUnchecked(exception);
         }

      }
   }

   /**
    * Once trackedBeacons is non-empty, a later call reloads nothing and starts no scanner.
    * Otherwise it loads persisted state and starts the scanner only when the loaded UUID list is
    * non-empty.
    */
   public static final void start(Context context) {
      BeaconsManager manager = instance;
      if (!manager.isScanningBlocked(context)) {
         if (!trackedBeacons.isEmpty()) {
            LogManager.log("BeaconsManager", "was already started");
         } else {
            manager.loadState(context);
            if (!uuids.isEmpty()) {
               manager.startScanner(context);
            }
         }
      }

   }

   /**
    * Stops ranging, processes the queued events, resumes ranging, then posts the next call to
    * itself. Once startScanner has scheduled the first call, this keeps repeating.
    */
   public static final void restartScanning(Context context) {
      BeaconsManager manager = instance;
      manager.pauseScanner(context);
      manager.processQueue(context);
      manager.resumeScanner(context);
      manager.scheduleRestart(context);
   }

   /**
    * The first tracked record that matches the event is merged with it through updateBeaconEvent.
    * The merged result is then written over the tracked record whose id equals the merged record's
    * id. An event with no match is appended.
    */
   public final void addBeacon(Context context, BeaconRecord event) {
      if (trackedBeacons.isEmpty()) {
         trackedBeacons.add(event);
         return;
      }

      BeaconRecord updated = null;
      Iterator iterator = trackedBeacons.iterator();

      while(iterator.hasNext()) {
         BeaconRecord tracked = (BeaconRecord)iterator.next();
         if (tracked.matches(event)) {
            updated = BeaconManagerUtils.instance.updateBeaconEvent(context, tracked, event);
            break;
         }
      }

      if (updated != null) {
         Object match = null;
         Iterator candidates = trackedBeacons.iterator();

         while(candidates.hasNext()) {
            Object candidate = candidates.next();
            if (((BeaconRecord)candidate).getId() == updated.getId()) {
               match = candidate;
               break;
            }
         }

         int index = CollectionsKt.indexOf(trackedBeacons, match);
         trackedBeacons.set(index, updated);
      } else {
         trackedBeacons.add(event);
      }

   }

   /**
    * An event is dropped when its UUID is not in uuids or when the lock is held by processing or
    * posting.
    */
   public final void enqueueEvent(BeaconRecord event) {
      if (this.isKnownUuid(event.getUuid())) {
         if (!lock.isLocked()) {
            queuedEvents.add(event);
         }
      }

   }

   // True when beacons are disabled or a needed permission is missing
   public final boolean isScanningBlocked(Context context) {
      // Returns true when the beacon config is disabled or location access is missing. From API 31
      // it also returns true when either Bluetooth permission is missing.
      int sdkInt = Build.VERSION.SDK_INT;
      if (ConfigManager.Companion.getConfig(context).getBeaconConfig().isEnabled()) {
         LocPermissionUtils permissionUtils = new LocPermissionUtils();
         boolean blocked = false;
         if (LocPermissionUtils.hasLocationAccess(permissionUtils, context, 0, 2, null)) {
            // BLUETOOTH_SCAN and BLUETOOTH_CONNECT became runtime permissions in API 31, so lower
            // levels check location access only.
            if (sdkInt >= 31) {
               blocked = this.lacksBluetoothPermissions(context);
            }

            return blocked;
         }
      }

      return true;
   }

   public final boolean isKnownUuid(String uuid) {
      return uuids.contains(uuid);
   }

   /**
    * A null collection is ignored. Each ranged beacon becomes a fresh record that goes through
    * enqueueEvent's UUID and lock checks.
    */
   public final RangingScanner.RangeListener createListener() {
      return new RangingScanner.RangeListener() {
         @Override
         public void onBeaconsRanged(Collection beacons) {
            if (beacons != null) {
               Iterator iterator = beacons.iterator();

               while(iterator.hasNext()) {
                  ProximityBeacon beacon = (ProximityBeacon)iterator.next();
                  BeaconsManager.instance.enqueueEvent(BeaconMapper.instance.toEvent(beacon));
               }
            }
         }
      };
   }

   /**
    * On success it records the post time, empties storedBeacons and persists the empty list. Both
    * error paths do nothing, so the records stay for a later post.
    */
   public final ApiCallback createPostCallback(final Context context) {
      return new ApiCallback() {
         @Override
         public void onError(ApiError error) {
         }

         @Override
         public void onSuccess(Object response) {
            BeaconStore.instance.markPosted(context, System.currentTimeMillis());
            BeaconsManager.getStoredBeacons().clear();
            BeaconStore.instance.saveBeaconsToSend(context, BeaconsManager.getStoredBeacons());
         }

         @Override
         public void onFailure() {
            onError(null);
         }
      };
   }

   /**
    * Consents and last location are stamped when the record expires. The whole list is then
    * persisted, so storage keeps pace with storedBeacons.
    */
   public final void saveBeacon(Context context, BeaconRecord record) {
      record.setGeoMediaConsent(ConsentsManager.computeGeoMediaConsent(context));
      record.setGeoDataConsent(ConsentsManager.computeGeoDataConsent(context));
      record.setLastLocation(LocationStore.getLastLocation(context));
      storedBeacons.add(record);
      BeaconStore.instance.saveBeaconsToSend(context, storedBeacons);
   }

   /**
    * Returns true if either Bluetooth permission is not granted.
    */
   public final boolean lacksBluetoothPermissions(Context context) {
      boolean missing;
      if (!(new BasePermissionUtils()).hasGrantedPermission(context, "android.permission.BLUETOOTH_SCAN") || !(new BasePermissionUtils()).hasGrantedPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
         missing = true;
      } else {
         missing = false;
      }

      return missing;
   }

   /**
    * An empty queue still runs the expiry pass, so records keep expiring when no beacons are in
    * range. The queue is copied and cleared before grouping, and each grouped record is merged
    * into trackedBeacons by addBeacon.
    */
   public final void processQueue(Context context) {
      if (!lock.isLocked()) {
         if (queuedEvents.size() < 1) {
            LogManager.i("BeaconsManager", "No beacons detected since last process");
            this.expireStaleBeacons(context);
         } else {
            lock.lock();

            try {
               LogManager.log("BeaconsManager", "Start processing the queue: " + queuedEvents.size() + " events");
               ArrayList pending = new ArrayList();
               pending.addAll(queuedEvents);
               queuedEvents.clear();
               BeaconManagerUtils utils = BeaconManagerUtils.instance;
               ArrayList grouped = utils.groupBeaconEvents(pending);
               LogManager.log("BeaconsManager", "We have: " + grouped.size() + " beacon(s) to process");
               Iterator iterator = grouped.iterator();

               while(iterator.hasNext()) {
                  BeaconRecord record = (BeaconRecord)iterator.next();
                  instance.addBeacon(context, record);
               }

               this.expireStaleBeacons(context);
            } finally {
               lock.unlock();
            }

         }
      }
   }

   /**
    * Does nothing until processIntervalSeconds have passed since lastScanTime. For example, with
    * lastScanTime at 1,000,000 ms and a 60 s interval, work starts at 1,060,000 ms. At that time,
    * with a 5 minute expiry (300,000 ms), a record last seen at 700,000 ms is 360,000 ms old and
    * moves to storedBeacons. A record exactly 300,000 ms old is kept.
    */
   public final void expireStaleBeacons(Context context) {
      long now = System.currentTimeMillis();
      long interval = ConfigManager.Companion.getConfig(context).getBeaconConfig().getProcessIntervalSeconds();
      if (now - lastScanTime >= TimeUnit.SECONDS.toMillis(interval)) {
         lastScanTime = now;
         BeaconStore.instance.saveRefreshTime(context, lastScanTime);
         ArrayList kept = new ArrayList();
         Iterator iterator = trackedBeacons.iterator();

         while(iterator.hasNext()) {
            BeaconRecord record = (BeaconRecord)iterator.next();
            long age = now - record.getLastSeen();
            int expiryMinutes = ConfigManager.Companion.getConfig(context).getBeaconConfig().getExpiryMinutes();
            if (age > TimeUnit.MINUTES.toMillis((long)expiryMinutes)) {
               this.saveBeacon(context, record);
            } else {
               kept.add(record);
            }
         }

         // The kept records replace the list and are persisted as the active beacons.
         trackedBeacons = kept;
         this.saveTrackedBeacons(context);
      }

   }

   /**
    * Overwrites all four in-memory values with their stored versions.
    */
   public final void loadState(Context context) {
      BeaconStore store = BeaconStore.instance;
      trackedBeacons = store.loadActiveBeacons(context);
      storedBeacons = store.loadBeaconsToSend(context);
      lastScanTime = store.loadRefreshTime(context);
      uuids = store.loadUuids(context);
   }

   public final void saveTrackedBeacons(Context context) {
      BeaconStore.instance.saveActiveBeacons(context, trackedBeacons);
   }

   /**
    * An exception thrown while starting or scheduling is sent to ErrorReporter rather than to the
    * caller.
    */
   public final void startScanner(Context context) {
      try {
         this.resumeScanner(context);
         this.scheduleRestart(context);
      } catch (Exception exception) {
         ErrorReporter reporter = new ErrorReporter(context);
         ApiError error = new ApiError("BeaconsManager: " + exception);
         reporter.report(context, error);
      }

   }

   /**
    * The delay comes from the config in seconds. Each restartScanning call schedules one more
    * call.
    */
   public final void scheduleRestart(Context context) {
      long delay = ConfigManager.Companion.getConfig(context).getBeaconConfig().getRestartDelaySeconds();
      handler.postDelayed(() -> BeaconsManager.restartScanning(context), TimeUnit.SECONDS.toMillis(delay));
   }

   /**
    * The scanner is created once and reused, and each resume starts it with the current uuids.
    */
   public final void resumeScanner(Context context) {
      if (scanner == null) {
         scanner = new RangingScanner(context, this.createListener());
      }

      LogManager.i("BeaconsManager", "Resuming Scanner Beacons");
      RangingScanner current = scanner;
      if (current != null) {
         current.start(uuids);
      }

   }

   public final void pauseScanner(Context context) {
      if (scanner == null) {
         // The created scanner is not kept
         new RangingScanner(context, this.createListener());
      }

      LogManager.i("BeaconsManager", "Pausing Scanner Beacons");
      // When no scanner has been kept, current is null and nothing is stopped.
      RangingScanner current = scanner;
      if (current != null) {
         current.stopRanging();
      }

   }

   // Rethrows a checked exception without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original exception is thrown unchanged. The
      // RuntimeException return type lets callers write throw at the call site.
      throw (T) thrown;
   }
}
