package app.torlanex;

import androidx.sqlite.db.SupportSQLiteStatement;

import scan.BluetoothScanKind;
import v1.a0_2;
import v1.t_2;

public final class RegistrationDeleteAdapter extends t_2 {
   public RegistrationDeleteAdapter(a0_2 database) {
      super(database);
   }

   @Override
   public final String d() {
      return "DELETE FROM `registered` WHERE `addition` = ?";
   }

   @Override
   public final void g(SupportSQLiteStatement statement, Object value) {
      statement.bindLong(1, ((BluetoothScanKind)value).addition);
   }
}
