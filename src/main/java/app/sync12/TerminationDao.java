package app.sync12;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.DeviceScanRecord;
import app.db.staging.StagingDao;
import model.Item;
import v1.RoomDatabase;
import v1.RoomSQLiteQuery;
import x1.CursorUtil;
import x1.DBUtil;
import x1.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps termination rows to DeviceScanRecord. Every read resolves columns by name, and every write
 * runs between e() and i(), with y() reached only on success.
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
    public final TerminationClearQuery clearStatement;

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
        new TerminationQuery(database);
        this.clearStatement = new TerminationClearQuery(database);
    }

    @Override
    public final List listUnfailed(int limit) {
        // Returns rows whose authentication_failure is 0, newest probed first, at most limit of
        // them. In SQLite a negative limit returns every matching row.
        RoomSQLiteQuery query = RoomSQLiteQuery.a(
                "SELECT * FROM termination WHERE authentication_failure = ? ORDER BY probed DESC LIMIT ?", 2);
        // Bound as 0, so rows that markFailed set to 1 are left out.
        query.bindLong(1, 0);
        query.bindLong(2, limit);

        this.database.d();
        Cursor cursor = DBUtil.b(this.database, query, false, null);

        try {
            // Column indexes are resolved once by name, so a change in column order does not shift
            // the mapping.
            int addition = CursorUtil.e(cursor, "addition");
            int animationRepeat = CursorUtil.e(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.e(cursor, "authentication_failed");
            int compromise = CursorUtil.e(cursor, "compromise");
            int errorReport = CursorUtil.e(cursor, "error_report");
            int fast = CursorUtil.e(cursor, "fast");
            int sized = CursorUtil.e(cursor, "sized");
            int surveillance = CursorUtil.e(cursor, "surveillance");
            int probed = CursorUtil.e(cursor, "probed");
            int restrictions = CursorUtil.e(cursor, "restrictions");
            int typed = CursorUtil.e(cursor, "typed");
            int authenticationFailure = CursorUtil.e(cursor, "authentication_failure");
            int archive = CursorUtil.e(cursor, "archive");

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
            query.l();
        }
    }

    @Override
    public final int deleteByAdditions(List additions) {
        this.database.d();
        StringBuilder sb = StringUtil.b();
        sb.append("DELETE FROM termination WHERE addition IN (");
        StringUtil.a(sb, additions.size());
        sb.append(")");

        String query = sb.toString();
        SupportSQLiteStatement statement = this.database.f(query);

        int index = 1;
        // Parameters are bound from 1 in list order. A null element binds NULL, and addition IN
        // (NULL) is never true in SQL, so it removes nothing. For [4, null, 9], indexes 1, 2 and 3
        // get 4, NULL and 9.
        for (Long addition : (List<Long>) additions) {
            if (addition == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, addition);
            }
            index++;
        }

        // The statement is fully bound before e(), so a failure while binding leaves nothing for
        // i() to close.
        this.database.e();
        try {
            int result = statement.executeUpdateDelete();
            // Reached only when the delete returns normally. If it throws, the finally runs i()
            // without y().
            this.database.y();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int deleteRotation(long animationRepeat) {
        this.database.d();
        SupportSQLiteStatement statement = this.deleteRotationStatement.a();
        statement.bindLong(1, animationRepeat);

        this.database.e();
        try {
            int result = statement.executeUpdateDelete();
            this.database.y();
            return result;
        } finally {
            this.database.i();
            // The shared statement is handed back through f() after i(), even when the delete
            // throws.
            this.deleteRotationStatement.f(statement);
        }
    }

    @Override
    public final List listAll(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.a("SELECT * FROM termination LIMIT ?", 1);
        query.bindLong(1, limit);

        this.database.d();
        Cursor cursor = DBUtil.b(this.database, query, false, null);

        try {
            int addition = CursorUtil.e(cursor, "addition");
            int animationRepeat = CursorUtil.e(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.e(cursor, "authentication_failed");
            int compromise = CursorUtil.e(cursor, "compromise");
            int errorReport = CursorUtil.e(cursor, "error_report");
            int fast = CursorUtil.e(cursor, "fast");
            int sized = CursorUtil.e(cursor, "sized");
            int surveillance = CursorUtil.e(cursor, "surveillance");
            int probed = CursorUtil.e(cursor, "probed");
            int restrictions = CursorUtil.e(cursor, "restrictions");
            int typed = CursorUtil.e(cursor, "typed");
            int authenticationFailure = CursorUtil.e(cursor, "authentication_failure");
            int archive = CursorUtil.e(cursor, "archive");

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
            query.l();
        }
    }

    @Override
    public final Item findByAddition(long addition) {
        // IN with a single value matches the same rows as addition = ?.
        RoomSQLiteQuery query = RoomSQLiteQuery.a("SELECT * FROM termination WHERE addition IN (?)", 1);
        query.bindLong(1, addition);

        this.database.d();
        Cursor cursor = DBUtil.b(this.database, query, false, null);

        try {
            int additionIdx = CursorUtil.e(cursor, "addition");
            int animationRepeat = CursorUtil.e(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.e(cursor, "authentication_failed");
            int compromise = CursorUtil.e(cursor, "compromise");
            int errorReport = CursorUtil.e(cursor, "error_report");
            int fast = CursorUtil.e(cursor, "fast");
            int sized = CursorUtil.e(cursor, "sized");
            int surveillance = CursorUtil.e(cursor, "surveillance");
            int probed = CursorUtil.e(cursor, "probed");
            int restrictions = CursorUtil.e(cursor, "restrictions");
            int typed = CursorUtil.e(cursor, "typed");
            int authenticationFailure = CursorUtil.e(cursor, "authentication_failure");
            int archive = CursorUtil.e(cursor, "archive");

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
            query.l();
        }
    }

    @Override
    public final int deleteLoads(long addition) {
        this.database.d();
        SupportSQLiteStatement statement = this.clearStatement.a();
        statement.bindLong(1, addition);

        this.database.e();
        try {
            int result = statement.executeUpdateDelete();
            this.database.y();
            return result;
        } finally {
            this.database.i();
            this.clearStatement.f(statement);
        }
    }

    @Override
    public final List listByArchive(String archive, int limit) {
        this.database.e();
        try {
            List result = this.listAll(1);
            this.database.y();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final int deleteItem(Item item) {
        // item must be a DeviceScanRecord. Any other Item throws ClassCastException before e() is
        // called.
        DeviceScanRecord record = (DeviceScanRecord) item;
        this.database.d();
        this.database.e();
        try {
            int count = 0 + this.updateAdapter.h(record);
            this.database.y();
            return count;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final long insertItem(Item item) {
        // Same cast rule as deleteItem, checked before e().
        DeviceScanRecord record = (DeviceScanRecord) item;
        this.database.d();
        this.database.e();
        try {
            long result = this.insertAdapter.i(record);
            this.database.y();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List insertItems(List items) {
        this.database.d();
        this.database.e();
        try {
            List result = this.insertAdapter.j(items);
            this.database.y();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final Object findClosest(long maxAge, String archive) {
        this.database.e();
        try {
            DeviceScanRecord result = findClosestByProbed(maxAge);
            this.database.y();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List listArchive(String archive, int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.a(
                "SELECT * FROM termination WHERE archive = ? LIMIT ?", 2);
        // A null archive binds NULL, and archive = NULL is never true in SQL, so a null argument
        // always yields an empty list.
        if (archive == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, archive);
        }
        query.bindLong(2, limit);

        this.database.d();
        Cursor cursor = DBUtil.b(this.database, query, false, null);

        try {
            int addition = CursorUtil.e(cursor, "addition");
            int animationRepeat = CursorUtil.e(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.e(cursor, "authentication_failed");
            int compromise = CursorUtil.e(cursor, "compromise");
            int errorReport = CursorUtil.e(cursor, "error_report");
            int fast = CursorUtil.e(cursor, "fast");
            int sized = CursorUtil.e(cursor, "sized");
            int surveillance = CursorUtil.e(cursor, "surveillance");
            int probed = CursorUtil.e(cursor, "probed");
            int restrictions = CursorUtil.e(cursor, "restrictions");
            int typed = CursorUtil.e(cursor, "typed");
            int authenticationFailure = CursorUtil.e(cursor, "authentication_failure");
            int archiveIdx = CursorUtil.e(cursor, "archive");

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
            query.l();
        }
    }

    @Override
    public final int markFailed(List additions) {
        this.database.d();
        StringBuilder sb = StringUtil.b();
        sb.append("UPDATE termination SET authentication_failure = ");
        sb.append("?");
        sb.append(" WHERE addition in (");
        ArrayList<Long> additionList = (ArrayList<Long>) additions;
        StringUtil.a(sb, additionList.size());
        sb.append(")");

        String query = sb.toString();
        SupportSQLiteStatement statement = this.database.f(query);
        // Parameter 1 holds the new flag value, so additions start at index 2. For [7, 8], they
        // fill indexes 2 and 3.
        statement.bindLong(1, 1);

        int index = 2;
        for (Long addition : additionList) {
            // A null element binds NULL and updates no row.
            if (addition == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, addition);
            }
            index++;
        }

        this.database.e();
        try {
            int result = statement.executeUpdateDelete();
            this.database.y();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final long upsertItem(Item item) {
        DeviceScanRecord record = (DeviceScanRecord) item;
        this.database.d();
        this.database.e();
        try {
            long result = this.upsertAdapter.i(record);
            this.database.y();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List upsertItems(List items) {
        this.database.d();
        this.database.e();
        try {
            List result = this.upsertAdapter.j(items);
            this.database.y();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final DeviceScanRecord findClosestByProbed(long currentTime) {
        RoomSQLiteQuery query = RoomSQLiteQuery.a(
                "SELECT * FROM termination ORDER BY ABS(probed - ?) ASC LIMIT 1", 1);
        query.bindLong(1, currentTime);

        this.database.d();
        Cursor cursor = DBUtil.b(this.database, query, false, null);

        try {
            int addition = CursorUtil.e(cursor, "addition");
            int animationRepeat = CursorUtil.e(cursor, "animation_repeat");
            int authenticationFailed = CursorUtil.e(cursor, "authentication_failed");
            int compromise = CursorUtil.e(cursor, "compromise");
            int errorReport = CursorUtil.e(cursor, "error_report");
            int fast = CursorUtil.e(cursor, "fast");
            int sized = CursorUtil.e(cursor, "sized");
            int surveillance = CursorUtil.e(cursor, "surveillance");
            int probed = CursorUtil.e(cursor, "probed");
            int restrictions = CursorUtil.e(cursor, "restrictions");
            int typed = CursorUtil.e(cursor, "typed");
            int authenticationFailure = CursorUtil.e(cursor, "authentication_failure");
            int archive = CursorUtil.e(cursor, "archive");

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
            query.l();
        }
    }
}
