/*
 * Holds a list of scan results and the time they are dated by. withinTolerance returns this
 * snapshot when that time is at most toleranceMillis from the reference, and null otherwise. For
 * example, 10,000 ms against 12,000 ms with a tolerance of 2,000 is kept.
 */
package app.scan;

import java.util.List;

public final class ScanSnapshot {
   public static final SnapshotBuilder builder;
   public final long timestampMillis;
   public final List results;

   static {
      builder = new SnapshotBuilder();
   }

   public ScanSnapshot(long timestampMillis, List results) {
      this.timestampMillis = timestampMillis;
      this.results = results;
   }

   public final ScanSnapshot withinTolerance(long referenceMillis, long toleranceMillis) {
      boolean within;
      if (Math.abs(this.timestampMillis - referenceMillis) <= toleranceMillis) {
         within = true;
      } else {
         within = false;
      }

      return within ? this : null;
   }
}
