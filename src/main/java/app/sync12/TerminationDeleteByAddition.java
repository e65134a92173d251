/*
 * Deletes the single termination row whose addition key is bound into the one placeholder; as a
 * shared statement it is compiled once and reused.
 */
package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TerminationDeleteByAddition extends SharedSQLiteStatement {
    public TerminationDeleteByAddition(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Matches one row by its key.
        return "DELETE FROM termination WHERE addition = ?";
    }
}
