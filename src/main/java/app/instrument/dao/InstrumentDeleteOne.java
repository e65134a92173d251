package app.instrument.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.InstrumentEntity;

/** Deletes the instrument row whose addition equals the entity's; its other fields are not bound. */
public final class InstrumentDeleteOne extends EntityDeletionOrUpdateAdapter<InstrumentEntity> {
    public InstrumentDeleteOne(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `instrument` WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, InstrumentEntity entity) {
        statement.bindLong(1, entity.addition);
    }
}
