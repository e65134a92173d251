/*
 * Room shared statement that deletes registered rows whose animation_repeat is strictly below the
 * bound value, so rows equal to it stay.
 */
package app.torlanex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRepeatBelowQuery extends SharedSQLiteStatement {
    public DeleteRepeatBelowQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM registered WHERE animation_repeat < ?";
    }
}
