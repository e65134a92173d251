package app.sync12;

import androidx.sqlite.db.SupportSQLiteStatement;

import lookup.TypeLookup;
import app.levels.TaggedBase;
import entity.NearbyScanKind;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Writes NearbyScanKind values into load. A row that hits a constraint conflict is skipped instead
 * of failing the insert.
 */
public final class LoadInsertAdapter extends EntityInsertionAdapter {

    public final LoadDaoImpl typeConverters;

    public LoadInsertAdapter(LoadDaoImpl typeConverters, RoomDatabase database) {
        super(database);
        this.typeConverters = typeConverters;
    }

    @Override
    public final String createQuery() {
        // nullif stores an addition of 0 as NULL instead of 0.
        return "INSERT OR IGNORE INTO `load` (`addition`,`attribute`,`auth_token`,`sleeping`,`duration`,`animation_repeat`,`archive`,`authentication_failure`,`battery_background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        NearbyScanKind scan = (NearbyScanKind) value;
        // Indexes 1 to 9 follow the column order in createQuery(), so the statement text and these binds
        // must change together.
        statement.bindLong(1, scan.addition);

        if (scan.attribute == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, scan.attribute);
        }

        statement.bindLong(3, scan.authToken);

        if (scan.sleeping == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, scan.sleeping);
        }

        if (scan.duration == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, scan.duration);
        }

        statement.bindLong(6, scan.animationRepeat);

        if (scan.archive == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, scan.archive);
        }

        // The boolean is stored as 1 or 0.
        statement.bindLong(8, scan.authenticationFailure ? 1L : 0L);

        TypeLookup lookup = this.typeConverters.converter;
        TaggedBase trigger = scan.batteryBackground;
        // Fails fast when the converter is missing
        lookup.getClass();

        // Only the tag of batteryBackground is stored. A null batteryBackground throws
        // NullPointerException here.
        statement.bindLong(9, trigger.tag);
    }
}
