/*
 * Room shared statement that deletes every row of the registered table whose addition column
 * equals the one bound argument.
 */
package app.torlanex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByAdditionQuery extends SharedSQLiteStatement {
    public DeleteByAdditionQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM registered WHERE addition = ?";
    }
}
