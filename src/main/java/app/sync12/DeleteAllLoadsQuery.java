package app.sync12;

import v1.RoomDatabase;
import v1.SharedSQLiteStatement;

public final class DeleteAllLoadsQuery extends SharedSQLiteStatement {
    public DeleteAllLoadsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String d() {
        // There is no WHERE clause, so every load row is removed while the table itself stays.
        return "DELETE FROM load";
    }
}
