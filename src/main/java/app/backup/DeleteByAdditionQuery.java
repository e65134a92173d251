/*
 * Room shared statement that deletes slot rows whose addition column equals the single bound
 * parameter, bound at index 1 before execution.
 */
package app.backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByAdditionQuery extends SharedSQLiteStatement {

    public DeleteByAdditionQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM slot WHERE addition = ?";
    }
}
