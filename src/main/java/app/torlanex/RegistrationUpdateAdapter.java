/*
 * Maps a BluetoothScanKind onto an UPDATE OR ABORT of the registered row with the same addition,
 * rewriting all nine columns. There are ten placeholders: the nine SET values, then addition again
 * for the WHERE clause. RegistrationDao.indexOfEntry runs it.
 */
package app.torlanex;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.instrument.dao.ModeProvider;
import app.levels.TaggedBase;
import lookup.TypeLookup;
import position.Position;
import scan.BluetoothScanKind;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class RegistrationUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * The owning DAO, read only to reach its shared type and revision converters.
    */
   public final RegistrationDao dao;

   public RegistrationUpdateAdapter(RegistrationDao dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      return "UPDATE OR ABORT `registered` SET `addition` = ?,`attain` = ?,`attribute` = ?,`auth_token` = ?,`animation_repeat` = ?,`archive` = ?,`authentication_failure` = ?,`battery_background` = ?,`revision` = ? WHERE `addition` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      BluetoothScanKind entity = (BluetoothScanKind)value;
      // There is no nullif here, unlike in the insert SQL, so an entity with addition 0 updates
      // only a row whose addition is 0.
      statement.bindLong(1, entity.addition);
      String text = entity.attain;
      if (text == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, text);
      }

      text = entity.attribute;
      if (text == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, text);
      }

      statement.bindLong(4, entity.authToken);
      statement.bindLong(5, entity.animationRepeat);
      text = entity.archive;
      if (text == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, text);
      }

      long flag;
      if (entity.authenticationFailure) {
         flag = 1L;
      } else {
         flag = 0L;
      }

      // Written as 1 or 0, the same values countEntries sets and countSince matches on.
      statement.bindLong(7, flag);
      TypeLookup typeConverter = this.dao.typeConverter;
      TaggedBase batteryBackground = entity.batteryBackground;
      // getClass() throws NullPointerException if the DAO's converter is missing; a null
      // batteryBackground throws when its tag is read.
      typeConverter.getClass();
      statement.bindLong(8, batteryBackground.tag);
      ModeProvider revisionConverter = this.dao.revisionConverter;
      Position revision = entity.revision;
      revisionConverter.getClass();
      statement.bindLong(9, revision.value);
      // Example: an entity with addition 42 binds 42 at positions 1 and 10, so row 42 is rewritten
      // in place with its key unchanged.
      statement.bindLong(10, entity.addition);
   }
}
