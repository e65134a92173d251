package data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.cell.CellSnapshotDraft;
import model.Item;
import app.db.staging.StagingDao;
import v1.a0_2;
import v1.d0_2;
import x1.b_2;
import x1.c_2;
import x1.f_2;

/**
 * Reads and writes rows of the "original" table as CellSnapshotDraft objects. Every write calls
 * __db.e() before its try and __db.i() in finally. __db.y() sits after the work inside try, so it
 * runs only when that work returned without throwing.
 */
public final class OriginalDao extends StagingDao {
  public final a0_2 __db;

  public final FetchEntryContinuation __insertionAdapterOfCellSnapshotDraft;

  public final BufferOverflow __updateAdapterOfCellSnapshotDraft;

  public final ChannelStore __upsertionAdapterOfCellSnapshotDraft;

  public final Channel __deletionAdapterOfCellSnapshotDraft;

  public final DeleteByAdditionStatements __preparedStmtOfDeleteByAdditions;

  public final GetCurrentContinuation __preparedStmtOfDeleteById;

  public final ChannelFactory __preparedStmtOfClearAll;

  public final FetchConfigAction __preparedStmtOfDeleteOldest;

  /**
   * Each adapter and statement holder is built once here against the same __db and is reused by
   * every call on this instance.
   */
  public OriginalDao(a0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCellSnapshotDraft = new FetchEntryContinuation(__db);
    this.__updateAdapterOfCellSnapshotDraft = new BufferOverflow(__db);
    this.__upsertionAdapterOfCellSnapshotDraft = new ChannelStore(__db);
    this.__deletionAdapterOfCellSnapshotDraft = new Channel(__db);
    this.__preparedStmtOfDeleteByAdditions = new DeleteByAdditionStatements(__db);
    this.__preparedStmtOfDeleteById = new GetCurrentContinuation(__db);
    this.__preparedStmtOfClearAll = new ChannelFactory(__db);
    this.__preparedStmtOfDeleteOldest = new FetchConfigAction(__db);
    // Created but not kept.
    new PrefetchContinuation(__db);
  }

