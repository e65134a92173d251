/*
 * A Room insertion adapter that stores BeaconScanKind entities in schedule using INSERT OR
 * REPLACE. A row that collides with an existing one on a uniqueness constraint replaces it, rather
 * than being skipped as in the ignore variant. The DAO reference exists so that bind can reach its
 * converter.
 */
package app.notify;

import androidx.sqlite.db.SupportSQLiteStatement;

import detail.DetailLevel;
import entity.BeaconScanKind;

public final class ScheduleInsertOrReplace extends androidx.room.EntityInsertionAdapter {
    public final ScheduleDaoImpl database;

    public ScheduleInsertOrReplace(ScheduleDaoImpl scheduleDaoImpl, androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = scheduleDaoImpl;
    }

    @Override
    public final String createQuery() {
        // With nullif(?, 0), an entity whose addition is 0 is inserted with a NULL addition; any
        // non-zero value is written unchanged.
        return "INSERT OR REPLACE INTO `schedule` (`addition`,`latency`,`animation_repeat`,`detailed`,`staples`,`secure`,`archive`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Bind order must match the column list in createQuery(): addition, latency, animation_repeat,
        // detailed, staples, secure, archive.
        BeaconScanKind beaconScanKind = (BeaconScanKind) obj;
        supportSQLiteStatement.bindLong(1, beaconScanKind.addition);
        supportSQLiteStatement.bindLong(2, beaconScanKind.latency);
        supportSQLiteStatement.bindLong(3, beaconScanKind.animationRepeat);
        // Only the converter field is read here; the detailed column itself is bound from
        // DetailLevel.value in the next steps.
        this.database.converter.getClass();
        DetailLevel sensorOptions = beaconScanKind.detailed;
        // A null detailed field is not handled and throws NullPointerException when value is read.
        supportSQLiteStatement.bindLong(4, sensorOptions.value);
        String staples = beaconScanKind.staples;
        // For staples, secure and archive, a null field binds SQL NULL and a non-null field binds
        // the string, which keeps nulls away from bindString.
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
    }
}
