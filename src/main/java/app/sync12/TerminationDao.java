package app.sync12;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.DeviceScanRecord;
import app.db.staging.StagingDao;
import model.Item;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps termination rows to DeviceScanRecord. Every read resolves columns by name, and every write
 * runs between beginTransaction() and endTransaction(), with setTransactionSuccessful() reached only
 * on success.
 */
public final class TerminationDao extends StagingDao {
    public final RoomDatabase database;

    public final TerminationInsertIgnoreAdapter insertAdapter;
    public final TerminationInsertAdapter upsertAdapter;
    public final TerminationDeleteAdapter deleteAdapter;
    public final TerminationUpdateAdapter updateAdapter;
    public final TerminationDeleteByAnimationRepeatIn deleteExpiredStatement;
    public final TerminationDeleteBeforeAnimationRepeat deleteRotationStatement;
    public final TerminationDeleteByAddition deleteLoadsStatement;
    public final TerminationArchiveDeleteQuery updateStatement;
    public final TerminationQuery clearStatement;

    public TerminationDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TerminationInsertIgnoreAdapter(database);
        this.upsertAdapter = new TerminationInsertAdapter(database);
        this.deleteAdapter = new TerminationDeleteAdapter(database);
        this.updateAdapter = new TerminationUpdateAdapter(database);
        this.deleteExpiredStatement = new TerminationDeleteByAnimationRepeatIn(database);
        this.deleteRotationStatement = new TerminationDeleteBeforeAnimationRepeat(database);
        this.deleteLoadsStatement = new TerminationDeleteByAddition(database);
        this.updateStatement = new TerminationArchiveDeleteQuery(database);
        new TerminationClearQuery(database);
        this.clearStatement = new TerminationQuery(database);
    }

    @Override
    public final List listBundles(int limit) {
        // Returns rows whose authentication_failure is 0, newest probed first, at most limit of
        // them. In SQLite a negative limit returns every matching row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM termination WHERE authentication_failure = ? ORDER BY probed DESC LIMIT ?", 2);
        // Bound as 0, so rows that countEntries set to 1 are left out.
        query.bindLong(1, 0);
        query.bindLong(2, limit);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            // Column indexes are resolved once by name, so a change in column order does not shift
            // the mapping.
            int addition = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int animationRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failed");
            int compromise = CursorUtil.getColumnIndexOrThrow(cursor, "compromise");
            int errorReport = CursorUtil.getColumnIndexOrThrow(cursor, "error_report");
            int fast = CursorUtil.getColumnIndexOrThrow(cursor, "fast");
            int sized = CursorUtil.getColumnIndexOrThrow(cursor, "sized");
            int surveillance = CursorUtil.getColumnIndexOrThrow(cursor, "surveillance");
            int probed = CursorUtil.getColumnIndexOrThrow(cursor, "probed");
            int restrictions = CursorUtil.getColumnIndexOrThrow(cursor, "restrictions");
            int typed = CursorUtil.getColumnIndexOrThrow(cursor, "typed");
            int authenticationFailure = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
            int archive = CursorUtil.getColumnIndexOrThrow(cursor, "archive");

            // An empty result gives an empty list, never null.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable columns are checked with isNull first, because reading NULL through
                // getLong or getInt could give 0 instead of null. restrictions and
                // authentication_failure are stored as integers, and any nonzero value reads as
                // true.
                DeviceScanRecord record = new DeviceScanRecord(
                        cursor.getLong(addition),
                        cursor.getLong(animationRepeat),
                        cursor.isNull(authenticationFailed) ? null : cursor.getString(authenticationFailed),
                        cursor.isNull(compromise) ? null : cursor.getString(compromise),
                        cursor.isNull(errorReport) ? null : Integer.valueOf(cursor.getInt(errorReport)),
                        cursor.isNull(fast) ? null : cursor.getString(fast),
                        cursor.isNull(sized) ? null : Long.valueOf(cursor.getLong(sized)),
                        cursor.getLong(surveillance),
                        cursor.getLong(probed),
                        cursor.getInt(restrictions) != 0,
                        cursor.isNull(typed) ? null : cursor.getString(typed),
                        cursor.getInt(authenticationFailure) != 0,
                        cursor.isNull(archive) ? null : cursor.getString(archive)
                );
                list.add(record);
            }
            return list;
        } finally {
            // Runs even if a column lookup or a row read throws, so the cursor is closed on every
            // path.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int countOf(List<Long> additions) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM termination WHERE addition IN (");
        StringUtil.appendPlaceholders(sb, additions.size());
        sb.append(")");

        String query = sb.toString();
        SupportSQLiteStatement statement = this.database.compileStatement(query);

        int index = 1;
        // Parameters are bound from 1 in list order. A null element binds NULL, and addition IN
        // (NULL) is never true in SQL, so it removes nothing. For [4, null, 9], indexes 1, 2 and 3
        // get 4, NULL and 9.
        for (Long addition : additions) {
            if (addition == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, addition);
            }
            index++;
        }

        // The statement is fully bound before beginTransaction(), so a failure while binding leaves
        // no transaction to end.
        this.database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            // Reached only when the delete returns normally. If it throws, the finally ends the
            // transaction without marking it successful.
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int positionOf(long animationRepeat) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteRotationStatement.acquire();
        statement.bindLong(1, animationRepeat);

        this.database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
            // The shared statement is handed back after endTransaction(), even when the delete
            // throws.
            this.deleteRotationStatement.release(statement);
        }
    }

    @Override
    public final List loadChunk(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM termination LIMIT ?", 1);
        query.bindLong(1, limit);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int addition = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int animationRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failed");
            int compromise = CursorUtil.getColumnIndexOrThrow(cursor, "compromise");
            int errorReport = CursorUtil.getColumnIndexOrThrow(cursor, "error_report");
            int fast = CursorUtil.getColumnIndexOrThrow(cursor, "fast");
            int sized = CursorUtil.getColumnIndexOrThrow(cursor, "sized");
            int surveillance = CursorUtil.getColumnIndexOrThrow(cursor, "surveillance");
            int probed = CursorUtil.getColumnIndexOrThrow(cursor, "probed");
            int restrictions = CursorUtil.getColumnIndexOrThrow(cursor, "restrictions");
            int typed = CursorUtil.getColumnIndexOrThrow(cursor, "typed");
            int authenticationFailure = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
            int archive = CursorUtil.getColumnIndexOrThrow(cursor, "archive");

            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DeviceScanRecord record = new DeviceScanRecord(
                        cursor.getLong(addition),
                        cursor.getLong(animationRepeat),
                        cursor.isNull(authenticationFailed) ? null : cursor.getString(authenticationFailed),
                        cursor.isNull(compromise) ? null : cursor.getString(compromise),
                        cursor.isNull(errorReport) ? null : Integer.valueOf(cursor.getInt(errorReport)),
                        cursor.isNull(fast) ? null : cursor.getString(fast),
                        cursor.isNull(sized) ? null : Long.valueOf(cursor.getLong(sized)),
                        cursor.getLong(surveillance),
                        cursor.getLong(probed),
                        cursor.getInt(restrictions) != 0,
                        cursor.isNull(typed) ? null : cursor.getString(typed),
                        cursor.getInt(authenticationFailure) != 0,
                        cursor.isNull(archive) ? null : cursor.getString(archive)
                );
                list.add(record);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Item findById(long addition) {
        // IN with a single value matches the same rows as addition = ?.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM termination WHERE addition IN (?)", 1);
        query.bindLong(1, addition);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int additionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int animationRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failed");
            int compromise = CursorUtil.getColumnIndexOrThrow(cursor, "compromise");
            int errorReport = CursorUtil.getColumnIndexOrThrow(cursor, "error_report");
            int fast = CursorUtil.getColumnIndexOrThrow(cursor, "fast");
            int sized = CursorUtil.getColumnIndexOrThrow(cursor, "sized");
            int surveillance = CursorUtil.getColumnIndexOrThrow(cursor, "surveillance");
            int probed = CursorUtil.getColumnIndexOrThrow(cursor, "probed");
            int restrictions = CursorUtil.getColumnIndexOrThrow(cursor, "restrictions");
            int typed = CursorUtil.getColumnIndexOrThrow(cursor, "typed");
            int authenticationFailure = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
            int archive = CursorUtil.getColumnIndexOrThrow(cursor, "archive");

            DeviceScanRecord record = null;
            // Only the first row is mapped. If no row matches, null is returned.
            if (cursor.moveToFirst()) {
                record = new DeviceScanRecord(
                        cursor.getLong(additionIdx),
                        cursor.getLong(animationRepeat),
                        cursor.isNull(authenticationFailed) ? null : cursor.getString(authenticationFailed),
                        cursor.isNull(compromise) ? null : cursor.getString(compromise),
                        cursor.isNull(errorReport) ? null : Integer.valueOf(cursor.getInt(errorReport)),
                        cursor.isNull(fast) ? null : cursor.getString(fast),
                        cursor.isNull(sized) ? null : Long.valueOf(cursor.getLong(sized)),
                        cursor.getLong(surveillance),
                        cursor.getLong(probed),
                        cursor.getInt(restrictions) != 0,
                        cursor.isNull(typed) ? null : cursor.getString(typed),
                        cursor.getInt(authenticationFailure) != 0,
                        cursor.isNull(archive) ? null : cursor.getString(archive)
                );
            }
            return record;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int countSince(long animationRepeat) {
        this.database.assertNotSuspendingTransaction();
        // Removes the rows marked failed whose animation_repeat is below the argument.
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        statement.bindLong(1, animationRepeat);

        this.database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(statement);
        }
    }

    @Override
    public final List listByArchive(String archive, int limit) {
        // termination has no attribute or type column: both arguments are ignored, and one row is
        // read, as the other DAOs of such tables do.
        this.database.beginTransaction();
        try {
            List result = this.loadChunk(1);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int indexOfEntry(Item item) {
        // item must be a DeviceScanRecord. Any other Item throws ClassCastException before the
        // transaction begins.
        DeviceScanRecord record = (DeviceScanRecord) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int count = 0 + this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long getEntryId(Item item) {
        // Same cast rule as indexOfEntry, checked before the transaction begins.
        DeviceScanRecord record = (DeviceScanRecord) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long result = this.insertAdapter.insertAndReturnId(record);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<Long> filterEntries(List items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> result = this.insertAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object removeBefore(long maxAge, String archive) {
        // The nearest row by probed, in a transaction; termination has no attribute to match, so
        // archive is not used.
        this.database.beginTransaction();
        try {
            DeviceScanRecord result = getEntry(maxAge);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List queryRange(String archive, int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM termination WHERE archive = ? LIMIT ?", 2);
        // A null archive binds NULL, and archive = NULL is never true in SQL, so a null argument
        // always yields an empty list.
        if (archive == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, archive);
        }
        query.bindLong(2, limit);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int addition = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int animationRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failed");
            int compromise = CursorUtil.getColumnIndexOrThrow(cursor, "compromise");
            int errorReport = CursorUtil.getColumnIndexOrThrow(cursor, "error_report");
            int fast = CursorUtil.getColumnIndexOrThrow(cursor, "fast");
            int sized = CursorUtil.getColumnIndexOrThrow(cursor, "sized");
            int surveillance = CursorUtil.getColumnIndexOrThrow(cursor, "surveillance");
            int probed = CursorUtil.getColumnIndexOrThrow(cursor, "probed");
            int restrictions = CursorUtil.getColumnIndexOrThrow(cursor, "restrictions");
            int typed = CursorUtil.getColumnIndexOrThrow(cursor, "typed");
            int authenticationFailure = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
            int archiveIdx = CursorUtil.getColumnIndexOrThrow(cursor, "archive");

            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DeviceScanRecord record = new DeviceScanRecord(
                        cursor.getLong(addition),
                        cursor.getLong(animationRepeat),
                        cursor.isNull(authenticationFailed) ? null : cursor.getString(authenticationFailed),
                        cursor.isNull(compromise) ? null : cursor.getString(compromise),
                        cursor.isNull(errorReport) ? null : Integer.valueOf(cursor.getInt(errorReport)),
                        cursor.isNull(fast) ? null : cursor.getString(fast),
                        cursor.isNull(sized) ? null : Long.valueOf(cursor.getLong(sized)),
                        cursor.getLong(surveillance),
                        cursor.getLong(probed),
                        cursor.getInt(restrictions) != 0,
                        cursor.isNull(typed) ? null : cursor.getString(typed),
                        cursor.getInt(authenticationFailure) != 0,
                        cursor.isNull(archiveIdx) ? null : cursor.getString(archiveIdx)
                );
                list.add(record);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int countEntries(List<Long> additions) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("UPDATE termination SET authentication_failure = ");
        sb.append("?");
        sb.append(" WHERE addition in (");
        StringUtil.appendPlaceholders(sb, additions.size());
        sb.append(")");

        String query = sb.toString();
        SupportSQLiteStatement statement = this.database.compileStatement(query);
        // Parameter 1 holds the new flag value, so additions start at index 2. For [7, 8], they
        // fill indexes 2 and 3.
        statement.bindLong(1, 1);

        int index = 2;
        for (Long addition : additions) {
            // A null element binds NULL and updates no row.
            if (addition == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, addition);
            }
            index++;
        }

        this.database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long getEntryKey(Item item) {
        DeviceScanRecord record = (DeviceScanRecord) item;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long result = this.upsertAdapter.insertAndReturnId(record);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<Long> sortEntries(List items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> result = this.upsertAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final DeviceScanRecord getEntry(long currentTime) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM termination ORDER BY ABS(probed - ?) ASC LIMIT 1", 1);
        query.bindLong(1, currentTime);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int addition = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int animationRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failed");
            int compromise = CursorUtil.getColumnIndexOrThrow(cursor, "compromise");
            int errorReport = CursorUtil.getColumnIndexOrThrow(cursor, "error_report");
            int fast = CursorUtil.getColumnIndexOrThrow(cursor, "fast");
            int sized = CursorUtil.getColumnIndexOrThrow(cursor, "sized");
            int surveillance = CursorUtil.getColumnIndexOrThrow(cursor, "surveillance");
            int probed = CursorUtil.getColumnIndexOrThrow(cursor, "probed");
            int restrictions = CursorUtil.getColumnIndexOrThrow(cursor, "restrictions");
            int typed = CursorUtil.getColumnIndexOrThrow(cursor, "typed");
            int authenticationFailure = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
            int archive = CursorUtil.getColumnIndexOrThrow(cursor, "archive");

            DeviceScanRecord record = null;
            if (cursor.moveToFirst()) {
                record = new DeviceScanRecord(
                        cursor.getLong(addition),
                        cursor.getLong(animationRepeat),
                        cursor.isNull(authenticationFailed) ? null : cursor.getString(authenticationFailed),
                        cursor.isNull(compromise) ? null : cursor.getString(compromise),
                        cursor.isNull(errorReport) ? null : Integer.valueOf(cursor.getInt(errorReport)),
                        cursor.isNull(fast) ? null : cursor.getString(fast),
                        cursor.isNull(sized) ? null : Long.valueOf(cursor.getLong(sized)),
                        cursor.getLong(surveillance),
                        cursor.getLong(probed),
                        cursor.getInt(restrictions) != 0,
                        cursor.isNull(typed) ? null : cursor.getString(typed),
                        cursor.getInt(authenticationFailure) != 0,
                        cursor.isNull(archive) ? null : cursor.getString(archive)
                );
            }
            return record;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
