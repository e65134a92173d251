/*
 * Room shared statement that deletes every registered row whose archive column equals the one
 * bound argument.
 */
package app.torlanex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByArchiveQuery extends SharedSQLiteStatement {
    public DeleteByArchiveQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM registered WHERE archive = ?";
    }
}
