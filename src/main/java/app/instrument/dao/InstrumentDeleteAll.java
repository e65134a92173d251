/*
 * A shared statement that empties the instrument table when it runs; it has no placeholders, so
 * nothing needs to be bound.
 */
package app.instrument.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes every instrument row (no WHERE clause). */
public final class InstrumentDeleteAll extends SharedSQLiteStatement {
    public InstrumentDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM instrument";
    }
}
