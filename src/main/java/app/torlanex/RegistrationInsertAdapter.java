/*
 * Maps a BluetoothScanKind onto the nine placeholders of an INSERT OR IGNORE into registered, in
 * the column order the SQL lists. RegistrationDao runs it from getEntryId and filterEntries, so an
 * entity whose key already exists is skipped and the stored row stays as it was.
 */
package app.torlanex;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.instrument.dao.ModeProvider;
import app.levels.TaggedBase;
import lookup.TypeLookup;
import position.Position;
import scan.BluetoothScanKind;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class RegistrationInsertAdapter extends EntityInsertionAdapter {
   /**
    * The owning DAO, read only to reach its shared type and revision converters.
    */
   public final RegistrationDao dao;

   public RegistrationInsertAdapter(RegistrationDao dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
   }

   // An id of 0 is stored as NULL so the database assigns a new one.
   @Override
   public final String createQuery() {
      return "INSERT OR IGNORE INTO `registered` (`addition`,`attain`,`attribute`,`auth_token`,`animation_repeat`,`archive`,`authentication_failure`,`battery_background`,`revision`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      BluetoothScanKind entity = (BluetoothScanKind)value;
      statement.bindLong(1, entity.addition);
      String text = entity.attain;
      // A null field binds NULL explicitly; bindString is only called with a non-null value.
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
      // Stored as 1 or 0. The readers in RegistrationDao treat any non-zero value as true.
      if (entity.authenticationFailure) {
         flag = 1L;
      } else {
         flag = 0L;
      }

      statement.bindLong(7, flag);
      TypeLookup typeConverter = this.dao.typeConverter;
      TaggedBase batteryBackground = entity.batteryBackground;
      // getClass() throws NullPointerException if the DAO's converter is missing. The value bound
      // is TaggedBase's own tag field, so a null batteryBackground also throws here.
      typeConverter.getClass();
      statement.bindLong(8, batteryBackground.tag);
      ModeProvider revisionConverter = this.dao.revisionConverter;
      Position revision = entity.revision;
      revisionConverter.getClass();
      statement.bindLong(9, revision.value);
   }
}
