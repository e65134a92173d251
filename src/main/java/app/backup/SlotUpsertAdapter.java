/*
 * Writes SlotRecord rows for SlotDao.getEntryKey and sortEntries.
 */
package app.backup;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts SlotRecord rows into slot; OR REPLACE replaces a stored row that conflicts. */
public final class SlotUpsertAdapter extends EntityInsertionAdapter<SlotRecord> {

    public SlotUpsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // An addition of 0 becomes NULL, so the record gets a new row; a nonzero addition that
        // matches a stored row replaces that row.
        return "INSERT OR REPLACE INTO `slot` (`addition`,`attribute`,`auth_token`,`archive`,`details`,`entropy`,`promotion`,`reconnect`,`safe_browsing`,`uncompressed`,`animation_repeat`,`authentication_failure`,`battery_background`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SlotRecord entity) {
        // Shares SlotInsertAdapter's binding, so the thirteen values line up with this column
        // list.
        SlotInsertAdapter.bindColumns(statement, entity);
    }
}
