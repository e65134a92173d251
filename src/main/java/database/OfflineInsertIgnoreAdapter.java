/*
 * Room insertion adapter that writes each CellSnapshot as one offline row. bind fills the eight
 * placeholders of createQuery in column order. When a row conflicts, the existing row stays and
 * nothing is inserted.
 */
package database;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cell.CellSnapshot;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/** Inserts CellSnapshot rows into offline, skipping a row that conflicts. */
public final class OfflineInsertIgnoreAdapter extends EntityInsertionAdapter<CellSnapshot> {
   public OfflineInsertIgnoreAdapter(@NonNull final OfflineElementDao database,
         @NonNull final RoomDatabase __db) {
      super(__db);
      this.database = database;
   }

   public final OfflineElementDao database;

   @Override
   @NonNull
   public String createQuery() {
      // nullif(?, 0) stores an addition of 0 as NULL rather than 0.
      return "INSERT OR IGNORE INTO `offline` (`addition`,`attribute`,`auth_token`,`timestamp`,`animation_repeat`,`archive`,`authentication_failure`,`battery_background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(@NonNull final SupportSQLiteStatement statement, final CellSnapshot entity) {
      statement.bindLong(1, entity.addition);
      if (entity.attribute == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.attribute);
      }
      statement.bindLong(3, entity.authToken);
      // timestamp and batteryBackground are stored through their value and tag fields, as plain
      // integers.
      statement.bindLong(4, entity.timestamp.value);
      statement.bindLong(5, entity.animationRepeat);
      if (entity.archive == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.archive);
      }
      final int _tmp;
      // authenticationFailure binds 1 or 0, and unlike the draft adapters there is no NULL branch.
      _tmp = entity.authenticationFailure ? 1 : 0;
      statement.bindLong(7, _tmp);
      statement.bindLong(8, entity.batteryBackground.tag);
   }
}
