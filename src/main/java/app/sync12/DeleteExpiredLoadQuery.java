package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteExpiredLoadQuery extends SharedSQLiteStatement {
    public DeleteExpiredLoadQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Removes only loads with authentication_failure set to 1 whose animation_repeat is
        // strictly below the bound value.
        return "DELETE FROM load WHERE authentication_failure = 1 AND animation_repeat < ?";
    }
}
