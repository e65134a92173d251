/*
 * Persists beacon state through PreferenceStore under fixed keys that all begin with
 * "BeaconEventStore". Three keys hold lists: the UUIDs to range, the records still being tracked,
 * and the records waiting to be sent. Three keys hold times: the last post attempt, the last
 * successful post and the last refresh. BeaconsManager reads all of these at start and writes each
 * one back as its state changes.
 */
package app.beacon;

import android.content.Context;

import app.record.BeaconRecord;
import com.lorveria.helper.PreferenceStore;

import java.util.ArrayList;

public final class BeaconStore {
   public static final BeaconStore instance = new BeaconStore();

   /**
    * The array class tells PreferenceStore the element type to decode the stored list into; the
    * same key is written by saveUuids.
    */
   public final ArrayList loadUuids(Context context) {
      return PreferenceStore.getList("BeaconEventStoreuuid", String[].class, context);
   }

   public final void saveLastAttempt(Context context, long time) {
      PreferenceStore.putLong(context, "BeaconEventStorebeaconEventsLastAttempt", time);
   }

   public final void saveUuids(Context context, ArrayList uuids) {
      PreferenceStore.putList(context, "BeaconEventStoreuuid", uuids);
   }

   /**
    * Holds the records BeaconsManager is still tracking. It is read back into trackedBeacons by
    * loadState.
    */
   public final ArrayList loadActiveBeacons(Context context) {
      return PreferenceStore.getList("BeaconEventStoreactiveBeaconEvents", BeaconRecord[].class, context);
   }

   /**
    * Writes 0 to the last-attempt key before storing the post time, so after a successful post the
    * stored attempt time is 0 and the post time is the given value.
    */
   public final void markPosted(Context context, long time) {
      this.saveLastAttempt(context, 0L);
      PreferenceStore.putLong(context, "BeaconEventStorebeaconEventsLastPost", time);
   }

   public final void saveActiveBeacons(Context context, ArrayList beacons) {
      PreferenceStore.putList(context, "BeaconEventStoreactiveBeaconEvents", beacons);
   }

   public final long loadLastPost(Context context) {
      return PreferenceStore.getLong(context, "BeaconEventStorebeaconEventsLastPost");
   }

   /**
    * Holds the expired records queued for upload. BeaconsManager rewrites this list after each
    * expiry and after each successful post.
    */
   public final ArrayList loadBeaconsToSend(Context context) {
      return PreferenceStore.getList("BeaconEventStorebeaconEventsToSend", BeaconRecord[].class, context);
   }

   public final long loadLastAttempt(Context context) {
      return PreferenceStore.getLong(context, "BeaconEventStorebeaconEventsLastAttempt");
   }

   public final void saveRefreshTime(Context context, long time) {
      PreferenceStore.putLong(context, "BeaconEventStorelastRefreshTime", time);
   }

   public final void saveBeaconsToSend(Context context, ArrayList beacons) {
      PreferenceStore.putList(context, "BeaconEventStorebeaconEventsToSend", beacons);
   }

   public final long loadRefreshTime(Context context) {
      return PreferenceStore.getLong(context, "BeaconEventStorelastRefreshTime");
   }
}
