/*
 * Deletes one `component` row for each ComponentRecord passed to Room, using the record's
 * `addition` value as the match.
 */
package app.data.component;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.component.ComponentRecord;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class ComponentDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public ComponentDeletionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `component` WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Only the key is bound; a record whose `addition` matches no row deletes nothing.
        supportSQLiteStatement.bindLong(1, ((ComponentRecord) obj).addition);
    }

}
