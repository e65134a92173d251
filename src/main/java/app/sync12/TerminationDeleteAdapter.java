package app.sync12;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.DeviceScanRecord;

public final class TerminationDeleteAdapter extends v1.t_2 {
public TerminationDeleteAdapter(v1.a0_2 database) {
super(database);
}
@Override
public final void g(SupportSQLiteStatement statement, Object o) {
statement.bindLong(1, ((DeviceScanRecord) o).addition);
}
@Override
public final String d() {
return "DELETE FROM `termination` WHERE `addition` = ?";
}
}
