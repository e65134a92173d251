package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TerminationDeleteBeforeAnimationRepeat extends SharedSQLiteStatement {
    public TerminationDeleteBeforeAnimationRepeat(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A strict less-than, so rows with animation_repeat equal to the argument survive.
        return "DELETE FROM termination WHERE animation_repeat < ?";
    }
}
