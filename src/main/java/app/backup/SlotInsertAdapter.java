package app.backup;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts SlotRecord rows into slot; OR IGNORE skips a row that conflicts with a stored one. */
public final class SlotInsertAdapter extends EntityInsertionAdapter<SlotRecord> {

    public SlotInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores an addition of 0 as NULL, so SQLite assigns a new one.
        return "INSERT OR IGNORE INTO `slot` (`addition`,`attribute`,`auth_token`,`archive`,`details`,`entropy`,`promotion`,`reconnect`,`safe_browsing`,`uncompressed`,`animation_repeat`,`authentication_failure`,`battery_background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SlotRecord entity) {
        bindColumns(statement, entity);
    }

    /** Binds the thirteen slot columns of entity to indexes 1 to 13, in column order. */
    static void bindColumns(SupportSQLiteStatement statement, SlotRecord entity) {
        statement.bindLong(1, entity.addition);
        statement.bindString(2, entity.attribute);
        statement.bindLong(3, entity.authToken);
        statement.bindString(4, entity.archive);
        statement.bindString(5, entity.details);
        if (entity.entropy == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.entropy);
        }
        if (entity.promotion == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, entity.promotion);
        }
        if (entity.reconnect == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, entity.reconnect);
        }
        if (entity.safeBrowsing == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.safeBrowsing);
        }
        if (entity.uncompressed == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.uncompressed);
        }
        statement.bindLong(11, entity.animationRepeat);
        statement.bindLong(12, entity.authenticationFailure ? 1 : 0);
        // the type is stored by its tag
        statement.bindLong(13, entity.batteryBackground.tag);
    }
}
