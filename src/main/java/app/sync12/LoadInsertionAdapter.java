/*
 * Binds a NearbyScanKind into an INSERT OR REPLACE on the load table for LoadDaoImpl's replacing
 * inserts, writing its nine fields in column order.
 */
package app.sync12;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.levels.TaggedBase;
import entity.NearbyScanKind;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class LoadInsertionAdapter extends EntityInsertionAdapter {
   public final LoadDaoImpl dao;

   public LoadInsertionAdapter(LoadDaoImpl dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) stores NULL in addition when the entity's addition is 0, and OR REPLACE
      // removes any row that conflicts on a unique key before inserting.
      return "INSERT OR REPLACE INTO `load` (`addition`,`attribute`,`auth_token`,`sleeping`,`duration`,`animation_repeat`,`archive`,`authentication_failure`,`battery_background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      NearbyScanKind entity = (NearbyScanKind)value;
      int _argIndex = 1;
      statement.bindLong(_argIndex, entity.addition);
      if (entity.attribute == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.attribute);
      }

      statement.bindLong(3, entity.authToken);
      if (entity.sleeping == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, entity.sleeping);
      }

      if (entity.duration == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.duration);
      }

      statement.bindLong(6, entity.animationRepeat);
      if (entity.archive == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, entity.archive);
      }

      // The boolean is stored as 1 or 0; LoadDaoImpl reads any nonzero value back as true.
      _argIndex = entity.authenticationFailure ? 1 : 0;
      statement.bindLong(8, (long)_argIndex);
      TaggedBase batteryBackground = entity.batteryBackground;
      // Stores the TaggedBase's tag integer; a null batteryBackground throws here.
      statement.bindLong(9, (long)batteryBackground.tag);
   }
}
