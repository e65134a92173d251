/*
 * Reads and writes the schedule table through Room, turning each row into a BeaconScanKind built
 * from seven columns, with the int column detailed mapped to a DetailLevel by one shared
 * converter. Most writes go through adapter and statement objects created once in the constructor
 * and bound to the same RoomDatabase. Every write, and several read wrappers, runs between
 * beginTransaction and endTransaction, so a thrown exception skips setTransactionSuccessful and
 * the work is rolled back. Reads acquire a pooled RoomSQLiteQuery, bind its arguments and walk the
 * cursor, then close the cursor and release the query in finally.
 */
package app.notify;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.db.staging.StagingDao;
import entity.BeaconScanKind;
import converters.DetailConverter;
import detail.DetailLevel;
import model.Item;

public final class ScheduleDaoImpl extends StagingDao {
    /**
     * Shared by all adapters built in the constructor and by every query here, so a transaction
     * begun on it covers the adapter work done inside it.
     */
    public final RoomDatabase database;

    /**
     * One instance serves every read, mapping the stored detailed int to a DetailLevel whenever a
     * row becomes a BeaconScanKind.
     */
    public final DetailConverter converter = new DetailConverter();

    /**
     * Used only by indexOfEntry.
     */
    public final ScheduleUpdate updateAdapter;

    public final ScheduleEntityDelete deletionAdapter;

    /**
     * Used by getEntryId for one row and by filterEntries for a list.
     */
    public final ScheduleInsertOrIgnore insertionAdapter;

    /**
     * Used by getEntryKey for one row and by sortEntries for a list.
     */
    public final ScheduleInsertOrReplace upsertAdapter;

    /**
     * A reusable statement with one bound argument; positionOf acquires it and must release it
     * after each use.
     */
    public final ScheduleDeleteBeforeRepeat deleteStatement;

    public final ScheduleDeleteByRepeatIn clearAllStatement;

    public final ScheduleDeleteAll archiveStatement;

    public final ScheduleDeleteByArchive purgeStatement;

