/*
 * Binds a CellSnapshot's eight fields, in the table's column order, to an INSERT OR REPLACE
 * statement on the offline table. Room compiles the statement from createQuery and calls bind once
 * for each entity before running it.
 */
package database;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cell.CellSnapshot;
import app.levels.TaggedBase;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

/** Writes a CellSnapshot into offline, replacing a row that conflicts. */
public final class OfflineInsertReplaceAdapter extends EntityInsertionAdapter {
   public final OfflineElementDao __offlineElementDao;

   public OfflineInsertReplaceAdapter(final OfflineElementDao __offlineElementDao, final RoomDatabase __db) {
      super(__db);
      this.__offlineElementDao = __offlineElementDao;
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) turns an addition of 0 into NULL. If a row already holds the same key, SQLite
      // deletes it and inserts the new one instead of failing.
      return "INSERT OR REPLACE INTO `offline` (`addition`,`attribute`,`auth_token`,`timestamp`,`animation_repeat`,`archive`,`authentication_failure`,`battery_background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(final SupportSQLiteStatement statement, final Object entityObject) {
      final CellSnapshot item = (CellSnapshot) entityObject;
      statement.bindLong(1, item.addition);
      if (item.attribute == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, item.attribute);
      }
      statement.bindLong(3, item.authToken);
      // The timestamp column holds the wrapper's long value, not the wrapper itself.
      statement.bindLong(4, item.timestamp.value);
      statement.bindLong(5, item.animationRepeat);
      if (item.archive == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, item.archive);
      }
      // SQLite has no boolean type, so true is stored as 1 and false as 0.
      final int _tmp = item.authenticationFailure ? 1 : 0;
      statement.bindLong(7, _tmp);
      final TaggedBase _tmp_1 = item.batteryBackground;
      // battery_background stores the TaggedBase's tag, and TypeLookup.findType turns that int
      // back into the matching singleton on read.
      statement.bindLong(8, _tmp_1.tag);
   }
}
