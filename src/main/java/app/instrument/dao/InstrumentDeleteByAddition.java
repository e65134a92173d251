package app.instrument.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the instrument row whose addition equals the bound value. */
public final class InstrumentDeleteByAddition extends SharedSQLiteStatement {
    public InstrumentDeleteByAddition(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM instrument WHERE addition = ?";
    }
}
