/*
 * A Room update adapter that rewrites all seven schedule columns from a BeaconScanKind and selects
 * the target row by addition. Because of OR ABORT, a constraint violation aborts the statement
 * with an error, and rows that match nothing are simply left unchanged.
 */
package app.notify;

import androidx.sqlite.db.SupportSQLiteStatement;

import detail.DetailLevel;
import entity.BeaconScanKind;

public final class ScheduleUpdate extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final ScheduleDaoImpl database;

    public ScheduleUpdate(ScheduleDaoImpl scheduleDaoImpl, androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = scheduleDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The WHERE placeholder is the eighth argument, bound after the seven SET values.
        return "UPDATE OR ABORT `schedule` SET `addition` = ?,`latency` = ?,`animation_repeat` = ?,`detailed` = ?,`staples` = ?,`secure` = ?,`archive` = ? WHERE `addition` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        BeaconScanKind beaconScanKind = (BeaconScanKind) obj;
        // Unlike the insert adapters there is no nullif here, so an addition of 0 is written as 0.
        supportSQLiteStatement.bindLong(1, beaconScanKind.addition);
        supportSQLiteStatement.bindLong(2, beaconScanKind.latency);
        supportSQLiteStatement.bindLong(3, beaconScanKind.animationRepeat);
        this.database.converter.getClass();
        DetailLevel sensorOptions = beaconScanKind.detailed;
        // As in the inserts, a null detailed field throws NullPointerException at this read.
        supportSQLiteStatement.bindLong(4, sensorOptions.value);
        String staples = beaconScanKind.staples;
        // Each nullable text field binds SQL NULL when it is null and its string otherwise.
        if (staples == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, staples);
        }
        String secure = beaconScanKind.secure;
        if (secure == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, secure);
        }
        String archive = beaconScanKind.archive;
        if (archive == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, archive);
        }
        // The same addition is bound as the new value and as the match key, so this statement
        // cannot change a row's addition, and an entity whose addition matches no row updates
        // nothing.
        supportSQLiteStatement.bindLong(8, beaconScanKind.addition);
    }
}
