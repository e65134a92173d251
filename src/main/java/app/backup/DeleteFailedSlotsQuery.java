package app.backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the slot rows marked failed whose animation_repeat is below the bound value. */
public final class DeleteFailedSlotsQuery extends SharedSQLiteStatement {

    public DeleteFailedSlotsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM slot WHERE authentication_failure = 1 AND animation_repeat < ?";
    }
}
