package app.sync12;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.base5.RotationRecord;

public final class RotationInsertAdapter extends EntityInsertionAdapter<RotationRecord> {
    public RotationInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an addition of 0 into NULL, so the table gives the row its key.
        // OR REPLACE takes the place of a row whose
        // addition is taken.
        return "INSERT OR REPLACE INTO `rotation` (`addition`,`assignment`,`animation_repeat`,`reactor`,`archive`) VALUES (nullif(?, 0),?,?,?,?)";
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
