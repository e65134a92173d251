package app.instrument.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.InstrumentEntity;

/** Inserts InstrumentEntity rows into instrument; OR IGNORE skips a row that conflicts with a stored one. */
public final class InstrumentInsertOrIgnore extends EntityInsertionAdapter<InstrumentEntity> {
    public InstrumentInsertOrIgnore(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores an addition of 0 as NULL, so SQLite assigns a new one.
        return "INSERT OR IGNORE INTO `instrument` (`addition`,`max_delay`,`clean_ram`,`phone_speed`,`os_type`,`administration`,`business`,`staples`,`comparison`,`fonts`,`functions`,`location`,`animation_repeat`,`archive`,`sequences`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, InstrumentEntity entity) {
        bindColumns(statement, entity);
    }

    /** Binds the fifteen instrument columns of entity to indexes 1 to 15, in column order. */
    static void bindColumns(SupportSQLiteStatement statement, InstrumentEntity entity) {
        statement.bindLong(1, entity.addition);
        statement.bindString(2, entity.maxDelay);
        statement.bindString(3, entity.cleanRam);
        statement.bindString(4, entity.phoneSpeed);
        statement.bindString(5, entity.osType);
        statement.bindString(6, entity.administration);
        statement.bindString(7, entity.business);
        statement.bindString(8, entity.staples);
        statement.bindLong(9, entity.comparison);
        statement.bindString(10, entity.fonts);
        statement.bindLong(11, entity.functions ? 1 : 0);
        statement.bindLong(12, entity.location ? 1 : 0);
        statement.bindLong(13, entity.animationRepeat);
        statement.bindString(14, entity.archive);
        statement.bindString(15, entity.sequences);
    }
}
