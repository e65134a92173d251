package app.sync12;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.NearbyScanKind;

/**
 * Deletes the row whose addition equals the item's addition. Every other field of the item is
 * ignored.
 */
public final class LoadDeleteByAddition extends EntityDeletionOrUpdateAdapter {
    public LoadDeleteByAddition(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `load` WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        statement.bindLong(1, ((NearbyScanKind) value).addition);
    }
}
