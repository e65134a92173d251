/*
 * Room insertion adapter that writes a TimerEntry into bundles and replaces any conflicting row.
 * bind fills the ten placeholders in the column order of createQuery and binds SQL NULL wherever a
 * string is null. The owning DAO is held only so that bind can read its converters object.
 */
package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.beta.TimerEntry;
import app.levels.TaggedBase;
import lookup.TypeLookup;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class BundleInsertion extends EntityInsertionAdapter {
    /**
     * Owning DAO; bind reads only its __converters field.
     */
    public final BundleDao2 database;

    public BundleInsertion(BundleDao2 database1, RoomDatabase database) {
        super(database);
        this.database = database1;
    }

    @Override
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entry whose id is 0 gets NULL in addition
        // rather than 0.
        return("INSERT OR REPLACE INTO `bundles` (`addition`,`attribute`,`auth_token`,`archive`,`permission`,`prevalence`,`animation_repeat`,`authentication_failure`,`battery_background`,`user_friendly`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)");
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TimerEntry entry = (TimerEntry) entity;
        statement.bindLong(1, entry.getId());
        String val = entry.getLabel();
        if (val == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, val);
        }
        statement.bindLong(3, entry.getTimestamp());
        val = entry.path;
        if (val == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, val);
        }
        val = entry.source;
        if (val == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, val);
        }
        val = entry.target;
        if (val == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, val);
        }
        statement.bindLong(7, entry.getDuration());
        // The enabled flag is stored as 1 or 0.
        statement.bindLong(8, ((long) (entry.enabled ? 1 : 0)));
        TypeLookup lookup = this.database.__converters;
        TaggedBase config = entry.getConfig();
        // getClass() throws NullPointerException if the converters field is null; the stored value
        // is config.tag, so getConfig() must not return null.
        lookup.getClass();
        statement.bindLong(9, config.tag);
        val = entry.note;
        if (val == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, val);
        }
    }
}
