/*
 * Room shared statement that deletes every row of the slot table, compiled once and reused through
 * the Room database.
 */
package app.backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSlotsQuery extends SharedSQLiteStatement {

    public DeleteAllSlotsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM slot";
    }
}
