/*
 * Runs four SQL statements on the database in argument order; if one fails, execSQL throws and the
 * later statements are not run.
 */
package app.db.open;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SchemaExecutor {
   public static final void execAll(SupportSQLiteDatabase database, String first, String second, String third, String fourth) {
      database.execSQL(first);
      database.execSQL(second);
      database.execSQL(third);
      database.execSQL(fourth);
   }
}
