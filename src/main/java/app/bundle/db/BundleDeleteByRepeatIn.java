/*
 * Room shared statement that deletes bundles rows by animation_repeat; the single placeholder
 * inside IN matches exactly one bound value, not a list.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BundleDeleteByRepeatIn extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM bundles WHERE animation_repeat IN (?)";
    }

    public BundleDeleteByRepeatIn(RoomDatabase database) {
        super(database);
    }
}
