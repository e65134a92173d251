/*
 * Builds a ScanSnapshot from Wi-Fi ScanResults, dated by the newest scan time that WifiUtils
 * reports.
 */
package app.scan;

import android.net.wifi.ScanResult;

import app.sync5.WifiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SnapshotBuilder {
   /**
    * Results with no scan time are skipped when finding the newest; for times 100, 250 and none,
    * the snapshot is dated 250. It returns null for a null or empty list, or when no result has a
    * time.
    */
   public final ScanSnapshot fromScanResults(List results) {
      Long latest;
      if (results != null) {
         ArrayList<Long> scanTimes = new ArrayList<>();
         Iterator iterator = results.iterator();

         while(iterator.hasNext()) {
            ScanResult scanResult = (ScanResult)iterator.next();
            Long scanTime = WifiUtils.getScanTimeMillis(scanResult);
            if (scanTime != null) {
               scanTimes.add(scanTime);
            }
         }

         latest = CollectionsKt.maxOrNull(scanTimes);
      } else {
         latest = null;
      }

      boolean empty = results == null || results.isEmpty();
      return latest != null && !empty ? new ScanSnapshot(latest.longValue(), results) : null;
   }
}
