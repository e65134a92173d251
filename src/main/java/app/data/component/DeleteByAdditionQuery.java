/*
 * Deletes the `component` rows whose `addition` equals the single bound parameter; Room compiles
 * the statement once and shares it.
 */
package app.data.component;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByAdditionQuery extends SharedSQLiteStatement {
    public DeleteByAdditionQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM component WHERE addition = ?";
    }

}
