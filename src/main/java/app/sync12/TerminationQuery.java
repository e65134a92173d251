package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TerminationQuery extends SharedSQLiteStatement {
    public TerminationQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Removes only rows marked failed whose animation_repeat is strictly below the bound value.
        return "DELETE FROM termination WHERE authentication_failure = 1 AND animation_repeat < ?";
    }
}
