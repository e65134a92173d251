package app.sync12;

import v1.RoomDatabase;
import v1.SharedSQLiteStatement;

public final class DeleteRotationQuery extends SharedSQLiteStatement {
    public DeleteRotationQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String d() {
        // Matches rotation rows by addition, which is the only bound parameter.
        return "DELETE FROM rotation WHERE addition = ?";
    }
}
