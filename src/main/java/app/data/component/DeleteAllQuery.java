/*
 * Removes every row of `component` in one statement without parameters, which Room compiles once
 * and shares among callers.
 */
package app.data.component;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM component";
    }

}
