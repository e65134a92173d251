package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLoadsQuery extends SharedSQLiteStatement {
    public DeleteAllLoadsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every load row is removed while the table itself stays.
        return "DELETE FROM load";
    }
}
