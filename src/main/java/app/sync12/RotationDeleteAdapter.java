package app.sync12;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.base5.RotationRecord;

public final class RotationDeleteAdapter extends v1.t_2 {
public RotationDeleteAdapter(v1.a0_2 database) {
super(database);
}
@Override
public final void g(SupportSQLiteStatement statement, Object o) {
statement.bindLong(1, ((RotationRecord) o).addition);
}
@Override
public final String d() {
return "DELETE FROM `rotation` WHERE `addition` = ?";
}
}
