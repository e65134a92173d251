/*
 * Binds NULL to four statement parameter indexes in argument order. ComponentInsertAdapter uses it
 * to null runs of columns when a nested object is missing.
 */
package app.db.open;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SqlBinder {
   public static final void bindNulls(SupportSQLiteStatement statement, int first, int second, int third, int fourth) {
      statement.bindNull(first);
      statement.bindNull(second);
      statement.bindNull(third);
      statement.bindNull(fourth);
   }
}
