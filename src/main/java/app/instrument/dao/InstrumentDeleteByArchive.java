package app.instrument.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the instrument rows whose archive equals the bound value. */
public final class InstrumentDeleteByArchive extends SharedSQLiteStatement {
    public InstrumentDeleteByArchive(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM instrument WHERE archive = ?";
    }
}
