/*
 * Room shared statement that deletes bundles rows whose animation_repeat is strictly below the
 * bound value; the caller binds index 1.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BundleDeleteByRepeatBelow extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM bundles WHERE animation_repeat < ?";
    }

    public BundleDeleteByRepeatBelow(RoomDatabase database) {
        super(database);
    }
}
