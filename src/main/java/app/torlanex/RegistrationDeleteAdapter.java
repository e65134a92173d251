/*
 * Room adapter that deletes one registered row per entity, matched only on its addition value; the
 * other fields of the BluetoothScanKind play no part.
 */
package app.torlanex;

import androidx.sqlite.db.SupportSQLiteStatement;

import scan.BluetoothScanKind;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class RegistrationDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public RegistrationDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `registered` WHERE `addition` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      // The cast throws ClassCastException for any other object type.
      statement.bindLong(1, ((BluetoothScanKind)value).addition);
   }
}
