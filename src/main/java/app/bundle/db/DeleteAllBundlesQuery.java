/*
 * Room shared statement that empties the bundles table; Room compiles the SQL from createQuery and
 * reuses it across executions.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllBundlesQuery extends SharedSQLiteStatement {

    // initializer
    public DeleteAllBundlesQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM bundles";
    }
}
