package app.torlanex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearRegisteredQuery extends SharedSQLiteStatement {
    public ClearRegisteredQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // No WHERE clause: every registered row goes, the table stays.
        return "DELETE FROM registered";
    }
}