  /**
   * The cast throws ClassCastException for any Item that is not a CellSnapshotDraft, before the
   * database is touched.
   */
  @Override
  public long insert(final Item item) {
    final CellSnapshotDraft entity = (CellSnapshotDraft) item;
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfCellSnapshotDraft.i(entity);
      __db.y();
      return _result;
    } finally {
      __db.i();
    }
  }

  /**
   * Elements of items are passed through without a cast, and the returned list comes straight from
   * the adapter.
   */
  @Override
  public List insertAll(final List items) {
    __db.d();
    __db.e();
    try {
      final List _result = __insertionAdapterOfCellSnapshotDraft.j(items);
      __db.y();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public long upsert(final Item item) {
    final CellSnapshotDraft entity = (CellSnapshotDraft) item;
    __db.d();
    __db.e();
    try {
      final long _result = __updateAdapterOfCellSnapshotDraft.i(entity);
      __db.y();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public List upsertAll(final List items) {
    __db.d();
    __db.e();
    try {
      final List _result = __updateAdapterOfCellSnapshotDraft.j(items);
      __db.y();
      return _result;
    } finally {
      __db.i();
    }
  }

  /**
   * _total starts at 0 and receives a single adapter result, so the return value is exactly that
   * result.
   */
  @Override
  public int delete(final Item item) {
    final CellSnapshotDraft entity = (CellSnapshotDraft) item;
    int _total = 0;
    __db.d();
    __db.e();
    try {
      _total +=__deletionAdapterOfCellSnapshotDraft.h(entity);
      __db.y();
      return _total;
    } finally {
      __db.i();
    }
  }

  /**
   * The SQL is rebuilt on every call because its placeholder count follows additions.size().
   * Binding starts at index 1 and advances once per element, so three additions bind indexes 1, 2
   * and 3.
   */
  @Override
  public int deleteByAdditions(final List additions) {
    __db.d();
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("DELETE FROM original WHERE addition IN (");
    f_2.a(_stringBuilder, additions.size());
    final String _sql = _stringBuilder.append(")").toString();
    final SupportSQLiteStatement _stmt = __db.f(_sql);
    int _argIndex = 1;
    for (Long _item : (List<Long>) additions) {
      // A null element binds SQL NULL, which never compares equal inside IN, so it removes no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is prepared and bound before e(), so only its execution falls inside the try.
    __db.e();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.y();
      return _result;
    } finally {
      __db.i();
    }
  }

  /**
   * The statement comes from a holder field shared across calls. It is handed back to f() in
   * finally after i(), on success and on failure.
   */
  @Override
  public int deleteById(final long addition) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.a();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, addition);
    __db.e();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.y();
      return _result;
    } finally {
      __db.i();
      __preparedStmtOfDeleteById.f(_stmt);
    }
  }

  @Override
  public List delete(final String archive, final int minEventsPerArchive) {
    __db.e();
    try {
      // Always reads a single row; the arguments are not used.
      final List _result = listFirst(1);
      __db.y();
      return _result;
    } finally {
      __db.i();
    }
  }

  /**
   * SQLite treats a negative LIMIT as no limit, so listFirst(-1) returns every row and
   * listFirst(0) returns an empty list. With no ORDER BY, the query does not fix which rows come
   * first.
   */
  @Override
  public List listFirst(final int limit) {
    final String _sql = "SELECT * FROM original LIMIT ?";
    final d0_2 _statement = d0_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter.
      final int _cursorIndexOfAddition = b_2.e(_cursor, "addition");
      final int _cursorIndexOfCollect = b_2.e(_cursor, "collect");
      final int _cursorIndexOfAnimationRepeat = b_2.e(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = b_2.e(_cursor, "archive");
      final int _cursorIndexOfCollected = b_2.e(_cursor, "collected");
      final int _cursorIndexOfMaxDelay = b_2.e(_cursor, "max_delay");
      final int _cursorIndexOfEditable = b_2.e(_cursor, "editable");
      final int _cursorIndexOfKillingTasks = b_2.e(_cursor, "killing_tasks");
      final List<CellSnapshotDraft> _result = new ArrayList<CellSnapshotDraft>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CellSnapshotDraft _item;
        // addition and animation_repeat are read as primitive longs without a null check. The
        // other columns keep SQL NULL as Java null.
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpCollect;
        if (_cursor.isNull(_cursorIndexOfCollect)) {
          _tmpCollect = null;
        } else {
          _tmpCollect = _cursor.getString(_cursorIndexOfCollect);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final Long _tmpCollected;
        if (_cursor.isNull(_cursorIndexOfCollected)) {
          _tmpCollected = null;
        } else {
          _tmpCollected = _cursor.getLong(_cursorIndexOfCollected);
        }
        final String _tmpMaxDelay;
        if (_cursor.isNull(_cursorIndexOfMaxDelay)) {
          _tmpMaxDelay = null;
        } else {
          _tmpMaxDelay = _cursor.getString(_cursorIndexOfMaxDelay);
        }
        final Long _tmpEditable;
        if (_cursor.isNull(_cursorIndexOfEditable)) {
          _tmpEditable = null;
        } else {
          _tmpEditable = _cursor.getLong(_cursorIndexOfEditable);
        }
        final Boolean _tmpKillingTasks;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfKillingTasks)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfKillingTasks);
        }
        // NULL stays null, 0 becomes false, and any other integer, such as 2 or -1, becomes true.
        _tmpKillingTasks = _tmp == null ? null : _tmp != 0;
        _item = new CellSnapshotDraft(_tmpAddition,_tmpCollect,_tmpAnimationRepeat,_tmpArchive,_tmpCollected,_tmpMaxDelay,_tmpEditable,_tmpKillingTasks);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Runs the read between e() and i() and returns listFirst(n) unchanged.
   */
  @Override
  public List listLimited(final int n) {
    __db.e();
    try {
      final List _result = listFirst(n);
      __db.y();
      return _result;
    } finally {
      __db.i();
    }
  }

  /**
   * IN with a single placeholder matches like equality. Only the first row is mapped, and null is
   * returned when no row matches.
   */
  @Override
  public Item findByAddition(final long addition) {
    final String _sql = "SELECT * FROM original WHERE addition IN (?)";
    final d0_2 _statement = d0_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addition);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = b_2.e(_cursor, "addition");
      final int _cursorIndexOfCollect = b_2.e(_cursor, "collect");
      final int _cursorIndexOfAnimationRepeat = b_2.e(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = b_2.e(_cursor, "archive");
      final int _cursorIndexOfCollected = b_2.e(_cursor, "collected");
      final int _cursorIndexOfMaxDelay = b_2.e(_cursor, "max_delay");
      final int _cursorIndexOfEditable = b_2.e(_cursor, "editable");
      final int _cursorIndexOfKillingTasks = b_2.e(_cursor, "killing_tasks");
      final CellSnapshotDraft _result;
      if (_cursor.moveToFirst()) {
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpCollect;
        if (_cursor.isNull(_cursorIndexOfCollect)) {
          _tmpCollect = null;
        } else {
          _tmpCollect = _cursor.getString(_cursorIndexOfCollect);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final Long _tmpCollected;
        if (_cursor.isNull(_cursorIndexOfCollected)) {
          _tmpCollected = null;
        } else {
          _tmpCollected = _cursor.getLong(_cursorIndexOfCollected);
        }
        final String _tmpMaxDelay;
        if (_cursor.isNull(_cursorIndexOfMaxDelay)) {
          _tmpMaxDelay = null;
        } else {
          _tmpMaxDelay = _cursor.getString(_cursorIndexOfMaxDelay);
        }
        final Long _tmpEditable;
        if (_cursor.isNull(_cursorIndexOfEditable)) {
          _tmpEditable = null;
        } else {
          _tmpEditable = _cursor.getLong(_cursorIndexOfEditable);
        }
        final Boolean _tmpKillingTasks;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfKillingTasks)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfKillingTasks);
        }
        _tmpKillingTasks = _tmp == null ? null : _tmp != 0;
        _result = new CellSnapshotDraft(_tmpAddition,_tmpCollect,_tmpAnimationRepeat,_tmpArchive,_tmpCollected,_tmpMaxDelay,_tmpEditable,_tmpKillingTasks);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public int countByIds(final List id) {
    return 0;
  }

  @Override
  public int countBefore(final long maxTimestamp) {
    return 0;
  }

  /**
   * Looks up by timestamp alone between e() and i(). The result is null when the table is empty.
   */
  @Override
  public Object getClosestAt(final long timestamp, final String archive) {
    __db.e();
    try {
      final CellSnapshotDraft _result = getClosest(timestamp);
      __db.y();
      return _result;
    } finally {
      __db.i();
    }
  }

  /**
   * A null archive binds NULL, and "archive = NULL" is never true, so the result is an empty list
   * rather than the rows with no archive.
   */
  @Override
  public List queryByArchive(final String archive, final int n) {
    final String _sql = "SELECT * FROM original WHERE archive = ? LIMIT ?";
    final d0_2 _statement = d0_2.a(_sql, 2);
    int _argIndex = 1;
    if (archive == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, archive);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, n);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = b_2.e(_cursor, "addition");
      final int _cursorIndexOfCollect = b_2.e(_cursor, "collect");
      final int _cursorIndexOfAnimationRepeat = b_2.e(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = b_2.e(_cursor, "archive");
      final int _cursorIndexOfCollected = b_2.e(_cursor, "collected");
      final int _cursorIndexOfMaxDelay = b_2.e(_cursor, "max_delay");
      final int _cursorIndexOfEditable = b_2.e(_cursor, "editable");
      final int _cursorIndexOfKillingTasks = b_2.e(_cursor, "killing_tasks");
      final List<CellSnapshotDraft> _result = new ArrayList<CellSnapshotDraft>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CellSnapshotDraft _item;
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpCollect;
        if (_cursor.isNull(_cursorIndexOfCollect)) {
          _tmpCollect = null;
        } else {
          _tmpCollect = _cursor.getString(_cursorIndexOfCollect);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final Long _tmpCollected;
        if (_cursor.isNull(_cursorIndexOfCollected)) {
          _tmpCollected = null;
        } else {
          _tmpCollected = _cursor.getLong(_cursorIndexOfCollected);
        }
        final String _tmpMaxDelay;
        if (_cursor.isNull(_cursorIndexOfMaxDelay)) {
          _tmpMaxDelay = null;
        } else {
          _tmpMaxDelay = _cursor.getString(_cursorIndexOfMaxDelay);
        }
        final Long _tmpEditable;
        if (_cursor.isNull(_cursorIndexOfEditable)) {
          _tmpEditable = null;
        } else {
          _tmpEditable = _cursor.getLong(_cursorIndexOfEditable);
        }
        final Boolean _tmpKillingTasks;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfKillingTasks)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfKillingTasks);
        }
        _tmpKillingTasks = _tmp == null ? null : _tmp != 0;
        _item = new CellSnapshotDraft(_tmpAddition,_tmpCollect,_tmpAnimationRepeat,_tmpArchive,_tmpCollected,_tmpMaxDelay,_tmpEditable,_tmpKillingTasks);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  /**
   * Picks the row whose animation_repeat is nearest to timestamp. With rows at 100 and 130 and a
   * timestamp of 120, the distances are 20 and 10, so 130 wins. The query fixes no order among
   * equal distances, and an empty table gives null.
   */
  @Override
  public CellSnapshotDraft getClosest(final long timestamp) {
    final String _sql = "SELECT * FROM original ORDER BY ABS(animation_repeat - ?) ASC LIMIT 1";
    final d0_2 _statement = d0_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = b_2.e(_cursor, "addition");
      final int _cursorIndexOfCollect = b_2.e(_cursor, "collect");
      final int _cursorIndexOfAnimationRepeat = b_2.e(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = b_2.e(_cursor, "archive");
      final int _cursorIndexOfCollected = b_2.e(_cursor, "collected");
      final int _cursorIndexOfMaxDelay = b_2.e(_cursor, "max_delay");
      final int _cursorIndexOfEditable = b_2.e(_cursor, "editable");
      final int _cursorIndexOfKillingTasks = b_2.e(_cursor, "killing_tasks");
      final CellSnapshotDraft _result;
      if (_cursor.moveToFirst()) {
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpCollect;
        if (_cursor.isNull(_cursorIndexOfCollect)) {
          _tmpCollect = null;
        } else {
          _tmpCollect = _cursor.getString(_cursorIndexOfCollect);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final Long _tmpCollected;
        if (_cursor.isNull(_cursorIndexOfCollected)) {
          _tmpCollected = null;
        } else {
          _tmpCollected = _cursor.getLong(_cursorIndexOfCollected);
        }
        final String _tmpMaxDelay;
        if (_cursor.isNull(_cursorIndexOfMaxDelay)) {
          _tmpMaxDelay = null;
        } else {
          _tmpMaxDelay = _cursor.getString(_cursorIndexOfMaxDelay);
        }
        final Long _tmpEditable;
        if (_cursor.isNull(_cursorIndexOfEditable)) {
          _tmpEditable = null;
        } else {
          _tmpEditable = _cursor.getLong(_cursorIndexOfEditable);
        }
        final Boolean _tmpKillingTasks;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfKillingTasks)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfKillingTasks);
        }
        _tmpKillingTasks = _tmp == null ? null : _tmp != 0;
        _result = new CellSnapshotDraft(_tmpAddition,_tmpCollect,_tmpAnimationRepeat,_tmpArchive,_tmpCollected,_tmpMaxDelay,_tmpEditable,_tmpKillingTasks);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }
}
