/*
 * Binds a CellSnapshot to an UPDATE that rewrites all eight columns of the offline row whose
 * addition equals the entity's own. Placeholders 1 to 8 follow the same column order and
 * conversions as the insert adapter, and placeholder 9 is the WHERE key.
 */
package database;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cell.CellSnapshot;
import app.levels.TaggedBase;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

/** Rewrites every column of the offline row matched by addition. */
public final class OfflineUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public final OfflineElementDao __offlineElementDao;

   public OfflineUpdateAdapter(final OfflineElementDao __offlineElementDao, final RoomDatabase __db) {
      super(__db);
      this.__offlineElementDao = __offlineElementDao;
   }

   @Override
   public final String createQuery() {
      // With OR ABORT, a constraint violation undoes this statement and raises an error instead of
      // replacing a row. An addition that matches no row changes nothing and raises no error.
      return "UPDATE OR ABORT `offline` SET `addition` = ?,`attribute` = ?,`auth_token` = ?,`timestamp` = ?,`animation_repeat` = ?,`archive` = ?,`authentication_failure` = ?,`battery_background` = ? WHERE `addition` = ?";
   }

   @Override
   public final void bind(final SupportSQLiteStatement statement,
         final Object entityObject) {
      final CellSnapshot entity = (CellSnapshot) entityObject;
      // The key is written back to itself, because placeholder 9 matches on the same value and the
      // row keeps its addition.
      statement.bindLong(1, entity.addition);
      if (entity.attribute == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.attribute);
      }
      statement.bindLong(3, entity.authToken);
      statement.bindLong(4, entity.timestamp.value);
      statement.bindLong(5, entity.animationRepeat);
      if (entity.archive == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.archive);
      }
      // The boolean is stored as 1 or 0, as in the insert.
      final int _tmp = entity.authenticationFailure ? 1 : 0;
      statement.bindLong(7, _tmp);
      final TaggedBase _tmp_1 = entity.batteryBackground;
      statement.bindLong(8, _tmp_1.tag);
      // This WHERE key must equal placeholder 1. A different value would move the matched row to a
      // new key.
      statement.bindLong(9, entity.addition);
   }
}
