/*
 * Room deletion adapter for TimerEntry objects: bind writes the entry id into the only
 * placeholder, which removes the row whose addition equals that id; any other entity type fails
 * the cast.
 */
package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.beta.TimerEntry;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class BundleDeletion extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `bundles` WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((TimerEntry) entity).getId());
    }

    public BundleDeletion(RoomDatabase database) {
        super(database);
    }
}
