/*
 * Room update adapter that rewrites every column of a TimerEntry's bundles row. bind fills the ten
 * SET placeholders in the same order as the insertion adapter. It then binds the entry id again as
 * the WHERE key, so the row whose addition equals that id is the one changed. UPDATE OR ABORT
 * stops the statement on a constraint violation.
 */
package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.beta.TimerEntry;
import app.levels.TaggedBase;
import lookup.TypeLookup;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class BundleUpdate extends EntityDeletionOrUpdateAdapter {
    /**
     * Owning DAO; bind reads only its __converters field.
     */
    public final BundleDao2 database;


    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        TimerEntry entry = (TimerEntry) obj;

        statement.bindLong(1, entry.getId());
        String label = entry.getLabel();
        if (label == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, label);
        }
        statement.bindLong(3, entry.getTimestamp());
        String path = entry.path;
        if (path == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, path);
        }
        String source = entry.source;
        if (source == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, source);
        }
        String target = entry.target;
        if (target == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, target);
        }
        statement.bindLong(7, entry.getDuration());
        statement.bindLong(8, entry.enabled ? 1L : 0L);

        TypeLookup lookup = this.database.__converters;
        TaggedBase config = entry.getConfig();
        // getClass() throws only if the converters field is null; config must be non-null because
        // config.tag is read directly.
        lookup.getClass();
        statement.bindLong(9, config.tag);

        String note = entry.note;
        if (note == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, note);
        }
        // Index 11 is the WHERE key; index 1 carries the same id, so the key column is rewritten
        // with its own value.
        statement.bindLong(11, entry.getId());
    }


    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `bundles` SET `addition` = ?,`attribute` = ?,`auth_token` = ?,`archive` = ?,`permission` = ?,`prevalence` = ?,`animation_repeat` = ?,`authentication_failure` = ?,`battery_background` = ?,`user_friendly` = ? WHERE `addition` = ?";
    }

    public BundleUpdate(BundleDao2 database1, RoomDatabase database) {
        super(database);
        this.database = database1;
    }
}
