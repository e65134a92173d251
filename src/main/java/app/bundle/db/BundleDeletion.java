package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.beta.TimerEntry;
import v1.AppDatabase;
import v1.StatementBase;

/**
 * Deletes the `bundles` row whose `addition` equals the entity's id. No other field of the entity
 * is read.
 */
public final class BundleDeletion extends StatementBase {
    @Override
    public final String d() {
        return "DELETE FROM `bundles` WHERE `addition` = ?";
    }

    @Override
    public final void g(SupportSQLiteStatement statement, Object entity) {
        statement.bindLong(1, ((TimerEntry) entity).id);
    }

    public BundleDeletion(AppDatabase database) {
        super(database);
    }
}
