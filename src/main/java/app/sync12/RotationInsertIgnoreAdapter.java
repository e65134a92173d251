package app.sync12;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.base5.RotationRecord;

public final class RotationInsertIgnoreAdapter extends EntityInsertionAdapter<RotationRecord> {
    public RotationInsertIgnoreAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an addition of 0 into NULL, so the table gives the row its key.
        // OR IGNORE skips a row whose addition is taken, and the insert then returns -1.
        return "INSERT OR IGNORE INTO `rotation` (`addition`,`assignment`,`animation_repeat`,`reactor`,`archive`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, RotationRecord entity) {
        statement.bindLong(1, entity.addition);
        statement.bindLong(2, entity.assignment);
        statement.bindLong(3, entity.animationRepeat);
        statement.bindLong(4, entity.reactor ? 1 : 0);
        statement.bindString(5, entity.archive);
    }
}
