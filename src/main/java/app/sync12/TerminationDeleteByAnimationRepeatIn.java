package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TerminationDeleteByAnimationRepeatIn extends SharedSQLiteStatement {
    public TerminationDeleteByAnimationRepeatIn(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There is one placeholder, so IN matches a single value, not a list.
        return "DELETE FROM termination WHERE animation_repeat IN (?)";
    }
}
