/*
 * Rewrites a stored slot row from a SlotRecord; SlotDao.indexOfEntry uses it.
 */
package app.backup;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Rewrites every column of the slot row whose addition equals the record's. */
public final class SlotUpdateAdapter extends EntityDeletionOrUpdateAdapter<SlotRecord> {

    public SlotUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw; there is no nullif
        // here, so an addition of 0 only matches a row stored with 0.
        return "UPDATE OR ABORT `slot` SET `addition` = ?,`attribute` = ?,`auth_token` = ?,`archive` = ?,`details` = ?,`entropy` = ?,`promotion` = ?,`reconnect` = ?,`safe_browsing` = ?,`uncompressed` = ?,`animation_repeat` = ?,`authentication_failure` = ?,`battery_background` = ? WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SlotRecord entity) {
        SlotInsertAdapter.bindColumns(statement, entity);
        // Index 14 is the WHERE placeholder; the SET at index 1 binds the same addition, so the
        // row keeps its key.
        statement.bindLong(14, entity.addition);
    }
}