    /**
     * The insertion, upsert and update adapters receive this DAO as well as the database, while
     * the delete adapter and the statement objects get only the database.
     */
    public ScheduleDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ScheduleInsertOrIgnore(this, database);
        this.upsertAdapter = new ScheduleInsertOrReplace(this, database);
        this.deletionAdapter = new ScheduleEntityDelete(database);
        this.updateAdapter = new ScheduleUpdate(this, database);
        this.deleteStatement = new ScheduleDeleteBeforeRepeat(database);
        this.clearAllStatement = new ScheduleDeleteByRepeatIn(database);
        this.archiveStatement = new ScheduleDeleteAll(database);
        this.purgeStatement = new ScheduleDeleteByArchive(database);
        new ScheduleDeleteByAddition(database);
    }

    @Override
    public final int indexOfEntry(Item entry) {
        // The cast throws ClassCastException for any Item that is not a BeaconScanKind, before any
        // transaction is begun.
        BeaconScanKind schedule = (BeaconScanKind)entry;
        // Throws if the current thread is inside a suspending Room transaction, since this method
        // blocks.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        int result;
        try {
            // setTransactionSuccessful is reached only if handle returns normally; on an
            // exception, endTransaction in finally rolls the update back.
            result = this.updateAdapter.handle(schedule) + 0;
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return result;
    }

    @Override
    public final long getEntryId(Item entry) {
        BeaconScanKind schedule = (BeaconScanKind)entry;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long id;
        try {
            // Same transaction pattern as indexOfEntry: an exception from the insert skips
            // setTransactionSuccessful, so endTransaction discards it.
            id = this.insertionAdapter.insertAndReturnId(schedule);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    public final List filterEntries(List entries) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        List ids;
        try {
            // The whole list is inserted in one transaction, so a failure on any element also
            // rolls back the elements already inserted.
            ids = this.insertionAdapter.insertAndReturnIdsList(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return ids;
    }

    @Override
    public final long getEntryKey(Item entry) {
        BeaconScanKind schedule = (BeaconScanKind)entry;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long id;
        try {
            // Same as getEntryId, but through upsertAdapter.
            id = this.upsertAdapter.insertAndReturnId(schedule);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    public final List sortEntries(List entries) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        List ids;
        try {
            // As in filterEntries, one transaction covers the list, so the list is written
            // entirely or not at all.
            ids = this.upsertAdapter.insertAndReturnIdsList(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return ids;
    }

    @Override
    public final int countEntries(List ids) {
        return 0;
    }

    // Row whose animation_repeat is closest to the given value.
    @Override
    public final BeaconScanKind getEntry(long target) {
        // Sorts by distance from target and keeps the first row: with animation_repeat values 100,
        // 250 and 400 and a target of 300, the distances are 200, 50 and 100, so the 250 row is
        // returned. Rows at equal distance have no tie-breaker, so SQLite picks among them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM schedule ORDER BY ABS(animation_repeat - ?) ASC LIMIT 1", 1);
        query.bindLong(1, target);
        this.database.assertNotSuspendingTransaction();
        Item found = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            // getColumnIndexOrThrow throws if the result lacks any of the seven columns, even when
            // the table is empty.
            int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int latencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latency");
            int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int detailedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detailed");
            int staplesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staples");
            int secureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secure");
            int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            // An empty table leaves found null, so null is returned.
            if (cursor.moveToFirst()) {
                long addition = cursor.getLong(additionIndex);
                long latency = cursor.getLong(latencyIndex);
                long repeat = cursor.getLong(repeatIndex);
                int detailedCode = cursor.getInt(detailedIndex);
                DetailLevel detail = this.converter.toDetailLevel(detailedCode);
                String staples;
                // staples, secure and archive are the only columns checked for NULL; the other
                // four are read straight into primitives.
                if (cursor.isNull(staplesIndex)) {
                    staples = null;
                } else {
                    staples = cursor.getString(staplesIndex);
                }

                String secure;
                if (cursor.isNull(secureIndex)) {
                    secure = null;
                } else {
                    secure = cursor.getString(secureIndex);
                }

                String archive;
                if (cursor.isNull(archiveIndex)) {
                    archive = null;
                } else {
                    archive = cursor.getString(archiveIndex);
                }

                found = new BeaconScanKind(addition, latency, repeat, detail, staples, secure, archive);
            }

            return (BeaconScanKind)found;
        } finally {
            // Closes the cursor and returns the query to Room's pool on every path, including an
            // exception thrown during row mapping.
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes the rows older than value (animation_repeat < value) and returns the
     * number of rows removed.
     */
    @Override
    public final int positionOf(long value) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally only
        // after endTransaction, so it is handed back whether or not the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, value);
        this.database.beginTransaction();

        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }

        return deleted;
    }

    @Override
    public final int countOf(List ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        // Builds one placeholder per id: for three ids the SQL is DELETE FROM schedule WHERE
        // addition IN (?,?,?), bound at indexes 1 to 3.
        builder.append("DELETE FROM schedule WHERE addition IN (");
        // An empty list gives IN (), which SQLite accepts and which matches no row, so 0 is
        // returned.
        int count = ids.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        String sql = builder.toString();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        int index = 1;
        Iterator iterator = ids.iterator();

        // The outer loop body runs once: the inner loop binds every id, and the body then returns.
        while(true) {
            while(iterator.hasNext()) {
                Long id = (Long) iterator.next();
                // A null id binds SQL NULL, and addition IN (NULL) is never true, so that id
                // deletes nothing while still taking one placeholder.
                if (id == null) {
                    statement.bindNull(index);
                    ++index;
                } else {
                    statement.bindLong(index, id);
                    ++index;
                }
            }

            this.database.beginTransaction();

            int deleted;
            try {
                // All ids are removed by one statement in one transaction; the result is the
                // number of rows deleted.
                deleted = statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }

            return deleted;
        }
    }

    @Override
    public final int countSince(long value) {
        return 0;
    }

    public final long sumLatency(long after) {
        // Unlike the write methods, this does not assert first; querySumLatency makes that check
        // after acquiring its query.
        this.database.beginTransaction();

        long sum;
        try {
            sum = ScheduleDaoImpl.querySumLatency(this, after);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return sum;
    }

    @Override
    public final Object removeBefore(long finalSumLatency, String beaconId) {
        // beaconId is not read here. finalSumLatency is used as the target for getEntry, so the
        // row whose animation_repeat lies closest to it, or null, is returned from inside a
        // transaction.
        this.database.beginTransaction();

        BeaconScanKind found;
        try {
            found = getEntry(finalSumLatency);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return found;
    }

    @Override
    public final List listBundles(int limit) {
        // loadChunk runs inside this transaction, with the limit passed through unchanged.
        this.database.beginTransaction();

        List entries;
        try {
            entries = loadChunk(limit);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return entries;
    }

    // Ignores the archive and limit and returns at most one row.
    @Override
    public final List listByArchive(String archive, int limit) {
        this.database.beginTransaction();

        List<BeaconScanKind> entries;
        try {
            entries = loadChunk(1);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return entries;
    }

    @Override
    public final List queryRange(String archiveName, int limit) {
        String sql = "SELECT * FROM schedule WHERE archive = ? LIMIT ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        // Binding null makes the test archive = NULL, which SQL never counts as true, so a null
        // archiveName returns an empty list.
        if (archiveName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, archiveName);
        }

        // LIMIT takes the int as given: 0 returns no rows, and SQLite treats a negative limit as
        // no upper bound.
        query.bindLong(2, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int latencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latency");
            int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int detailedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detailed");
            int staplesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staples");
            int secureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secure");
            int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            // Sized to the cursor's row count so the list need not grow while rows are added.
            List<BeaconScanKind> entries = new ArrayList(cursor.getCount());

            // Rows are read in cursor order; the SQL has no ORDER BY, so that order is whatever
            // SQLite yields.
            while(cursor.moveToNext()) {
                long addition = cursor.getLong(additionIndex);
                long latency = cursor.getLong(latencyIndex);
                long repeat = cursor.getLong(repeatIndex);
                int detailedCode = cursor.getInt(detailedIndex);
                DetailLevel detail = this.converter.toDetailLevel(detailedCode);
                String staples;
                if (cursor.isNull(staplesIndex)) {
                    staples = null;
                } else {
                    staples = cursor.getString(staplesIndex);
                }

                String secure;
                if (cursor.isNull(secureIndex)) {
                    secure = null;
                } else {
                    secure = cursor.getString(secureIndex);
                }

                String archive;
                if (cursor.isNull(archiveIndex)) {
                    archive = null;
                } else {
                    archive = cursor.getString(archiveIndex);
                }

                BeaconScanKind entry = new BeaconScanKind(addition, latency, repeat, detail, staples, secure, archive);
                entries.add(entry);
            }

            return entries;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List loadChunk(int limit) {
        // With no WHERE or ORDER BY, this returns up to limit rows in SQLite's own order, so
        // repeated calls are not promised the same subset.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM schedule LIMIT ?", 1);
        query.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int latencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latency");
            int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int detailedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detailed");
            int staplesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staples");
            int secureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secure");
            int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            List<BeaconScanKind> entries = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                long addition = cursor.getLong(additionIndex);
                long latency = cursor.getLong(latencyIndex);
                long repeat = cursor.getLong(repeatIndex);
                int detailedCode = cursor.getInt(detailedIndex);
                DetailLevel detail = this.converter.toDetailLevel(detailedCode);
                String staples;
                if (cursor.isNull(staplesIndex)) {
                    staples = null;
                } else {
                    staples = cursor.getString(staplesIndex);
                }

                String secure;
                if (cursor.isNull(secureIndex)) {
                    secure = null;
                } else {
                    secure = cursor.getString(secureIndex);
                }

                String archive;
                if (cursor.isNull(archiveIndex)) {
                    archive = null;
                } else {
                    archive = cursor.getString(archiveIndex);
                }

                BeaconScanKind entry = new BeaconScanKind(addition, latency, repeat, detail, staples, secure, archive);
                entries.add(entry);
            }

            // An empty table or a limit of 0 gives an empty list, never null.
            return entries;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Item findById(long id) {
        // IN with a single placeholder matches exactly as addition = ? would.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM schedule WHERE addition IN (?)", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        BeaconScanKind found = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        try {
            int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int latencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latency");
            int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int detailedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detailed");
            int staplesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staples");
            int secureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secure");
            int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            // Only the first row is mapped; if no row has this addition, null is returned.
            if (cursor.moveToFirst()) {
                long addition = cursor.getLong(additionIndex);
                long latency = cursor.getLong(latencyIndex);
                long repeat = cursor.getLong(repeatIndex);
                int detailedCode = cursor.getInt(detailedIndex);
                DetailLevel detail = this.converter.toDetailLevel(detailedCode);
                String staples;
                if (cursor.isNull(staplesIndex)) {
                    staples = null;
                } else {
                    staples = cursor.getString(staplesIndex);
                }

                String secure;
                if (cursor.isNull(secureIndex)) {
                    secure = null;
                } else {
                    secure = cursor.getString(secureIndex);
                }

                String archive;
                if (cursor.isNull(archiveIndex)) {
                    archive = null;
                } else {
                    archive = cursor.getString(archiveIndex);
                }

                found = new BeaconScanKind(addition, latency, repeat, detail, staples, secure, archive);
            }

            return found;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Takes the DAO explicitly and reads its database field; sumLatency calls it inside a
     * transaction.
     */
    public static long querySumLatency(ScheduleDaoImpl dao, long after) {
        // getClass() throws NullPointerException for a null dao before any query is acquired.
        dao.getClass();
        // Sums latency over rows with animation_repeat above after and a detailed code of 0. With
        // rows (repeat 10, latency 5, detailed 0), (20, 7, 0) and (30, 9, 1) and after = 15, only
        // the second row qualifies, giving 7.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(latency) FROM schedule WHERE animation_repeat > ? AND detailed = ?", 2);
        query.bindLong(1, after);
        // The second argument is the raw stored int for detailed, bound directly rather than
        // through the converter.
        query.bindLong(2, 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);

        long sum;
        try {
            // An aggregate query returns one row even when nothing matches, so the 0 fallback
            // covers only a cursor with no rows. SUM yields NULL when no row matches, and that
            // NULL is read through getLong here rather than checked with isNull.
            if (cursor.moveToFirst()) {
                sum = cursor.getLong(0);
            } else {
                sum = 0L;
            }
        } finally {
            cursor.close();
            query.release();
        }

        return sum;
    }
}
