/*
 * Turns one ranged ProximityBeacon into a new BeaconRecord. It copies the beacon's UUID, major
 * value, proximity, coordinates and RSSI, and starts the record's sightings list with one entry
 * holding the beacon's distance.
 */
package app.beacon;

import app.record.BeaconRecord;
import app.viewmodel.ProximityBeacon;

import java.util.Date;

public final class BeaconMapper {
   public static final BeaconMapper instance = new BeaconMapper();

   public final BeaconRecord toEvent(ProximityBeacon beacon) {
      BeaconRecord record = new BeaconRecord(null, null, 0, 0, 0, 0L, 0L, 0, 0L, null, null, null, null, 8191, null);
      // One timestamp is read and reused, so first seen, last seen, last post and the first
      // sighting's time are all equal on a new record.
      long now = (new Date()).getTime();
      record.setUuid(beacon.getUuid());
      record.setFirstSeen(now);
      record.setLastSeen(now);
      record.setLastPost(now);
      record.setMajor(beacon.getMajor());
      record.setProximity(beacon.getProximity().toString());
      record.setLatitude(beacon.getPosition().getLatitude());
      record.setLongitude(beacon.getSighting().getLongitude());
      record.setRssi(beacon.getRssi());
      BeaconRecord.SightingEntry sighting = new BeaconRecord.SightingEntry(beacon.getDistance(), now, beacon.getUuid());
      record.getSightings().add(sighting);
      return record;
   }
}
