/*
 * A Room deletion adapter for BeaconScanKind entities that matches each schedule row by its
 * addition value, bound as the statement's only argument.
 */
package app.notify;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.BeaconScanKind;

public final class ScheduleEntityDelete extends androidx.room.EntityDeletionOrUpdateAdapter {
    public ScheduleEntityDelete(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `schedule` WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Anything other than a BeaconScanKind passed here fails the cast with ClassCastException.
        supportSQLiteStatement.bindLong(1, ((BeaconScanKind) obj).addition);
    }
}
