package app.sync12;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.NearbyScanKind;

/**
 * Rewrites every column of the row matched by addition. OR ABORT makes a constraint conflict fail
 * this statement.
 */
public final class LoadUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final LoadDaoImpl dao;

    public LoadUpdateAdapter(LoadDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `load` SET `addition` = ?,`attribute` = ?,`auth_token` = ?,`sleeping` = ?,`duration` = ?,`animation_repeat` = ?,`archive` = ?,`authentication_failure` = ?,`battery_background` = ? WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        NearbyScanKind entity = (NearbyScanKind) value;
        statement.bindLong(1, entity.addition);
        if (entity.attribute == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.attribute);
        }
        statement.bindLong(3, entity.authToken);
        if (entity.sleeping == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.sleeping);
        }
        if (entity.duration == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.duration);
        }
        statement.bindLong(6, entity.animationRepeat);
        if (entity.archive == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.archive);
        }
        statement.bindLong(8, entity.authenticationFailure ? 1L : 0L);
        // Only the tag of batteryBackground is stored, as the insert adapters do.
        statement.bindLong(9, entity.batteryBackground.tag);
        // Slot 10 is the WHERE key and gets the same value as slot 1, so an update never moves a
        // row to a different addition.
        statement.bindLong(10, entity.addition);
    }
}
