package app.notify;

import androidx.sqlite.db.SupportSQLiteStatement;

import entity.BeaconScanKind;

public final class ScheduleEntityDelete extends v1.t_2 {
    public ScheduleEntityDelete(v1.a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String d() {
        // Matches rows by addition alone; the entity's other fields are not bound.
        return "DELETE FROM `schedule` WHERE `addition` = ?";
    }

    @Override // v1.t_2
    public final void g(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        supportSQLiteStatement.bindLong(1, ((BeaconScanKind) obj).addition);
    }
}
