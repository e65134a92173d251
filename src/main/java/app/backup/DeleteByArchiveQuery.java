/*
 * Room shared statement that deletes slot rows whose archive column equals the single bound
 * parameter, bound at index 1 before each execution.
 */
package app.backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByArchiveQuery extends SharedSQLiteStatement {

    public DeleteByArchiveQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM slot WHERE archive = ?";
    }
}
