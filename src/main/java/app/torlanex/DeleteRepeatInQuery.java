/*
 * Room shared statement that deletes registered rows whose animation_repeat matches the value
 * bound to the single placeholder inside IN.
 */
package app.torlanex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRepeatInQuery extends SharedSQLiteStatement {
    public DeleteRepeatInQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM registered WHERE animation_repeat IN (?)";
    }
}
