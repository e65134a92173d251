package app.sync12;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base5.RotationRecord;
import app.db.staging.StagingDao;
import model.Item;

/**
 * DAO over the rotation table (addition, assignment, animation_repeat, reactor, archive). The table
 * has no attribute, auth_token or authentication_failure column, so: no row is ever failed (marking
 * failed and deleting failed rows change nothing, and the not-failed list is every row), the list
 * by attribute and type is empty, and the nearest row is sought by animation_repeat, as the DAOs of
 * the original and component tables do. Every write runs in a transaction that is marked
 * successful only when the statement returns.
 */
public final class RotationDao extends StagingDao {
    public final RoomDatabase database;

    public final RotationInsertIgnoreAdapter insertAdapter;
    public final RotationInsertAdapter upsertAdapter;
    public final RotationDeleteAdapter deleteAdapter;
    public final RotationUpdateAdapter updateAdapter;
    public final RotationInDeleteQuery deleteByRepeatInStatement;
    public final RotationExpiredDeleteQuery deleteOlderStatement;
    public final DeleteRotationQuery deleteByAdditionStatement;
    public final DeleteRotationByArchiveStatement deleteByArchiveStatement;

    public RotationDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RotationInsertIgnoreAdapter(database);
        this.upsertAdapter = new RotationInsertAdapter(database);
        this.deleteAdapter = new RotationDeleteAdapter(database);
        this.updateAdapter = new RotationUpdateAdapter(database);
        this.deleteByRepeatInStatement = new RotationInDeleteQuery(database);
        this.deleteOlderStatement = new RotationExpiredDeleteQuery(database);
        this.deleteByAdditionStatement = new DeleteRotationQuery(database);
        this.deleteByArchiveStatement = new DeleteRotationByArchiveStatement(database);
    }

    // ---- reads ----

    /** Runs the query and maps every row; the cursor and the query are released on every path. */
    private List<RotationRecord> rows(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int addition = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int assignment = CursorUtil.getColumnIndexOrThrow(cursor, "assignment");
            int animationRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int reactor = CursorUtil.getColumnIndexOrThrow(cursor, "reactor");
            int archive = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            List<RotationRecord> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new RotationRecord(cursor.getLong(addition), cursor.getLong(assignment),
                        cursor.getLong(animationRepeat), cursor.getInt(reactor) != 0, cursor.getString(archive)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static RotationRecord first(List<RotationRecord> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** All rows, newest animation_repeat first, at most limit (a negative limit is no limit). */
    @Override
    public final List loadChunk(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM rotation ORDER BY animation_repeat DESC LIMIT ?", 1);
        query.bindLong(1, limit);
        return rows(query);
    }

    /** No row is ever marked failed, so this is every row, as loadChunk gives them. */
    @Override
    public final List listBundles(int limit) {
        return loadChunk(limit);
    }

    /** Rows of the archive, newest first. A null archive matches no row. */
    @Override
    public final List queryRange(String archive, int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM rotation WHERE archive = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
        if (archive == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, archive);
        }
        query.bindLong(2, limit);
        return rows(query);
    }

    /** The table has no attribute or type column: always empty. */
    @Override
    public final List listByArchive(String attribute, int type) {
        return Collections.emptyList();
    }

    @Override
    public final Item findById(long addition) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM rotation WHERE addition = ?", 1);
        query.bindLong(1, addition);
        return first(rows(query));
    }

    /** The row whose animation_repeat is nearest to time, or null when the table is empty. */
    @Override
    public final Item getEntry(long time) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM rotation ORDER BY ABS(animation_repeat - ?) ASC LIMIT 1", 1);
        query.bindLong(1, time);
        return first(rows(query));
    }

    /** As getEntry: the table has no attribute to match, so attribute is not used. */
    @Override
    public final Object removeBefore(long time, String attribute) {
        return getEntry(time);
    }

    // ---- writes ----

    @Override
    public final long getEntryId(Item item) {
        RotationRecord record = (RotationRecord) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List<Long> filterEntries(List items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List<Long> ids = insertAdapter.insertAndReturnIdsList((List<RotationRecord>) items);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final long getEntryKey(Item item) {
        RotationRecord record = (RotationRecord) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = upsertAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List<Long> sortEntries(List items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List<Long> ids = upsertAdapter.insertAndReturnIdsList((List<RotationRecord>) items);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    /** Updates the row with the item's addition; returns 1, or 0 when there is none. */
    @Override
    public final int indexOfEntry(Item item) {
        RotationRecord record = (RotationRecord) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int count = updateAdapter.handle(record);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    /** Deletes the rows whose animation_repeat is strictly below the argument. */
    @Override
    public final int positionOf(long animationRepeat) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteOlderStatement.acquire();
        statement.bindLong(1, animationRepeat);
        return execute(statement, deleteOlderStatement);
    }

    /** Deletes the rows whose addition is in ids; a null id matches no row. */
    @Override
    public final int countOf(List<Long> ids) {
        database.assertNotSuspendingTransaction();
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM rotation WHERE addition IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        int index = 1;
        for (Long id : ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        return execute(statement, null);
    }

    /** No authentication_failure column: no row can be marked failed. */
    @Override
    public final int countEntries(List<Long> ids) {
        return 0;
    }

    /** No authentication_failure column: there are no failed rows to delete. */
    @Override
    public final int countSince(long animationRepeat) {
        return 0;
    }

    /** Runs the bound statement in a transaction; a shared statement is handed back after it. */
    private int execute(SupportSQLiteStatement statement, SharedSQLiteStatement shared) {
        database.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            if (shared != null) {
                shared.release(statement);
            }
        }
    }
}
