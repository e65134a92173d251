package app.instrument.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.InstrumentEntity;

/** Inserts InstrumentEntity rows into instrument; OR REPLACE deletes a conflicting row and stores this one. */
public final class InstrumentInsertOrReplace extends EntityInsertionAdapter<InstrumentEntity> {
    public InstrumentInsertOrReplace(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores an addition of 0 as NULL, so SQLite assigns a new one.
        return "INSERT OR REPLACE INTO `instrument` (`addition`,`max_delay`,`clean_ram`,`phone_speed`,`os_type`,`administration`,`business`,`staples`,`comparison`,`fonts`,`functions`,`location`,`animation_repeat`,`archive`,`sequences`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, InstrumentEntity entity) {
        InstrumentInsertOrIgnore.bindColumns(statement, entity);
    }
}
