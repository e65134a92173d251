/*
 * Maps rows of the SQLite table original to CellSnapshotDraft objects for a RoomDatabase, using
 * eight columns from addition to killing_tasks. Inserts, updates and the entity delete hand the
 * entity or list to helper objects built in the constructor from the same database, and return
 * what those helpers report. countOf compiles its own DELETE, and positionOf executes a statement
 * taken from a holder. Reads bind arguments into a pooled RoomSQLiteQuery, walk the cursor,
 * rebuild each row with one fixed column-to-constructor mapping, then close the cursor and release
 * the query. listByArchive, listBundles and removeBefore only run loadChunk or getEntry inside a
 * transaction.
 */
package data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.cell.CellSnapshotDraft;
import model.Item;
import app.db.staging.StagingDao;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Reads and writes rows of the "original" table as CellSnapshotDraft objects. Every write calls
 * __db.beginTransaction() before its try and __db.endTransaction() in finally. __db.setTransactionSuccessful() sits after the work inside try, so it
 * runs only when that work returned without throwing.
 */
public final class OriginalDao extends StagingDao {
  /**
   * The database every method here checks, opens transactions on and queries; the constructor
   * passes this same instance to each helper it keeps.
   */
  public final RoomDatabase __db;

  /**
   * Its insertAndReturnId and insertAndReturnIdsList produce the results that getEntryId and
   * filterEntries return.
   */
  public final FetchEntryContinuation __insertionAdapterOfCellSnapshotDraft;

  /**
   * Called through the same two method names as the field above, but from getEntryKey and
   * sortEntries.
   */
  public final BufferOverflow __updateAdapterOfCellSnapshotDraft;

  public final ChannelStore __upsertionAdapterOfCellSnapshotDraft;

  /**
   * Its handle(entity) result becomes the int that indexOfEntry returns.
   */
  public final Channel __deletionAdapterOfCellSnapshotDraft;

  public final DeleteByAdditionStatements __preparedStmtOfDeleteByAdditions;

  /**
   * Holder of the one-argument statement that positionOf acquires, binds and hands back with
   * release().
   */
  public final GetCurrentContinuation __preparedStmtOfDeleteById;

  public final ChannelFactory __preparedStmtOfClearAll;

  public final FetchConfigAction __preparedStmtOfDeleteOldest;

