package app.data.component;

import v1.RoomDatabase;
import v1.SharedSQLiteStatement;

/**
 * The statement has no WHERE clause, so it empties the table but keeps its schema.
 */
public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM component";
    }

}
