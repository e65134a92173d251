package app.instrument.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the instrument rows whose animation_repeat equals the bound value (one placeholder, so IN acts as equality). */
public final class InstrumentDeleteByRepeatIn extends SharedSQLiteStatement {
    public InstrumentDeleteByRepeatIn(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM instrument WHERE animation_repeat IN (?)";
    }
}
