/*
 * Rewrites a stored instrument row from an InstrumentEntity, matching it by addition.
 */
package app.instrument.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.InstrumentEntity;

/** Rewrites every column of the instrument row whose addition equals the entity's. */
public final class InstrumentUpdate extends EntityDeletionOrUpdateAdapter<InstrumentEntity> {
    public InstrumentUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `instrument` SET `addition` = ?,`max_delay` = ?,`clean_ram` = ?,`phone_speed` = ?,`os_type` = ?,`administration` = ?,`business` = ?,`staples` = ?,`comparison` = ?,`fonts` = ?,`functions` = ?,`location` = ?,`animation_repeat` = ?,`archive` = ?,`sequences` = ? WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, InstrumentEntity entity) {
        // Reuses InstrumentInsertOrIgnore.bindColumns for the fifteen SET values at indexes 1 to
        // 15, in the same column order.
        InstrumentInsertOrIgnore.bindColumns(statement, entity);
        // Index 16 is the WHERE placeholder: an entity with addition 42 gives SET addition = 42 …
        // WHERE addition = 42, so the key stays the same.
        statement.bindLong(16, entity.addition);
    }
}
