package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LoadDeleteByAnimationRepeatIn extends SharedSQLiteStatement {
    public LoadDeleteByAnimationRepeatIn(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // IN (?) holds a single placeholder, so this only matches one animation_repeat value.
        return "DELETE FROM load WHERE animation_repeat IN (?)";
    }
}
