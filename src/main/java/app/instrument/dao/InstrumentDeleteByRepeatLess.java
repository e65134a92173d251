package app.instrument.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the instrument rows whose animation_repeat is below the bound value. */
public final class InstrumentDeleteByRepeatLess extends SharedSQLiteStatement {
    public InstrumentDeleteByRepeatLess(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM instrument WHERE animation_repeat < ?";
    }
}