  /**
   * Each kept helper, and the extra one built at the end, is given this same RoomDatabase
   * instance.
   */
  public OriginalDao(RoomDatabase __db) {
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
   * The cast comes before any check or transaction, so passing any other Item subtype throws
   * ClassCastException with nothing opened. The long returned is whatever insertAndReturnId
   * reports for the entity.
   */
  @Override
  public long getEntryId(final Item item) {
    final CellSnapshotDraft entity = (CellSnapshotDraft) item;
    // Room's guard against being called from inside a suspending (coroutine) transaction; it runs
    // before beginTransaction, so a misuse throws without leaving a transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCellSnapshotDraft.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes through one transaction: if insertAndReturnIdsList throws partway,
   * setTransactionSuccessful is skipped and endTransaction leaves the work of this call
   * uncommitted. The returned List is passed back exactly as the helper built it.
   */
  @Override
  public List filterEntries(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __insertionAdapterOfCellSnapshotDraft.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same shape as getEntryId, with the same early cast, but the id comes from
   * __updateAdapterOfCellSnapshotDraft.
   */
  @Override
  public long getEntryKey(final Item item) {
    final CellSnapshotDraft entity = (CellSnapshotDraft) item;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __updateAdapterOfCellSnapshotDraft.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List counterpart of getEntryKey; one transaction covers the whole batch, so a failure partway
   * commits none of it.
   */
  @Override
  public List sortEntries(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __updateAdapterOfCellSnapshotDraft.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int indexOfEntry(final Item item) {
    final CellSnapshotDraft entity = (CellSnapshotDraft) item;
    // Starts at 0 and adds the single count from handle(entity); that value is returned unchanged,
    // 0 included.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCellSnapshotDraft.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds the IN list to fit the argument: for additions of size 3 the SQL is DELETE FROM
   * original WHERE addition IN (?,?,?), and the three values bind to indexes 1, 2 and 3. Elements
   * must be Long; anything else throws ClassCastException in the binding loop, before the
   * transaction starts.
   */
  @Override
  public int countOf(final List additions) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM original WHERE addition IN (");
    StringUtil.appendPlaceholders(_stringBuilder, additions.size());
    final String _sql = _stringBuilder.append(")").toString();
    // A new statement is compiled on each call because the placeholder count changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : (List<Long>) additions) {
      // A null element binds SQL NULL, and addition IN (NULL) is never true, so nulls in the list
      // delete nothing and add nothing to the count.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is prepared and bound before beginTransaction(), so only its execution falls
    // inside the try.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 2 when only two of
      // three listed keys exist in the table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement comes from a holder field shared across calls. It is handed back to release()
   * in finally after endTransaction(), on success and on failure.
   */
  @Override
  public int positionOf(final long addition) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The held statement takes exactly one argument, bound at index 1 because SQLite parameter
    // indexes start at 1; the method returns executeUpdateDelete's count of rows changed.
    _stmt.bindLong(_argIndex, addition);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * The list holds at most one row and is empty, not null, when the table has no rows.
   */
  @Override
  public List listByArchive(final String archive, final int minEventsPerArchive) {
    __db.beginTransaction();
    try {
      // Always reads a single row; the arguments are not used.
      final List _result = loadChunk(1);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * SQLite treats a negative LIMIT as no limit, so loadChunk(-1) returns every row and
   * loadChunk(0) returns an empty list. With no ORDER BY, the query does not fix which rows come
   * first.
   */
  @Override
  public List loadChunk(final int limit) {
    final String _sql = "SELECT * FROM original LIMIT ?";
    // RoomSQLiteQuery.acquire hands out a pooled query sized for one argument; the release() in
    // finally is what returns it to the pool, even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is widened to a 64-bit value for binding, so an int such as -1 reaches SQLite
    // unchanged.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil for the cursor as returned instead of a copied one, and null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop; if any of the eight names is missing
      // from the result, the call throws before a single row is read.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "collected");
      final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final int _cursorIndexOfKillingTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "killing_tasks");
      // getCount sizes the list up front, so the capacity matches the number of rows the loop then
      // adds.
      final List<CellSnapshotDraft> _result = new ArrayList<CellSnapshotDraft>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CellSnapshotDraft _item;
        final long _tmpAddition;
        // addition and animation_repeat go straight into primitive longs with no isNull check;
        // every other column keeps SQL NULL as Java null.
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
        // killing_tasks is an integer column turned into a Boolean with three outcomes: NULL stays
        // null, 0 becomes false, and any other value, such as 1 or 2, becomes true.
        _tmpKillingTasks = _tmp == null ? null : _tmp != 0;
        // Argument order follows addition, collect, animation_repeat, archive, collected,
        // max_delay, editable, killing_tasks; the same mapping is repeated in findById, queryRange
        // and getEntry, so a column change must be made in all four places.
        _item = new CellSnapshotDraft(_tmpAddition,_tmpCollect,_tmpAnimationRepeat,_tmpArchive,_tmpCollected,_tmpMaxDelay,_tmpEditable,_tmpKillingTasks);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the query released on every exit, including a throw from
      // getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the read between beginTransaction() and endTransaction() and returns loadChunk(n)
   * unchanged.
   */
  @Override
  public List listBundles(final int n) {
    __db.beginTransaction();
    try {
      final List _result = loadChunk(n);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * IN (?) with one placeholder matches exactly like addition = ?; when no row has that key,
   * moveToFirst fails and the method returns null rather than throwing.
   */
  @Override
  public Item findById(final long addition) {
    final String _sql = "SELECT * FROM original WHERE addition IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addition);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "collected");
      final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final int _cursorIndexOfKillingTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "killing_tasks");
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
      _statement.release();
    }
  }

  @Override
  public int countEntries(final List id) {
    return 0;
  }

  @Override
  public int countSince(final long maxTimestamp) {
    return 0;
  }

  /**
   * Looks up by timestamp alone between beginTransaction() and endTransaction(). The result is
   * null when the table is empty.
   */
  @Override
  public Object removeBefore(final long timestamp, final String archive) {
    __db.beginTransaction();
    try {
      final CellSnapshotDraft _result = getEntry(timestamp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * archive is bound as NULL when null, and archive = NULL is never true in SQL, so a null archive
   * always yields an empty list; n works like loadChunk's limit, so a negative n returns every
   * matching row.
   */
  @Override
  public List queryRange(final String archive, final int n) {
    final String _sql = "SELECT * FROM original WHERE archive = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (archive == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, archive);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, n);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "collected");
      final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final int _cursorIndexOfKillingTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "killing_tasks");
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
      _statement.release();
    }
  }

  /**
   * Picks the row whose animation_repeat is nearest to timestamp: with rows at 100, 250 and 400
   * and timestamp 300, the distances are 200, 50 and 100, so the row at 250 is returned. Equal
   * distances, such as 200 and 400 against 300, leave the choice between them to SQLite.
   */
  @Override
  public CellSnapshotDraft getEntry(final long timestamp) {
    final String _sql = "SELECT * FROM original ORDER BY ABS(animation_repeat - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "collect");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "collected");
      final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final int _cursorIndexOfKillingTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "killing_tasks");
      final CellSnapshotDraft _result;
      // LIMIT 1 leaves at most one row to read, and with no rows the method returns null.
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
      _statement.release();
    }
  }
}
