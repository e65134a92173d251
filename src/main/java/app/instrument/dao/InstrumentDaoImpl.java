/*
 * Reads rows of the instrument table into InstrumentEntity objects and writes InstrumentEntity
 * values through adapter objects that the constructor builds once from a single RoomDatabase. Each
 * write first calls assertNotSuspendingTransaction(), then opens a transaction, performs the
 * write, marks success and ends the transaction in finally. Each read acquires a RoomSQLiteQuery,
 * binds its arguments, runs it through DBUtil.query, maps rows by column index into
 * InstrumentEntity and then closes the cursor and releases the query. The methods synchVolume,
 * loadChunkInTransaction and loadFirstInTransaction wrap the completeSession and loadChunk reads
 * in a transaction. Write methods that take an Item cast it to InstrumentEntity, so callers must
 * pass that type.
 */
package app.instrument.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.InstrumentDao;
import entity.InstrumentEntity;

import java.util.ArrayList;
import java.util.List;

import model.Item;
import app.parse.CsvLongParser;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Room-generated DAO implementation for {@link InstrumentDao}.
 *
 * <p>Room handles: INSERT, DELETE, UPDATE, and @Query methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InstrumentDaoImpl extends InstrumentDao {
    // Every method in this class reaches the database through this field, and the constructor
    // hands the same instance to each adapter, so the adapters and the transaction calls made here
    // act on one database object.
    public final RoomDatabase database;
    // Used by migrateLegacy for one entity and by ensureIndicesEnabled for a list; both take the
    // row ids it returns as their own result.
    public final InstrumentInsertOrIgnore insertAdapter;
    // Used by overwriteData and synchMetadata in the same way that insertAdapter is used by
    // migrateLegacy and ensureIndicesEnabled; the two pairs differ only in which adapter class
    // does the insert.
    public final InstrumentInsertOrReplace batchInsertAdapter;
    public final InstrumentDeleteOne deleteAdapter;
    // Used only by update, whose result is the count this adapter's handle method returns.
    public final InstrumentUpdate updateAdapter;
    public final InstrumentDeleteByRepeatIn unsupportedDeleteAdapter;
    // Used only by closeHandle, which takes a statement with acquire(), binds one long argument at
    // index 1, runs it and hands it back with release().
    public final InstrumentDeleteByRepeatLess deleteStatementPool;
    public final InstrumentDeleteByAddition updateAdapterHolder;
    public final InstrumentDeleteByArchive clearStatementPool;

    // Every adapter is built from the same db argument, and all the fields are final, so they are
    // set once here and stay fixed for the life of this object.
    public InstrumentDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new InstrumentInsertOrIgnore(db);
        this.batchInsertAdapter = new InstrumentInsertOrReplace(db);
        this.deleteAdapter = new InstrumentDeleteOne(db);
        this.updateAdapter = new InstrumentUpdate(db);
        this.unsupportedDeleteAdapter = new InstrumentDeleteByRepeatIn(db);
        this.deleteStatementPool = new InstrumentDeleteByRepeatLess(db);
        this.updateAdapterHolder = new InstrumentDeleteByAddition(db);
        this.clearStatementPool = new InstrumentDeleteByArchive(db);
        new InstrumentDeleteAll(db);
    }

    public final CsvLongParser lock = new CsvLongParser();

    @Override
    public final long migrateLegacy(Item item) {
        // A ClassCastException from this cast is thrown before assertNotSuspendingTransaction() or
        // beginTransaction() is reached, so a wrong Item type leaves no transaction open.
        InstrumentEntity entity = (InstrumentEntity) item;
        // Every write here uses the same order: assertNotSuspendingTransaction(), then beginTransaction(), then the write inside try. setTransactionSuccessful()
        // comes after the write, so it is skipped if the write throws, while endTransaction() in finally runs
        // on both paths.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The value returned is exactly the row id that the adapter reports; this method does
            // not check it or change it.
            long rowId = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }
    @Override
    public final int verifyReadOnly(long entries) {
        return 0;
    }

    @Override
    public final List ensureIndicesEnabled(List entities) {
        // The whole list is inserted in a single transaction, so if the adapter throws partway
        // through, setTransactionSuccessful() is skipped and endTransaction() rolls back the rows
        // already written in this call.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Row ids for the whole list come back from one insertAdapter.insertAndReturnIdsList call, made between the
            // same beginTransaction() and setTransactionSuccessful() as the single-row insert.
            List rowIds = insertAdapter.insertAndReturnIdsList(entities);
            database.setTransactionSuccessful();
            // The raw List type is passed straight through from the adapter, so its element type
            // and its order are whatever insertAndReturnIdsList produces.
            return rowIds;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final long overwriteData(Item item) {
        // As in migrateLegacy, the cast comes before any transaction call, so a
        // non-InstrumentEntity argument fails without opening a transaction.
        InstrumentEntity entity = (InstrumentEntity) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // This follows the same steps as migrateLegacy, but the insert runs through
            // batchInsertAdapter rather than insertAdapter.
            long rowId = batchInsertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List synchMetadata(List entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The list is written in one transaction here too, so a failure on any element rolls
            // back the elements written earlier in the same call.
            List rowIds = batchInsertAdapter.insertAndReturnIdsList(entities);
            database.setTransactionSuccessful();
            return rowIds;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int closeHandle(long animationRepeat) {
        database.assertNotSuspendingTransaction();
        // The statement is taken from deleteStatementPool before beginTransaction() and bound with
        // animationRepeat. It goes back through release() in finally, after endTransaction(), whether or not the
        // delete succeeds.
        final SupportSQLiteStatement _stmt = deleteStatementPool.acquire();
        int _argIndex = 1;
        // SQLite parameters are numbered from 1, so the single argument goes to index 1.
        _stmt.bindLong(_argIndex, animationRepeat);
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the statement changed, so a value
            // that matches no row gives 0 rather than an exception.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteStatementPool.release(_stmt);
        }
    }

    // Deletes every row whose addition appears in the list and returns how many rows were removed,
    // all inside one transaction.
    @Override
    public final int filterRecords(List additions) {
        database.assertNotSuspendingTransaction();
        StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("DELETE FROM instrument WHERE addition IN (");
        final int _inputSize = additions.size();
        // One placeholder is emitted for each list element; for a list of three ids the SQL
        // becomes DELETE FROM instrument WHERE addition IN (?,?,?). An empty list gives IN (),
        // which SQLite accepts as matching nothing, so the result is 0.
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        String _sql = _sb.toString();
        // The SQL text depends on the list size, so the statement is compiled fresh on each call
        // instead of being taken from a pool such as deleteStatementPool.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // The unchecked cast to List<Long> is only tested element by element as the loop runs, so
        // an element of another type throws ClassCastException here, before the transaction
        // begins.
        for (Long _item : (List<Long>) additions) {
            // A null element is bound as SQL NULL, and addition IN (NULL) is never true, so null
            // entries remove no rows while the other ids in the list still count.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            // Starting at 1 and stepping once per element keeps each value in line with its
            // placeholder; after a list of n items the index ends at n + 1.
            _argIndex++;
        }
        // All arguments are bound before beginTransaction(), so a failure while binding leaves it uncalled and
        // never enters the try block.
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    // Returns the rows whose archive equals the argument, capped at limit rows. A null archive is
    // bound as NULL, and archive = NULL is never true in SQL, so that case always yields an empty
    // list. A limit of 0 also gives an empty list, and SQLite treats a negative limit as no cap.
    @Override
    public final List fetchTransaction(String archive, int limit) {
        final String _sql = "SELECT * FROM instrument WHERE archive = ? LIMIT ?";
        // The 2 given to acquire is the number of bind arguments the query needs, one for archive
        // and one for the limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (archive == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, archive);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        // The query goes through DBUtil.query with no cancellation signal, so once it starts the
        // call runs to the end or throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop, so the order of
            // columns in the table does not matter. If any named column is absent,
            // getColumnIndexOrThrow throws before a single row is mapped.
            final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
            final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay");
            final int _cursorIndexOfCleanRam = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_ram");
            final int _cursorIndexOfPhoneSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_speed");
            final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "os_type");
            final int _cursorIndexOfAdministration = CursorUtil.getColumnIndexOrThrow(_cursor, "administration");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfStaples = CursorUtil.getColumnIndexOrThrow(_cursor, "staples");
            final int _cursorIndexOfComparison = CursorUtil.getColumnIndexOrThrow(_cursor, "comparison");
            final int _cursorIndexOfFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "fonts");
            final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
            final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
            final int _cursorIndexOfSequences = CursorUtil.getColumnIndexOrThrow(_cursor, "sequences");
            // The list is sized to the cursor's row count up front, so adding rows in the loop
            // never has to grow it.
            final List<InstrumentEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InstrumentEntity _item;
                final long _tmpAddition;
                // Columns read into primitives (addition, comparison, functions, location,
                // animation_repeat) skip the isNull check, so the entity can never receive null
                // for those fields.
                _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
                final String _tmpMaxDelay;
                // Text columns are checked with isNull first, so a SQL NULL reaches the entity as
                // Java null rather than as whatever getString would return.
                if (_cursor.isNull(_cursorIndexOfMaxDelay)) {
                    _tmpMaxDelay = null;
                } else {
                    _tmpMaxDelay = _cursor.getString(_cursorIndexOfMaxDelay);
                }
                final String _tmpCleanRam;
                if (_cursor.isNull(_cursorIndexOfCleanRam)) {
                    _tmpCleanRam = null;
                } else {
                    _tmpCleanRam = _cursor.getString(_cursorIndexOfCleanRam);
                }
                final String _tmpPhoneSpeed;
                if (_cursor.isNull(_cursorIndexOfPhoneSpeed)) {
                    _tmpPhoneSpeed = null;
                } else {
                    _tmpPhoneSpeed = _cursor.getString(_cursorIndexOfPhoneSpeed);
                }
                final String _tmpOsType;
                if (_cursor.isNull(_cursorIndexOfOsType)) {
                    _tmpOsType = null;
                } else {
                    _tmpOsType = _cursor.getString(_cursorIndexOfOsType);
                }
                final String _tmpAdministration;
                if (_cursor.isNull(_cursorIndexOfAdministration)) {
                    _tmpAdministration = null;
                } else {
                    _tmpAdministration = _cursor.getString(_cursorIndexOfAdministration);
                }
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpStaples;
                if (_cursor.isNull(_cursorIndexOfStaples)) {
                    _tmpStaples = null;
                } else {
                    _tmpStaples = _cursor.getString(_cursorIndexOfStaples);
                }
                final int _tmpComparison;
                _tmpComparison = _cursor.getInt(_cursorIndexOfComparison);
                final String _tmpFonts;
                if (_cursor.isNull(_cursorIndexOfFonts)) {
                    _tmpFonts = null;
                } else {
                    _tmpFonts = _cursor.getString(_cursorIndexOfFonts);
                }
                final boolean _tmpFunctions;
                final int _tmp;
                // Booleans are stored as integers, and any nonzero value maps to true; for example
                // 1 and 2 both give true and only 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfFunctions);
                _tmpFunctions = _tmp != 0;
                final boolean _tmpLocation;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfLocation);
                _tmpLocation = _tmp_1 != 0;
                final long _tmpAnimationRepeat;
                _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
                final String _tmpArchive;
                if (_cursor.isNull(_cursorIndexOfArchive)) {
                    _tmpArchive = null;
                } else {
                    _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
                }
                final String _tmpSequences;
                if (_cursor.isNull(_cursorIndexOfSequences)) {
                    _tmpSequences = null;
                } else {
                    _tmpSequences = _cursor.getString(_cursorIndexOfSequences);
                }
                // The constructor arguments follow the same order as the index lookups above. The
                // same mapping appears in fetchTransaction, completeSession, loadChunk and
                // findById, so a change to InstrumentEntity's constructor must be made in all four
                // places.
                _item = new InstrumentEntity(_tmpAddition,_tmpMaxDelay,_tmpCleanRam,_tmpPhoneSpeed,_tmpOsType,_tmpAdministration,_tmpBusiness,_tmpStaples,_tmpComparison,_tmpFonts,_tmpFunctions,_tmpLocation,_tmpAnimationRepeat,_tmpArchive,_tmpSequences);
                _result.add(_item);
            }
            return _result;
        } finally {
            // This runs on every exit, including an exception while mapping a row. The cursor is
            // closed before _statement.release() is called.
            _cursor.close();
            // Releasing the RoomSQLiteQuery returns it to Room's shared pool, so it must not be
            // touched after this call.
            _statement.release();
        }
    }

    @Override
    public final InstrumentEntity completeSession(long animationRepeat) {
        // The ordering puts first the row whose animation_repeat is closest to the argument. With
        // stored values 10, 25 and 40 and an argument of 30, the distances are 20, 5 and 10, so
        // the row holding 25 comes back. When two rows are equally close, such as 20 and 40 for an
        // argument of 30, SQL does not fix which one is returned.
        final String _sql = "SELECT * FROM instrument ORDER BY ABS(animation_repeat - ?) ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, animationRepeat);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
            final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay");
            final int _cursorIndexOfCleanRam = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_ram");
            final int _cursorIndexOfPhoneSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_speed");
            final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "os_type");
            final int _cursorIndexOfAdministration = CursorUtil.getColumnIndexOrThrow(_cursor, "administration");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfStaples = CursorUtil.getColumnIndexOrThrow(_cursor, "staples");
            final int _cursorIndexOfComparison = CursorUtil.getColumnIndexOrThrow(_cursor, "comparison");
            final int _cursorIndexOfFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "fonts");
            final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
            final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
            final int _cursorIndexOfSequences = CursorUtil.getColumnIndexOrThrow(_cursor, "sequences");
            final InstrumentEntity _result;
            // moveToFirst is false only when the query finds no rows, which with LIMIT 1 means the
            // table is empty; in that case the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpAddition;
                _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
                final String _tmpMaxDelay;
                if (_cursor.isNull(_cursorIndexOfMaxDelay)) {
                    _tmpMaxDelay = null;
                } else {
                    _tmpMaxDelay = _cursor.getString(_cursorIndexOfMaxDelay);
                }
                final String _tmpCleanRam;
                if (_cursor.isNull(_cursorIndexOfCleanRam)) {
                    _tmpCleanRam = null;
                } else {
                    _tmpCleanRam = _cursor.getString(_cursorIndexOfCleanRam);
                }
                final String _tmpPhoneSpeed;
                if (_cursor.isNull(_cursorIndexOfPhoneSpeed)) {
                    _tmpPhoneSpeed = null;
                } else {
                    _tmpPhoneSpeed = _cursor.getString(_cursorIndexOfPhoneSpeed);
                }
                final String _tmpOsType;
                if (_cursor.isNull(_cursorIndexOfOsType)) {
                    _tmpOsType = null;
                } else {
                    _tmpOsType = _cursor.getString(_cursorIndexOfOsType);
                }
                final String _tmpAdministration;
                if (_cursor.isNull(_cursorIndexOfAdministration)) {
                    _tmpAdministration = null;
                } else {
                    _tmpAdministration = _cursor.getString(_cursorIndexOfAdministration);
                }
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpStaples;
                if (_cursor.isNull(_cursorIndexOfStaples)) {
                    _tmpStaples = null;
                } else {
                    _tmpStaples = _cursor.getString(_cursorIndexOfStaples);
                }
                final int _tmpComparison;
                _tmpComparison = _cursor.getInt(_cursorIndexOfComparison);
                final String _tmpFonts;
                if (_cursor.isNull(_cursorIndexOfFonts)) {
                    _tmpFonts = null;
                } else {
                    _tmpFonts = _cursor.getString(_cursorIndexOfFonts);
                }
                final boolean _tmpFunctions;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFunctions);
                _tmpFunctions = _tmp != 0;
                final boolean _tmpLocation;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfLocation);
                _tmpLocation = _tmp_1 != 0;
                final long _tmpAnimationRepeat;
                _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
                final String _tmpArchive;
                if (_cursor.isNull(_cursorIndexOfArchive)) {
                    _tmpArchive = null;
                } else {
                    _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
                }
                final String _tmpSequences;
                if (_cursor.isNull(_cursorIndexOfSequences)) {
                    _tmpSequences = null;
                } else {
                    _tmpSequences = _cursor.getString(_cursorIndexOfSequences);
                }
                _result = new InstrumentEntity(_tmpAddition,_tmpMaxDelay,_tmpCleanRam,_tmpPhoneSpeed,_tmpOsType,_tmpAdministration,_tmpBusiness,_tmpStaples,_tmpComparison,_tmpFonts,_tmpFunctions,_tmpLocation,_tmpAnimationRepeat,_tmpArchive,_tmpSequences);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released whether a row was found, none was found,
            // or mapping threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final List loadChunk(int limit) {
        // The query has no ORDER BY, so it fixes how many rows come back but not which ones. A
        // negative limit returns every row.
        final String _sql = "SELECT * FROM instrument LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
            final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay");
            final int _cursorIndexOfCleanRam = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_ram");
            final int _cursorIndexOfPhoneSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_speed");
            final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "os_type");
            final int _cursorIndexOfAdministration = CursorUtil.getColumnIndexOrThrow(_cursor, "administration");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfStaples = CursorUtil.getColumnIndexOrThrow(_cursor, "staples");
            final int _cursorIndexOfComparison = CursorUtil.getColumnIndexOrThrow(_cursor, "comparison");
            final int _cursorIndexOfFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "fonts");
            final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
            final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
            final int _cursorIndexOfSequences = CursorUtil.getColumnIndexOrThrow(_cursor, "sequences");
            final List<InstrumentEntity> _result = new ArrayList<>(_cursor.getCount());
            // Each pass maps the row the cursor is on and appends it, so the list keeps the order
            // in which SQLite returned the rows.
            while (_cursor.moveToNext()) {
                final InstrumentEntity _item;
                final long _tmpAddition;
                _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
                final String _tmpMaxDelay;
                if (_cursor.isNull(_cursorIndexOfMaxDelay)) {
                    _tmpMaxDelay = null;
                } else {
                    _tmpMaxDelay = _cursor.getString(_cursorIndexOfMaxDelay);
                }
                final String _tmpCleanRam;
                if (_cursor.isNull(_cursorIndexOfCleanRam)) {
                    _tmpCleanRam = null;
                } else {
                    _tmpCleanRam = _cursor.getString(_cursorIndexOfCleanRam);
                }
                final String _tmpPhoneSpeed;
                if (_cursor.isNull(_cursorIndexOfPhoneSpeed)) {
                    _tmpPhoneSpeed = null;
                } else {
                    _tmpPhoneSpeed = _cursor.getString(_cursorIndexOfPhoneSpeed);
                }
                final String _tmpOsType;
                if (_cursor.isNull(_cursorIndexOfOsType)) {
                    _tmpOsType = null;
                } else {
                    _tmpOsType = _cursor.getString(_cursorIndexOfOsType);
                }
                final String _tmpAdministration;
                if (_cursor.isNull(_cursorIndexOfAdministration)) {
                    _tmpAdministration = null;
                } else {
                    _tmpAdministration = _cursor.getString(_cursorIndexOfAdministration);
                }
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpStaples;
                if (_cursor.isNull(_cursorIndexOfStaples)) {
                    _tmpStaples = null;
                } else {
                    _tmpStaples = _cursor.getString(_cursorIndexOfStaples);
                }
                final int _tmpComparison;
                _tmpComparison = _cursor.getInt(_cursorIndexOfComparison);
                final String _tmpFonts;
                if (_cursor.isNull(_cursorIndexOfFonts)) {
                    _tmpFonts = null;
                } else {
                    _tmpFonts = _cursor.getString(_cursorIndexOfFonts);
                }
                final boolean _tmpFunctions;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFunctions);
                _tmpFunctions = _tmp != 0;
                final boolean _tmpLocation;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfLocation);
                _tmpLocation = _tmp_1 != 0;
                final long _tmpAnimationRepeat;
                _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
                final String _tmpArchive;
                if (_cursor.isNull(_cursorIndexOfArchive)) {
                    _tmpArchive = null;
                } else {
                    _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
                }
                final String _tmpSequences;
                if (_cursor.isNull(_cursorIndexOfSequences)) {
                    _tmpSequences = null;
                } else {
                    _tmpSequences = _cursor.getString(_cursorIndexOfSequences);
                }
                _item = new InstrumentEntity(_tmpAddition,_tmpMaxDelay,_tmpCleanRam,_tmpPhoneSpeed,_tmpOsType,_tmpAdministration,_tmpBusiness,_tmpStaples,_tmpComparison,_tmpFonts,_tmpFunctions,_tmpLocation,_tmpAnimationRepeat,_tmpArchive,_tmpSequences);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Item findById(long addition) {
        // IN with a single placeholder matches the same rows as addition = ?. The result is the
        // first matching row as an InstrumentEntity, returned through the Item type, or null when
        // no row matches.
        final String _sql = "SELECT * FROM instrument WHERE addition IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, addition);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
            final int _cursorIndexOfMaxDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay");
            final int _cursorIndexOfCleanRam = CursorUtil.getColumnIndexOrThrow(_cursor, "clean_ram");
            final int _cursorIndexOfPhoneSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_speed");
            final int _cursorIndexOfOsType = CursorUtil.getColumnIndexOrThrow(_cursor, "os_type");
            final int _cursorIndexOfAdministration = CursorUtil.getColumnIndexOrThrow(_cursor, "administration");
            final int _cursorIndexOfBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "business");
            final int _cursorIndexOfStaples = CursorUtil.getColumnIndexOrThrow(_cursor, "staples");
            final int _cursorIndexOfComparison = CursorUtil.getColumnIndexOrThrow(_cursor, "comparison");
            final int _cursorIndexOfFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "fonts");
            final int _cursorIndexOfFunctions = CursorUtil.getColumnIndexOrThrow(_cursor, "functions");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
            final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
            final int _cursorIndexOfSequences = CursorUtil.getColumnIndexOrThrow(_cursor, "sequences");
            final InstrumentEntity _result;
            // Only the first row the cursor yields is mapped; any further rows with the same
            // addition are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpAddition;
                _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
                final String _tmpMaxDelay;
                if (_cursor.isNull(_cursorIndexOfMaxDelay)) {
                    _tmpMaxDelay = null;
                } else {
                    _tmpMaxDelay = _cursor.getString(_cursorIndexOfMaxDelay);
                }
                final String _tmpCleanRam;
                if (_cursor.isNull(_cursorIndexOfCleanRam)) {
                    _tmpCleanRam = null;
                } else {
                    _tmpCleanRam = _cursor.getString(_cursorIndexOfCleanRam);
                }
                final String _tmpPhoneSpeed;
                if (_cursor.isNull(_cursorIndexOfPhoneSpeed)) {
                    _tmpPhoneSpeed = null;
                } else {
                    _tmpPhoneSpeed = _cursor.getString(_cursorIndexOfPhoneSpeed);
                }
                final String _tmpOsType;
                if (_cursor.isNull(_cursorIndexOfOsType)) {
                    _tmpOsType = null;
                } else {
                    _tmpOsType = _cursor.getString(_cursorIndexOfOsType);
                }
                final String _tmpAdministration;
                if (_cursor.isNull(_cursorIndexOfAdministration)) {
                    _tmpAdministration = null;
                } else {
                    _tmpAdministration = _cursor.getString(_cursorIndexOfAdministration);
                }
                final String _tmpBusiness;
                if (_cursor.isNull(_cursorIndexOfBusiness)) {
                    _tmpBusiness = null;
                } else {
                    _tmpBusiness = _cursor.getString(_cursorIndexOfBusiness);
                }
                final String _tmpStaples;
                if (_cursor.isNull(_cursorIndexOfStaples)) {
                    _tmpStaples = null;
                } else {
                    _tmpStaples = _cursor.getString(_cursorIndexOfStaples);
                }
                final int _tmpComparison;
                _tmpComparison = _cursor.getInt(_cursorIndexOfComparison);
                final String _tmpFonts;
                if (_cursor.isNull(_cursorIndexOfFonts)) {
                    _tmpFonts = null;
                } else {
                    _tmpFonts = _cursor.getString(_cursorIndexOfFonts);
                }
                final boolean _tmpFunctions;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFunctions);
                _tmpFunctions = _tmp != 0;
                final boolean _tmpLocation;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfLocation);
                _tmpLocation = _tmp_1 != 0;
                final long _tmpAnimationRepeat;
                _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
                final String _tmpArchive;
                if (_cursor.isNull(_cursorIndexOfArchive)) {
                    _tmpArchive = null;
                } else {
                    _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
                }
                final String _tmpSequences;
                if (_cursor.isNull(_cursorIndexOfSequences)) {
                    _tmpSequences = null;
                } else {
                    _tmpSequences = _cursor.getString(_cursorIndexOfSequences);
                }
                _result = new InstrumentEntity(_tmpAddition,_tmpMaxDelay,_tmpCleanRam,_tmpPhoneSpeed,_tmpOsType,_tmpAdministration,_tmpBusiness,_tmpStaples,_tmpComparison,_tmpFonts,_tmpFunctions,_tmpLocation,_tmpAnimationRepeat,_tmpArchive,_tmpSequences);
            } else {
                _result = null;
            }
            // The declared type is Item, so callers that need InstrumentEntity fields have to cast
            // the result back.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns completeSession's result, an InstrumentEntity or null, through the Object type,
    // after running the lookup inside a transaction.
    @Override
    public final Object synchVolume(long animationRepeatTarget, String key) {
        // beginTransaction() is called before completeSession, so that method's own assertNotSuspendingTransaction() and query run after it.
        // setTransactionSuccessful() is reached only if the lookup returns without throwing.
        database.beginTransaction();
        try {
            // A null result from an empty table is not a failure, so setTransactionSuccessful() is
            // still called and the null is returned as is.
            InstrumentEntity _result = completeSession(animationRepeatTarget);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List loadChunkInTransaction(int limit) {
        // This uses the same wrapping as synchVolume: loadChunk runs between beginTransaction() and setTransactionSuccessful(), with endTransaction()
        // in finally.
        database.beginTransaction();
        try {
            // loadChunk only reads, so marking the transaction successful commits no rows. If
            // loadChunk throws, the success call is skipped and endTransaction() still runs in
            // finally.
            List _result = loadChunk(limit);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /** Loads a single row inside a transaction; the arguments are not used. */
    @Override
    public final List loadFirstInTransaction(String archive, int limit) {
        database.beginTransaction();
        try {
            // Passing 1 as the limit makes the list hold at most one row: it is empty when the
            // table has no rows, and the row chosen is not fixed because the query has no ORDER
            // BY.
            List _result = loadChunk(1);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int findAll(List list) {
        return 0;
    }

    @Override
    public final int update(Item item) {
        // The cast again comes before any database call, so a non-InstrumentEntity argument fails
        // without opening a transaction.
        InstrumentEntity entity = (InstrumentEntity) item;
        database.assertNotSuspendingTransaction();
        int _total = 0;
        database.beginTransaction();
        try {
            // _total starts at 0 and receives only this one result, so the method returns whatever
            // count updateAdapter.handle reports for the entity.
            _total += updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }
}
