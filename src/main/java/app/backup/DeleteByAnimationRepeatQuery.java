/*
 * Room shared statement that deletes slot rows whose animation_repeat is strictly below the bound
 * value, so a row equal to it is kept.
 */
package app.backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByAnimationRepeatQuery extends SharedSQLiteStatement {

    public DeleteByAnimationRepeatQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM slot WHERE animation_repeat < ?";
    }
}
