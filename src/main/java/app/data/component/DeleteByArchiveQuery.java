/*
 * Deletes `component` rows whose `archive` equals the bound string; a NULL parameter matches
 * nothing, since `archive = NULL` is never true in SQL.
 */
package app.data.component;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByArchiveQuery extends SharedSQLiteStatement {
    public DeleteByArchiveQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM component WHERE archive = ?";
    }

}
