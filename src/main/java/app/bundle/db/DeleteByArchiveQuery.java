/*
 * Room shared statement deleting bundles rows for one archive; the caller binds that archive value
 * to the single placeholder before executing.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByArchiveQuery extends SharedSQLiteStatement {

    // initializer
    public DeleteByArchiveQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM bundles WHERE archive = ?";
    }
}
