package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRotationQuery extends SharedSQLiteStatement {
    public DeleteRotationQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Matches rotation rows by addition, which is the only bound parameter.
        return "DELETE FROM rotation WHERE addition = ?";
    }
}
