/*
 * Room shared statement that deletes every bundles row whose addition column equals the one bound
 * value; it is compiled once and reused.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BundleDeleteByAddition extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM bundles WHERE addition = ?";
    }

    public BundleDeleteByAddition(RoomDatabase database) {
        super(database);
    }
}
