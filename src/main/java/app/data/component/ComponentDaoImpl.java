/*
 * Reads and writes rows of the SQLite table component through Room, turning each row into a
 * ComponentRecord of three plain columns and ten nested groups, each group built from columns that
 * share a name prefix. Writes run between beginTransaction and endTransaction on one database
 * handle and commit only when setTransactionSuccessful was reached, so a throw rolls them back.
 * Reads bind a pooled RoomSQLiteQuery, walk the Cursor and map columns by name; queryRange and
 * loadChunk return lists, getEntry and findById at most one record, all with the same mapping.
 * Three methods only wrap loadChunk or getEntry in a transaction, and two return a fixed 0.
 */
package app.data.component;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.alert.AlertSettings;

import app.bundle.db.Settings;

import app.cell.BooleanHolder;
import app.data.SettingsEntry;
import app.db.staging.StagingDao;
import app.session2.DetectorConfig;

import app.metrics.ComponentMetrics;

import app.component.ComponentRecord;
import app.component.ComponentSchedule;
import app.component.ComponentStatistics;
import model.Item;

import app.settings.ComponentSettings;

import app.toggles.ComponentToggles;

public final class ComponentDaoImpl extends StagingDao {
  /**
   * Every adapter and statement holder is built on this same handle. The adapter calls made
   * between beginTransaction and endTransaction in the methods below therefore run inside those
   * transactions rather than in separate ones of their own.
   */
  public final RoomDatabase __db;

  /**
   * Insertion path used by getEntryId for a single record and by filterEntries for a list. Both
   * methods hand back the row ids that this adapter reports.
   */
  public final ComponentInsertAdapter __insertAdapterOfComponentEntity;

  /**
   * A second, separate insertion path, used by getEntryKey and sortEntries. Its SQL lives in
   * ComponentInsertionAdapter, so a change there affects only those two methods and leaves
   * getEntryId and filterEntries as they are.
   */
  public final ComponentInsertionAdapter __insertionAdapterOfComponentEntity;

  public final ComponentDeletionAdapter __deletionAdapterOfComponentEntity;

  /**
   * Used only by indexOfEntry, which returns the count from this adapter's handle call unchanged
   * to its own caller.
   */
  public final ComponentUpdateAdapter __updateAdapterOfComponentEntity;

  public final DeleteByAnimationRepeatInQuery __preparedStmtOfDeleteByAnimationRepeatIn;

  /**
   * The only statement holder that positionOf draws on. It hands out a compiled statement through
   * acquire. positionOf gives it back through release in a finally block, so the holder can hand
   * it out again on the next call.
   */
  public final DeleteByAnimationRepeatBeforeQuery __preparedStmtOfDeleteByAnimationRepeatBefore;

  public final DeleteByAdditionQuery __preparedStmtOfDeleteByAddition;

  public final DeleteByArchiveQuery __preparedStmtOfDeleteByArchive;

  public final DeleteAllQuery __preparedStmtOfDeleteAll;

  /**
   * Builds all nine helpers once, from the database passed in. The fields are final, so a DAO
   * stays tied to this one database for its whole life, and every helper shares the handle that
   * the transactions below are opened on.
   */
  public ComponentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfComponentEntity = new ComponentInsertAdapter(__db);
    this.__insertionAdapterOfComponentEntity = new ComponentInsertionAdapter(__db);
    this.__deletionAdapterOfComponentEntity = new ComponentDeletionAdapter(__db);
    this.__updateAdapterOfComponentEntity = new ComponentUpdateAdapter(__db);
    this.__preparedStmtOfDeleteByAnimationRepeatIn = new DeleteByAnimationRepeatInQuery(__db);
    this.__preparedStmtOfDeleteByAnimationRepeatBefore = new DeleteByAnimationRepeatBeforeQuery(__db);
    this.__preparedStmtOfDeleteByAddition = new DeleteByAdditionQuery(__db);
    this.__preparedStmtOfDeleteByArchive = new DeleteByArchiveQuery(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllQuery(__db);
  }

  /**
   * Returns up to limit records by calling loadChunk inside a transaction that commits only if
   * loadChunk returns normally. The limit reaches SQL LIMIT unchanged, so 5 gives at most 5
   * records and 0 gives an empty list. The query has no ORDER BY, so the rows picked are whichever
   * ones SQLite yields first.
   */
  @Override
  public List<ComponentRecord> listBundles(final int limit) {
    __db.beginTransaction();
    try {
      List<ComponentRecord> _result = loadChunk(limit);
      // Reached only after loadChunk has returned. If loadChunk throws, this line is skipped and
      // endTransaction in the finally block ends the transaction without committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Placed in finally so the beginTransaction above is always matched, even when the read
      // fails; without it the transaction would stay open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each row whose addition value appears in cache and returns how many rows were deleted.
   * The result counts rows, not list entries. With rows whose addition is 4 and 7, cache [4, 4, 9]
   * builds IN (?,?,?) and binds 4, 4 and 9. Only the row with 4 is deleted, so the method returns
   * 1.
   */
  @Override
  public int countOf(final List<Long> cache) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before any SQL is built, so a misplaced call fails with nothing done yet.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM component WHERE addition IN (");
    // The placeholder count must equal the list size so that every bound id has a slot; three ids
    // give "?,?,?". Because the SQL text changes with the size, the statement is compiled on each
    // call instead of being taken from a shared holder like the one positionOf uses.
    final int _inputSize = cache.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameter indexes are 1-based. The first id goes to slot 1 and each later id to the
    // next slot, following the list's iteration order, which lines the values up with the
    // placeholders from left to right.
    int _argIndex = 1;
    for (Long _item : cache) {
      // A null id is bound as SQL NULL. Under SQL comparison rules, NULL inside an IN list matches
      // no row, so such an entry deletes nothing and adds nothing to the returned count.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Building, compiling and binding all happen before the transaction opens, so an error in any
    // of them never leaves a transaction to roll back. Only the delete itself runs inside the
    // transaction.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the statement changed, and that number
      // becomes the method's result; 0 means no addition value in the table matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the statement from the DeleteByAnimationRepeatBeforeQuery holder with get as its single
   * argument and returns the changed-row count from executeUpdateDelete. The SQL text is defined
   * in that holder, so what get is compared against is decided there, not here.
   */
  @Override
  public int positionOf(final long get) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens. It is given back only in the finally
    // block, after endTransaction, so the holder gets it back whether the statement succeeds or
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAnimationRepeatBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, get);
    __db.beginTransaction();
    try {
      // The count covers the rows the held statement changed; 0 means nothing matched get, and the
      // transaction still commits.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes last in finally, after endTransaction, so it runs on every path once the
      // statement was acquired, including when executeUpdateDelete throws.
      __preparedStmtOfDeleteByAnimationRepeatBefore.release(_stmt);
    }
  }

  // Always 0 for this table.
  @Override
  public int countSince(final long cache) {
    // cache is not read and no query runs, so the call cannot fail for any input, null included.
    return 0;
  }

  /**
   * Returns a list of at most one record: the first row SQLite yields for loadChunk(1), or an
   * empty list when the table has no rows. The read is wrapped in a transaction that commits only
   * if it succeeds.
   */
  @Override
  public List<ComponentRecord> listByArchive(final String archive, final int addition) {
    __db.beginTransaction();
    try {
      // Both arguments are ignored; a single row is loaded.
      List<ComponentRecord> _result = loadChunk(1);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the stored counterpart of log through the update adapter and returns the count that
   * adapter's handle call reports. The match rule and the columns written are defined in
   * ComponentUpdateAdapter.
   */
  @Override
  public int indexOfEntry(final Item log) {
    // The cast comes before the guard and the transaction, so an Item of another type throws
    // ClassCastException with nothing started.
    final ComponentRecord entity = (ComponentRecord) log;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The running total starts at 0 and receives a single handle call, so the result equals what
      // that one call reports. Updating a second entity would need its own handle call added to
      // the sum.
      int _total = 0;
      _total += __updateAdapterOfComponentEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getEntryId(final Item build) {
    // Same cast rule as indexOfEntry: an Item that is not a ComponentRecord fails at the cast
    // before any transaction begins. The returned long is the row id that insertAndReturnId
    // reports for the new row.
    final ComponentRecord entity = (ComponentRecord) build;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfComponentEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item of queue through one adapter call in one transaction and returns the ids
   * the adapter reports. Because the whole list shares the transaction, an exception on the fourth
   * of five items ends it uncommitted, and the three inserted before it are rolled back as well.
   */
  @Override
  public List<Long> filterEntries(final List<Item> queue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertAdapterOfComponentEntity.insertAndReturnIdsList(queue);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up the row nearest to key inside a transaction; name is not used.
  @Override
  public Object removeBefore(final long key, final String name) {
    __db.beginTransaction();
    try {
      // getEntry returns null when the table has no rows, and this method then returns null too.
      // The declared return type is Object, so callers must cast to ComponentRecord to use the
      // result.
      final ComponentRecord _result = getEntry(key);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows whose archive equals name, at most timestamp of them, mapped into records in
   * the same way as loadChunk. For name "a" and timestamp 2, with three rows in archive "a", two
   * records come back. With no ORDER BY, which two is up to SQLite.
   */
  @Override
  public List<ComponentRecord> queryRange(final String name, final int timestamp) {
    final String _sql = "SELECT * FROM component WHERE archive = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name is bound as SQL NULL. In SQL, archive = NULL is never true, so a null name
    // returns an empty list, even when rows exist whose archive is NULL.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // timestamp is bound as the LIMIT value. A value of 0 yields an empty list, and SQLite treats
    // a negative LIMIT as having no upper bound, so -1 returns every row that matches.
    _statement.bindLong(_argIndex, timestamp);
    // The guard runs after binding but before the query, so a call from inside a suspending
    // transaction fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Passing false makes Room return the cursor as it is rather than possibly copying it into
    // memory. Passing null gives no cancellation signal, so the query cannot be cancelled from
    // outside once it starts.
    final Cursor drawable = DBUtil.query(__db, _statement, false, null);
    try {
      // Each of the 88 column indexes is resolved by name once, before the row loop.
      // getColumnIndexOrThrow throws if the cursor lacks a name, so a renamed or dropped column
      // fails on the first call instead of producing wrong values partway through a row.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(drawable, "addition");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(drawable, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(drawable, "archive");
      final int _cursorIndexOfSupportRestful = CursorUtil.getColumnIndexOrThrow(drawable, "supportrestful");
      final int _cursorIndexOfSupportShowConfirmation = CursorUtil.getColumnIndexOrThrow(drawable, "supportshow_confirmation");
      final int _cursorIndexOfForceScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "forcescrambler");
      final int _cursorIndexOfLearnScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "learnscrambler");
      final int _cursorIndexOfLearnCalendar = CursorUtil.getColumnIndexOrThrow(drawable, "learncalendar");
      final int _cursorIndexOfLearnStormAreas = CursorUtil.getColumnIndexOrThrow(drawable, "learnstorm_areas");
      final int _cursorIndexOfLearnSticky = CursorUtil.getColumnIndexOrThrow(drawable, "learnsticky");
      final int _cursorIndexOfOrganizationScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "organizationscrambler");
      final int _cursorIndexOfOrganizationClipArt = CursorUtil.getColumnIndexOrThrow(drawable, "organizationclip_art");
      final int _cursorIndexOfOrganizationHorizontal = CursorUtil.getColumnIndexOrThrow(drawable, "organizationhorizontal");
      final int _cursorIndexOfOrganizationIntercepted = CursorUtil.getColumnIndexOrThrow(drawable, "organizationintercepted");
      final int _cursorIndexOfOrganizationMaxDuration = CursorUtil.getColumnIndexOrThrow(drawable, "organizationmax_duration");
      final int _cursorIndexOfOrganizationPermissive = CursorUtil.getColumnIndexOrThrow(drawable, "organizationpermissive");
      final int _cursorIndexOfOrganizationPurchase = CursorUtil.getColumnIndexOrThrow(drawable, "organizationpurchase");
      final int _cursorIndexOfOrganizationRedeem = CursorUtil.getColumnIndexOrThrow(drawable, "organizationredeem");
      final int _cursorIndexOfOrganizationTrace = CursorUtil.getColumnIndexOrThrow(drawable, "organizationtrace");
      final int _cursorIndexOfOrganizationUnfinished = CursorUtil.getColumnIndexOrThrow(drawable, "organizationunfinished");
      final int _cursorIndexOfOrganizationAppId = CursorUtil.getColumnIndexOrThrow(drawable, "organizationappId");
      final int _cursorIndexOfSpecsScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "specsscrambler");
      final int _cursorIndexOfSpecsSticky = CursorUtil.getColumnIndexOrThrow(drawable, "specssticky");
      final int _cursorIndexOfSpecsEncode = CursorUtil.getColumnIndexOrThrow(drawable, "specsencode");
      final int _cursorIndexOfSpecsAddressed = CursorUtil.getColumnIndexOrThrow(drawable, "specsaddressed");
      final int _cursorIndexOfSpecsInsight = CursorUtil.getColumnIndexOrThrow(drawable, "specsinsight");
      final int _cursorIndexOfSpecsMobileData = CursorUtil.getColumnIndexOrThrow(drawable, "specsmobile_data");
      final int _cursorIndexOfSpecsParcel = CursorUtil.getColumnIndexOrThrow(drawable, "specsparcel");
      final int _cursorIndexOfSpecsPermissionType = CursorUtil.getColumnIndexOrThrow(drawable, "specspermission_type");
      final int _cursorIndexOfSpecsPhoto = CursorUtil.getColumnIndexOrThrow(drawable, "specsphoto");
      final int _cursorIndexOfSpecsRewards = CursorUtil.getColumnIndexOrThrow(drawable, "specsrewards");
      final int _cursorIndexOfSpecsScheduler = CursorUtil.getColumnIndexOrThrow(drawable, "specsscheduler");
      final int _cursorIndexOfSpecsShop = CursorUtil.getColumnIndexOrThrow(drawable, "specsshop");
      final int _cursorIndexOfSpecsTypeface = CursorUtil.getColumnIndexOrThrow(drawable, "specstypeface");
      final int _cursorIndexOfSpecsUnlink = CursorUtil.getColumnIndexOrThrow(drawable, "specsunlink");
      final int _cursorIndexOfSpecsCultural = CursorUtil.getColumnIndexOrThrow(drawable, "specscultural");
      final int _cursorIndexOfSpecsImpact = CursorUtil.getColumnIndexOrThrow(drawable, "specsimpact");
      final int _cursorIndexOfSpecsMilesPerHour = CursorUtil.getColumnIndexOrThrow(drawable, "specsmiles_per_hour");
      final int _cursorIndexOfSpecsSeasonal = CursorUtil.getColumnIndexOrThrow(drawable, "specsseasonal");
      final int _cursorIndexOfSpecsSubtropics = CursorUtil.getColumnIndexOrThrow(drawable, "specssubtropics");
      final int _cursorIndexOfSpecsHourlyDetails = CursorUtil.getColumnIndexOrThrow(drawable, "specshourly_details");
      final int _cursorIndexOfSpecsPurposes = CursorUtil.getColumnIndexOrThrow(drawable, "specspurposes");
      final int _cursorIndexOfSpecsTonight = CursorUtil.getColumnIndexOrThrow(drawable, "specstonight");
      final int _cursorIndexOfSpecsTropicalRainfall = CursorUtil.getColumnIndexOrThrow(drawable, "specstropical_rainfall");
      final int _cursorIndexOfDevelopmentScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "developmentscrambler");
      final int _cursorIndexOfDevelopmentAcknowledged = CursorUtil.getColumnIndexOrThrow(drawable, "developmentacknowledged");
      final int _cursorIndexOfDevelopmentBackupSettings = CursorUtil.getColumnIndexOrThrow(drawable, "developmentbackup_settings");
      final int _cursorIndexOfDevelopmentDetermined = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdetermined");
      final int _cursorIndexOfDevelopmentDevelopments = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdevelopments");
      final int _cursorIndexOfDevelopmentDistance = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdistance");
      final int _cursorIndexOfDevelopmentEvaluated = CursorUtil.getColumnIndexOrThrow(drawable, "developmentevaluated");
      final int _cursorIndexOfDevelopmentIsStopped = CursorUtil.getColumnIndexOrThrow(drawable, "developmentis_stopped");
      final int _cursorIndexOfDevelopmentMatches = CursorUtil.getColumnIndexOrThrow(drawable, "developmentmatches");
      final int _cursorIndexOfDevelopmentRisky = CursorUtil.getColumnIndexOrThrow(drawable, "developmentrisky");
      final int _cursorIndexOfDevelopmentRollouts = CursorUtil.getColumnIndexOrThrow(drawable, "developmentrollouts");
      final int _cursorIndexOfDevelopmentSafegaurd = CursorUtil.getColumnIndexOrThrow(drawable, "developmentsafegaurd");
      final int _cursorIndexOfDevelopmentSlowRunning = CursorUtil.getColumnIndexOrThrow(drawable, "developmentslow_running");
      final int _cursorIndexOfDevelopmentFeelsLikeTemperature = CursorUtil.getColumnIndexOrThrow(drawable, "developmentfeels_like_temperature");
      final int _cursorIndexOfSearchScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "searchscrambler");
      final int _cursorIndexOfSearchMaps = CursorUtil.getColumnIndexOrThrow(drawable, "searchmaps");
      final int _cursorIndexOfSearchRestoration = CursorUtil.getColumnIndexOrThrow(drawable, "searchrestoration");
      final int _cursorIndexOfSearchRules = CursorUtil.getColumnIndexOrThrow(drawable, "searchrules");
      final int _cursorIndexOfSearchTile = CursorUtil.getColumnIndexOrThrow(drawable, "searchtile");
      final int _cursorIndexOfSearchUnconfirmed = CursorUtil.getColumnIndexOrThrow(drawable, "searchunconfirmed");
      // This index, named for documents, reads the column documentsscrambler, which supplies the
      // boolean of the ComponentToggles group. A change to the column name must be made in this
      // string; renaming the variable changes nothing.
      final int _cursorIndexOfDocumentsDocuments = CursorUtil.getColumnIndexOrThrow(drawable, "documentsscrambler");
      final int _cursorIndexOfDocumentsComplete = CursorUtil.getColumnIndexOrThrow(drawable, "documentscomplete");
      final int _cursorIndexOfDocumentsIntents = CursorUtil.getColumnIndexOrThrow(drawable, "documentsintents");
      // Likewise, this index, named for updates, reads updatesscrambler, which supplies the first
      // boolean of the Settings group.
      final int _cursorIndexOfUpdatesUpdates = CursorUtil.getColumnIndexOrThrow(drawable, "updatesscrambler");
      final int _cursorIndexOfUpdatesRebooted = CursorUtil.getColumnIndexOrThrow(drawable, "updatesrebooted");
      final int _cursorIndexOfUpdatesRecord = CursorUtil.getColumnIndexOrThrow(drawable, "updatesrecord");
      final int _cursorIndexOfUpdatesBatteryLevel = CursorUtil.getColumnIndexOrThrow(drawable, "updatesbattery_level");
      final int _cursorIndexOfUpdatesDeleted = CursorUtil.getColumnIndexOrThrow(drawable, "updatesdeleted");
      final int _cursorIndexOfUpdatesExtendBattery = CursorUtil.getColumnIndexOrThrow(drawable, "updatesextend_battery");
      final int _cursorIndexOfUpdatesFramework = CursorUtil.getColumnIndexOrThrow(drawable, "updatesframework");
      final int _cursorIndexOfUpdatesLegalTerms = CursorUtil.getColumnIndexOrThrow(drawable, "updateslegal_terms");
      final int _cursorIndexOfUpdatesMembers = CursorUtil.getColumnIndexOrThrow(drawable, "updatesmembers");
      final int _cursorIndexOfUpdatesMigrated = CursorUtil.getColumnIndexOrThrow(drawable, "updatesmigrated");
      final int _cursorIndexOfUpdatesNetworkType = CursorUtil.getColumnIndexOrThrow(drawable, "updatesnetwork_type");
      final int _cursorIndexOfUpdatesPresence = CursorUtil.getColumnIndexOrThrow(drawable, "updatespresence");
      final int _cursorIndexOfUpdatesPresented = CursorUtil.getColumnIndexOrThrow(drawable, "updatespresented");
      final int _cursorIndexOfUpdatesSignInScreen = CursorUtil.getColumnIndexOrThrow(drawable, "updatessign_in_screen");
      final int _cursorIndexOfUpdatesSkipDownloaded = CursorUtil.getColumnIndexOrThrow(drawable, "updatesskip_downloaded");
      final int _cursorIndexOfUpdatesTimed = CursorUtil.getColumnIndexOrThrow(drawable, "updatestimed");
      final int _cursorIndexOfUpdatesWeeklyForecast = CursorUtil.getColumnIndexOrThrow(drawable, "updatesweekly_forecast");
      final int _cursorIndexOfPhenomenonScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenonscrambler");
      final int _cursorIndexOfPhenomenonDifficulty = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenondifficulty");
      final int _cursorIndexOfPhenomenonGrid = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenongrid");
      final int _cursorIndexOfPhenomenonHurricaneCategory = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenonhurricane_category");
      // getCount sizes the list for every row up front, so adding never has to grow it. When no
      // row matches, the list is empty, never null.
      final List<ComponentRecord> _result = new ArrayList<ComponentRecord>(drawable.getCount());
      // The cursor starts before the first row, so moveToNext runs the body once per row and not
      // at all when the cursor is empty.
      while (drawable.moveToNext()) {
        final long _tmpAddition;
        // addition and animation_repeat are read as primitive longs with no NULL check. archive,
        // just below, is checked first and keeps NULL as a null String.
        _tmpAddition = drawable.getLong(_cursorIndexOfAddition);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = drawable.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (drawable.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = drawable.getString(_cursorIndexOfArchive);
        }
        final AlertSettings _tmpSupport;
        // A group object is null only when every one of its columns is NULL. If either of these
        // two columns has a value, an AlertSettings is built and the other field stays null. For
        // example, a string in supportrestful with supportshow_confirmation NULL gives
        // AlertSettings(that string, null).
        if (drawable.isNull(_cursorIndexOfSupportRestful) && drawable.isNull(_cursorIndexOfSupportShowConfirmation)) {
          _tmpSupport = null;
        } else {
          final String _tmpRestful;
          if (drawable.isNull(_cursorIndexOfSupportRestful)) {
            _tmpRestful = null;
          } else {
            _tmpRestful = drawable.getString(_cursorIndexOfSupportRestful);
          }
          final String _tmpShow_confirmation;
          if (drawable.isNull(_cursorIndexOfSupportShowConfirmation)) {
            _tmpShow_confirmation = null;
          } else {
            _tmpShow_confirmation = drawable.getString(_cursorIndexOfSupportShowConfirmation);
          }
          _tmpSupport = new AlertSettings(_tmpRestful,_tmpShow_confirmation);
        }
        final BooleanHolder _tmpForce;
        // The force group has a single column, so its test is the negated NULL check. A non-NULL
        // forcescrambler yields a BooleanHolder; a NULL one leaves the field null.
        if (!(drawable.isNull(_cursorIndexOfForceScrambler))) {
          final boolean _tmpScrambler;
          final int _tmp_1;
          _tmp_1 = drawable.getInt(_cursorIndexOfForceScrambler);
          // SQLite has no boolean type, so the flag is stored as an integer and any nonzero value
          // reads as true: 1 and 2 both give true, and 0 gives false.
          _tmpScrambler = _tmp_1 != 0;
          _tmpForce = new BooleanHolder(_tmpScrambler);
        } else {
          _tmpForce = null;
        }
        final ComponentSchedule _tmpLearn;
        // The field is null only when all four learn columns are NULL. If only learnstorm_areas
        // holds a value, the other three are still read with getInt and getLong, which have no
        // NULL check. The schedule then receives whatever the cursor returns for NULL in those
        // slots.
        if (drawable.isNull(_cursorIndexOfLearnScrambler) && drawable.isNull(_cursorIndexOfLearnCalendar) && drawable.isNull(_cursorIndexOfLearnStormAreas) && drawable.isNull(_cursorIndexOfLearnSticky)) {
          _tmpLearn = null;
        } else {
          final boolean _tmpScrambler_1;
          final int _tmp_2;
          _tmp_2 = drawable.getInt(_cursorIndexOfLearnScrambler);
          _tmpScrambler_1 = _tmp_2 != 0;
          final int _tmpCalendar;
          _tmpCalendar = drawable.getInt(_cursorIndexOfLearnCalendar);
          final String _tmpStorm_areas;
          if (drawable.isNull(_cursorIndexOfLearnStormAreas)) {
            _tmpStorm_areas = null;
          } else {
            _tmpStorm_areas = drawable.getString(_cursorIndexOfLearnStormAreas);
          }
          final long _tmpSticky;
          _tmpSticky = drawable.getLong(_cursorIndexOfLearnSticky);
          _tmpLearn = new ComponentSchedule(_tmpScrambler_1,_tmpCalendar,_tmpStorm_areas,_tmpSticky);
        }
        final ComponentMetrics _tmpOrganization;
        // Eleven organization columns decide this group, and the metrics object is skipped only
        // when all eleven are NULL. Of the fields read below, only unfinished and appId keep NULL
        // as null; the nine primitive fields are read without a check.
        if (drawable.isNull(_cursorIndexOfOrganizationScrambler) && drawable.isNull(_cursorIndexOfOrganizationClipArt) && drawable.isNull(_cursorIndexOfOrganizationHorizontal) && drawable.isNull(_cursorIndexOfOrganizationIntercepted) && drawable.isNull(_cursorIndexOfOrganizationMaxDuration) && drawable.isNull(_cursorIndexOfOrganizationPermissive) && drawable.isNull(_cursorIndexOfOrganizationPurchase) && drawable.isNull(_cursorIndexOfOrganizationRedeem) && drawable.isNull(_cursorIndexOfOrganizationTrace) && drawable.isNull(_cursorIndexOfOrganizationUnfinished) && drawable.isNull(_cursorIndexOfOrganizationAppId)) {
          _tmpOrganization = null;
        } else {
          final boolean _tmpScrambler_2;
          final int _tmp_3;
          _tmp_3 = drawable.getInt(_cursorIndexOfOrganizationScrambler);
          _tmpScrambler_2 = _tmp_3 != 0;
          final long _tmpClip_art;
          _tmpClip_art = drawable.getLong(_cursorIndexOfOrganizationClipArt);
          final long _tmpHorizontal;
          _tmpHorizontal = drawable.getLong(_cursorIndexOfOrganizationHorizontal);
          final long _tmpIntercepted;
          _tmpIntercepted = drawable.getLong(_cursorIndexOfOrganizationIntercepted);
          final int _tmpMax_duration;
          // max_duration and trace are read with getInt into int fields, while the other numeric
          // organization columns use getLong. A value stored in these two columns must fit in an
          // int to come back unchanged.
          _tmpMax_duration = drawable.getInt(_cursorIndexOfOrganizationMaxDuration);
          final long _tmpPermissive;
          _tmpPermissive = drawable.getLong(_cursorIndexOfOrganizationPermissive);
          final long _tmpPurchase;
          _tmpPurchase = drawable.getLong(_cursorIndexOfOrganizationPurchase);
          final long _tmpRedeem;
          _tmpRedeem = drawable.getLong(_cursorIndexOfOrganizationRedeem);
          final int _tmpTrace;
          _tmpTrace = drawable.getInt(_cursorIndexOfOrganizationTrace);
          final String _tmpUnfinished;
          if (drawable.isNull(_cursorIndexOfOrganizationUnfinished)) {
            _tmpUnfinished = null;
          } else {
            _tmpUnfinished = drawable.getString(_cursorIndexOfOrganizationUnfinished);
          }
          final String _tmpAppId;
          if (drawable.isNull(_cursorIndexOfOrganizationAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = drawable.getString(_cursorIndexOfOrganizationAppId);
          }
          _tmpOrganization = new ComponentMetrics(_tmpScrambler_2,_tmpClip_art,_tmpHorizontal,_tmpIntercepted,_tmpMax_duration,_tmpPermissive,_tmpPurchase,_tmpRedeem,_tmpTrace,_tmpUnfinished,_tmpAppId);
        }
        final ComponentStatistics _tmpSpecs;
        // The specs group spans twenty-three columns and is null only when all of them are NULL.
        // Among its fields, scheduler and shop are boxed and keep NULL as null; the other
        // twenty-one are primitives read without a check.
        if (drawable.isNull(_cursorIndexOfSpecsScrambler) && drawable.isNull(_cursorIndexOfSpecsSticky) && drawable.isNull(_cursorIndexOfSpecsEncode) && drawable.isNull(_cursorIndexOfSpecsAddressed) && drawable.isNull(_cursorIndexOfSpecsInsight) && drawable.isNull(_cursorIndexOfSpecsMobileData) && drawable.isNull(_cursorIndexOfSpecsParcel) && drawable.isNull(_cursorIndexOfSpecsPermissionType) && drawable.isNull(_cursorIndexOfSpecsPhoto) && drawable.isNull(_cursorIndexOfSpecsRewards) && drawable.isNull(_cursorIndexOfSpecsScheduler) && drawable.isNull(_cursorIndexOfSpecsShop) && drawable.isNull(_cursorIndexOfSpecsTypeface) && drawable.isNull(_cursorIndexOfSpecsUnlink) && drawable.isNull(_cursorIndexOfSpecsCultural) && drawable.isNull(_cursorIndexOfSpecsImpact) && drawable.isNull(_cursorIndexOfSpecsMilesPerHour) && drawable.isNull(_cursorIndexOfSpecsSeasonal) && drawable.isNull(_cursorIndexOfSpecsSubtropics) && drawable.isNull(_cursorIndexOfSpecsHourlyDetails) && drawable.isNull(_cursorIndexOfSpecsPurposes) && drawable.isNull(_cursorIndexOfSpecsTonight) && drawable.isNull(_cursorIndexOfSpecsTropicalRainfall)) {
          _tmpSpecs = null;
        } else {
          final boolean _tmpScrambler_3;
          final int _tmp_4;
          _tmp_4 = drawable.getInt(_cursorIndexOfSpecsScrambler);
          _tmpScrambler_3 = _tmp_4 != 0;
          final long _tmpSticky_1;
          _tmpSticky_1 = drawable.getLong(_cursorIndexOfSpecsSticky);
          final boolean _tmpEncode;
          final int _tmp_5;
          _tmp_5 = drawable.getInt(_cursorIndexOfSpecsEncode);
          _tmpEncode = _tmp_5 != 0;
          final long _tmpAddressed;
          _tmpAddressed = drawable.getLong(_cursorIndexOfSpecsAddressed);
          final long _tmpInsight;
          _tmpInsight = drawable.getLong(_cursorIndexOfSpecsInsight);
          final long _tmpMobileData;
          _tmpMobileData = drawable.getLong(_cursorIndexOfSpecsMobileData);
          final float _tmpParcel;
          // parcel, and unlink and impact further down, are read with getFloat. A REAL value
          // stored with double precision therefore comes back rounded to float precision before it
          // reaches ComponentStatistics.
          _tmpParcel = drawable.getFloat(_cursorIndexOfSpecsParcel);
          final int _tmpPermissionType;
          _tmpPermissionType = drawable.getInt(_cursorIndexOfSpecsPermissionType);
          final long _tmpPhoto;
          _tmpPhoto = drawable.getLong(_cursorIndexOfSpecsPhoto);
          final long _tmpRewards;
          _tmpRewards = drawable.getLong(_cursorIndexOfSpecsRewards);
          final Integer _tmpScheduler;
          // scheduler is an Integer, so a NULL here stays null instead of being read as a number.
          // This keeps an unset scheduler distinct from a stored 0 when other specs columns are
          // set.
          if (drawable.isNull(_cursorIndexOfSpecsScheduler)) {
            _tmpScheduler = null;
          } else {
            _tmpScheduler = drawable.getInt(_cursorIndexOfSpecsScheduler);
          }
          final Long _tmpShop;
          // shop follows the same rule as a Long. Both boxed fields need their own check because
          // the group test above only tells whether all twenty-three columns are NULL, not whether
          // this one is.
          if (drawable.isNull(_cursorIndexOfSpecsShop)) {
            _tmpShop = null;
          } else {
            _tmpShop = drawable.getLong(_cursorIndexOfSpecsShop);
          }
          final long _tmpTypeface;
          _tmpTypeface = drawable.getLong(_cursorIndexOfSpecsTypeface);
          final float _tmpUnlink;
          _tmpUnlink = drawable.getFloat(_cursorIndexOfSpecsUnlink);
          final long _tmpCultural;
          _tmpCultural = drawable.getLong(_cursorIndexOfSpecsCultural);
          final float _tmpImpact;
          _tmpImpact = drawable.getFloat(_cursorIndexOfSpecsImpact);
          final long _tmpMilesPerHour;
          _tmpMilesPerHour = drawable.getLong(_cursorIndexOfSpecsMilesPerHour);
          final int _tmpSeasonal;
          _tmpSeasonal = drawable.getInt(_cursorIndexOfSpecsSeasonal);
          final boolean _tmpSubtropics;
          final int _tmp_6;
          _tmp_6 = drawable.getInt(_cursorIndexOfSpecsSubtropics);
          _tmpSubtropics = _tmp_6 != 0;
          final long _tmpHourlyDetails;
          _tmpHourlyDetails = drawable.getLong(_cursorIndexOfSpecsHourlyDetails);
          final long _tmpPurposes;
          _tmpPurposes = drawable.getLong(_cursorIndexOfSpecsPurposes);
          final int _tmpTonight;
          _tmpTonight = drawable.getInt(_cursorIndexOfSpecsTonight);
          final long _tmpTropicalRainfall;
          _tmpTropicalRainfall = drawable.getLong(_cursorIndexOfSpecsTropicalRainfall);
          _tmpSpecs = new ComponentStatistics(_tmpScrambler_3,_tmpSticky_1,_tmpEncode,_tmpAddressed,_tmpInsight,_tmpMobileData,_tmpParcel,_tmpPermissionType,_tmpPhoto,_tmpRewards,_tmpScheduler,_tmpShop,_tmpTypeface,_tmpUnlink,_tmpCultural,_tmpImpact,_tmpMilesPerHour,_tmpSeasonal,_tmpSubtropics,_tmpHourlyDetails,_tmpPurposes,_tmpTonight,_tmpTropicalRainfall);
        }
        final ComponentSettings _tmpDevelopment;
        // Fourteen development columns decide this group. Three of them become booleans through
        // the nonzero rule, slow_running is the one nullable String, and the rest are read as
        // primitive numbers without a NULL check.
        if (drawable.isNull(_cursorIndexOfDevelopmentScrambler) && drawable.isNull(_cursorIndexOfDevelopmentAcknowledged) && drawable.isNull(_cursorIndexOfDevelopmentBackupSettings) && drawable.isNull(_cursorIndexOfDevelopmentDetermined) && drawable.isNull(_cursorIndexOfDevelopmentDevelopments) && drawable.isNull(_cursorIndexOfDevelopmentDistance) && drawable.isNull(_cursorIndexOfDevelopmentEvaluated) && drawable.isNull(_cursorIndexOfDevelopmentIsStopped) && drawable.isNull(_cursorIndexOfDevelopmentMatches) && drawable.isNull(_cursorIndexOfDevelopmentRisky) && drawable.isNull(_cursorIndexOfDevelopmentRollouts) && drawable.isNull(_cursorIndexOfDevelopmentSafegaurd) && drawable.isNull(_cursorIndexOfDevelopmentSlowRunning) && drawable.isNull(_cursorIndexOfDevelopmentFeelsLikeTemperature)) {
          _tmpDevelopment = null;
        } else {
          final boolean _tmpScrambler_4;
          final int _tmp_7;
          _tmp_7 = drawable.getInt(_cursorIndexOfDevelopmentScrambler);
          _tmpScrambler_4 = _tmp_7 != 0;
          final boolean _tmpAcknowledged;
          final int _tmp_8;
          _tmp_8 = drawable.getInt(_cursorIndexOfDevelopmentAcknowledged);
          _tmpAcknowledged = _tmp_8 != 0;
          final long _tmpBackupSettings;
          _tmpBackupSettings = drawable.getLong(_cursorIndexOfDevelopmentBackupSettings);
          final boolean _tmpDetermined;
          final int _tmp_9;
          _tmp_9 = drawable.getInt(_cursorIndexOfDevelopmentDetermined);
          _tmpDetermined = _tmp_9 != 0;
          final long _tmpDevelopments;
          _tmpDevelopments = drawable.getLong(_cursorIndexOfDevelopmentDevelopments);
          final long _tmpDistance;
          _tmpDistance = drawable.getLong(_cursorIndexOfDevelopmentDistance);
          final long _tmpEvaluated;
          _tmpEvaluated = drawable.getLong(_cursorIndexOfDevelopmentEvaluated);
          final int _tmpIsStopped;
          // is_stopped is read with getInt and passed on as an int. Unlike acknowledged and
          // determined, it is not turned into a boolean, so a stored 2 reaches ComponentSettings
          // as 2.
          _tmpIsStopped = drawable.getInt(_cursorIndexOfDevelopmentIsStopped);
          final long _tmpMatches;
          _tmpMatches = drawable.getLong(_cursorIndexOfDevelopmentMatches);
          final int _tmpRisky;
          _tmpRisky = drawable.getInt(_cursorIndexOfDevelopmentRisky);
          final float _tmpRollouts;
          _tmpRollouts = drawable.getFloat(_cursorIndexOfDevelopmentRollouts);
          final long _tmpSafegaurd;
          _tmpSafegaurd = drawable.getLong(_cursorIndexOfDevelopmentSafegaurd);
          final String _tmpSlowRunning;
          if (drawable.isNull(_cursorIndexOfDevelopmentSlowRunning)) {
            _tmpSlowRunning = null;
          } else {
            _tmpSlowRunning = drawable.getString(_cursorIndexOfDevelopmentSlowRunning);
          }
          final long _tmpFeelsLikeTemperature;
          _tmpFeelsLikeTemperature = drawable.getLong(_cursorIndexOfDevelopmentFeelsLikeTemperature);
          _tmpDevelopment = new ComponentSettings(_tmpScrambler_4,_tmpAcknowledged,_tmpBackupSettings,_tmpDetermined,_tmpDevelopments,_tmpDistance,_tmpEvaluated,_tmpIsStopped,_tmpMatches,_tmpRisky,_tmpRollouts,_tmpSafegaurd,_tmpSlowRunning,_tmpFeelsLikeTemperature);
        }
        final DetectorConfig _tmpSearch;
        // Six search columns make up this group. scrambler, restoration and unconfirmed become
        // booleans through the nonzero rule, rules is an int, and maps and tile are longs. Once
        // the group is present, none of them is checked for NULL on its own.
        if (drawable.isNull(_cursorIndexOfSearchScrambler) && drawable.isNull(_cursorIndexOfSearchMaps) && drawable.isNull(_cursorIndexOfSearchRestoration) && drawable.isNull(_cursorIndexOfSearchRules) && drawable.isNull(_cursorIndexOfSearchTile) && drawable.isNull(_cursorIndexOfSearchUnconfirmed)) {
          _tmpSearch = null;
        } else {
          final boolean _tmpScrambler_5;
          final int _tmp_10;
          _tmp_10 = drawable.getInt(_cursorIndexOfSearchScrambler);
          _tmpScrambler_5 = _tmp_10 != 0;
          final long _tmpMaps;
          _tmpMaps = drawable.getLong(_cursorIndexOfSearchMaps);
          final boolean _tmpRestoration;
          final int _tmp_11;
          _tmp_11 = drawable.getInt(_cursorIndexOfSearchRestoration);
          _tmpRestoration = _tmp_11 != 0;
          final int _tmpRules;
          _tmpRules = drawable.getInt(_cursorIndexOfSearchRules);
          final long _tmpTile;
          _tmpTile = drawable.getLong(_cursorIndexOfSearchTile);
          final boolean _tmpUnconfirmed;
          final int _tmp_12;
          _tmp_12 = drawable.getInt(_cursorIndexOfSearchUnconfirmed);
          _tmpUnconfirmed = _tmp_12 != 0;
          _tmpSearch = new DetectorConfig(_tmpScrambler_5,_tmpMaps,_tmpRestoration,_tmpRules,_tmpTile,_tmpUnconfirmed);
        }
        final ComponentToggles _tmpDocuments;
        // Three documents columns: the flag from documentsscrambler, plus complete and intents as
        // longs. A row with all three NULL gives a null ComponentToggles.
        if (drawable.isNull(_cursorIndexOfDocumentsDocuments) && drawable.isNull(_cursorIndexOfDocumentsComplete) && drawable.isNull(_cursorIndexOfDocumentsIntents)) {
          _tmpDocuments = null;
        } else {
          final boolean _tmpDocuments_1;
          final int _tmp_13;
          _tmp_13 = drawable.getInt(_cursorIndexOfDocumentsDocuments);
          _tmpDocuments_1 = _tmp_13 != 0;
          final long _tmpComplete;
          _tmpComplete = drawable.getLong(_cursorIndexOfDocumentsComplete);
          final long _tmpIntents;
          _tmpIntents = drawable.getLong(_cursorIndexOfDocumentsIntents);
          _tmpDocuments = new ComponentToggles(_tmpDocuments_1,_tmpComplete,_tmpIntents);
        }
        final Settings _tmpUpdates;
        // Seventeen updates columns are tested together. If any one of them holds a value, a
        // Settings object is built, with two flags taken from updatesscrambler and updatesrecord
        // and fifteen longs read without a NULL check.
        if (drawable.isNull(_cursorIndexOfUpdatesUpdates) && drawable.isNull(_cursorIndexOfUpdatesRebooted) && drawable.isNull(_cursorIndexOfUpdatesRecord) && drawable.isNull(_cursorIndexOfUpdatesBatteryLevel) && drawable.isNull(_cursorIndexOfUpdatesDeleted) && drawable.isNull(_cursorIndexOfUpdatesExtendBattery) && drawable.isNull(_cursorIndexOfUpdatesFramework) && drawable.isNull(_cursorIndexOfUpdatesLegalTerms) && drawable.isNull(_cursorIndexOfUpdatesMembers) && drawable.isNull(_cursorIndexOfUpdatesMigrated) && drawable.isNull(_cursorIndexOfUpdatesNetworkType) && drawable.isNull(_cursorIndexOfUpdatesPresence) && drawable.isNull(_cursorIndexOfUpdatesPresented) && drawable.isNull(_cursorIndexOfUpdatesSignInScreen) && drawable.isNull(_cursorIndexOfUpdatesSkipDownloaded) && drawable.isNull(_cursorIndexOfUpdatesTimed) && drawable.isNull(_cursorIndexOfUpdatesWeeklyForecast)) {
          _tmpUpdates = null;
        } else {
          final boolean _tmpUpdates_1;
          final int _tmp_14;
          _tmp_14 = drawable.getInt(_cursorIndexOfUpdatesUpdates);
          _tmpUpdates_1 = _tmp_14 != 0;
          final long _tmpRebooted;
          _tmpRebooted = drawable.getLong(_cursorIndexOfUpdatesRebooted);
          final boolean _tmpRecord;
          final int _tmp_15;
          _tmp_15 = drawable.getInt(_cursorIndexOfUpdatesRecord);
          _tmpRecord = _tmp_15 != 0;
          final long _tmpBattery_level;
          _tmpBattery_level = drawable.getLong(_cursorIndexOfUpdatesBatteryLevel);
          final long _tmpDeleted;
          _tmpDeleted = drawable.getLong(_cursorIndexOfUpdatesDeleted);
          final long _tmpExtend_battery;
          _tmpExtend_battery = drawable.getLong(_cursorIndexOfUpdatesExtendBattery);
          final long _tmpFramework;
          _tmpFramework = drawable.getLong(_cursorIndexOfUpdatesFramework);
          final long _tmpLegal_terms;
          _tmpLegal_terms = drawable.getLong(_cursorIndexOfUpdatesLegalTerms);
          final long _tmpMembers;
          _tmpMembers = drawable.getLong(_cursorIndexOfUpdatesMembers);
          final long _tmpMigrated;
          _tmpMigrated = drawable.getLong(_cursorIndexOfUpdatesMigrated);
          final long _tmpNetwork_type;
          _tmpNetwork_type = drawable.getLong(_cursorIndexOfUpdatesNetworkType);
          final long _tmpPresence;
          _tmpPresence = drawable.getLong(_cursorIndexOfUpdatesPresence);
          final long _tmpPresented;
          _tmpPresented = drawable.getLong(_cursorIndexOfUpdatesPresented);
          final long _tmpSign_in_screen;
          _tmpSign_in_screen = drawable.getLong(_cursorIndexOfUpdatesSignInScreen);
          final long _tmpSkip_downloaded;
          _tmpSkip_downloaded = drawable.getLong(_cursorIndexOfUpdatesSkipDownloaded);
          final long _tmpTimed;
          _tmpTimed = drawable.getLong(_cursorIndexOfUpdatesTimed);
          final long _tmpWeekly_forecast;
          _tmpWeekly_forecast = drawable.getLong(_cursorIndexOfUpdatesWeeklyForecast);
          _tmpUpdates = new Settings(_tmpUpdates_1,_tmpRebooted,_tmpRecord,_tmpBattery_level,_tmpDeleted,_tmpExtend_battery,_tmpFramework,_tmpLegal_terms,_tmpMembers,_tmpMigrated,_tmpNetwork_type,_tmpPresence,_tmpPresented,_tmpSign_in_screen,_tmpSkip_downloaded,_tmpTimed,_tmpWeekly_forecast);
        }
        final SettingsEntry _tmpPhenomenon;
        // Four phenomenon columns: the flag from phenomenonscrambler and three Strings that each
        // keep NULL as null. Within this group, only the flag is read without a NULL check.
        if (drawable.isNull(_cursorIndexOfPhenomenonScrambler) && drawable.isNull(_cursorIndexOfPhenomenonDifficulty) && drawable.isNull(_cursorIndexOfPhenomenonGrid) && drawable.isNull(_cursorIndexOfPhenomenonHurricaneCategory)) {
          _tmpPhenomenon = null;
        } else {
          final boolean _tmpPhenomenon_1;
          final int _tmp_16;
          _tmp_16 = drawable.getInt(_cursorIndexOfPhenomenonScrambler);
          _tmpPhenomenon_1 = _tmp_16 != 0;
          final String _tmpDifficulty;
          if (drawable.isNull(_cursorIndexOfPhenomenonDifficulty)) {
            _tmpDifficulty = null;
          } else {
            _tmpDifficulty = drawable.getString(_cursorIndexOfPhenomenonDifficulty);
          }
          final String _tmpGrid;
          if (drawable.isNull(_cursorIndexOfPhenomenonGrid)) {
            _tmpGrid = null;
          } else {
            _tmpGrid = drawable.getString(_cursorIndexOfPhenomenonGrid);
          }
          final String _tmpHurricane_category;
          if (drawable.isNull(_cursorIndexOfPhenomenonHurricaneCategory)) {
            _tmpHurricane_category = null;
          } else {
            _tmpHurricane_category = drawable.getString(_cursorIndexOfPhenomenonHurricaneCategory);
          }
          _tmpPhenomenon = new SettingsEntry(_tmpPhenomenon_1,_tmpDifficulty,_tmpGrid,_tmpHurricane_category);
        }
        final ComponentRecord _item_1;
        // The thirteen arguments follow the order of the ComponentRecord constructor. addition and
        // animation_repeat are both longs, so swapping them would still compile and would silently
        // store each value in the other field.
        _item_1 = new ComponentRecord(_tmpAddition,_tmpAnimationRepeat,_tmpArchive,_tmpSupport,_tmpForce,_tmpLearn,_tmpOrganization,_tmpSpecs,_tmpDevelopment,_tmpSearch,_tmpDocuments,_tmpUpdates,_tmpPhenomenon);
        _result.add(_item_1);
      }
      // The list holds one record per row, in cursor order.
      return _result;
    } finally {
      // Runs on every path, including a throw from a constructor during mapping. The cursor is
      // closed first, and then the pooled query object goes back to Room so that later acquire
      // calls can reuse it.
      drawable.close();
      _statement.release();
    }
  }

  // Always 0 for this table.
  @Override
  public int countEntries(final List<Long> request) {
    // request is not read and no query runs, so any list, whether empty or null, gives 0.
    return 0;
  }

  /**
   * Inserts one record through the second insertion adapter and returns the row id it reports.
   * Apart from which adapter is used, this follows getEntryId step by step, including a cast
   * failure before any transaction starts.
   */
  @Override
  public long getEntryKey(final Item build) {
    final ComponentRecord entity = (ComponentRecord) build;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfComponentEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item of queue in one transaction through the second insertion adapter and
   * returns the ids it reports; no sorting happens here. As with filterEntries, an exception
   * partway through leaves the transaction uncommitted, so items inserted earlier in the same call
   * are rolled back.
   */
  @Override
  public List<Long> sortEntries(final List<Item> queue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfComponentEntity.insertAndReturnIdsList(queue);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row whose animation_repeat lies closest to the argument, or null for an empty
   * table. With rows at 100, 250 and 400 and an argument of 300, the distances are 200, 50 and
   * 100, so the row at 250 comes back. The argument named addition is compared with
   * animation_repeat, not with the addition column.
   */
  @Override
  public ComponentRecord getEntry(final long addition) {
    // ORDER BY ABS(...) computes the distance for every row before LIMIT 1 keeps the smallest. The
    // query does not break ties: with rows at 100 and 250 and an argument of 175, both are 75
    // away, and either one may be returned.
    final String _sql = "SELECT * FROM component ORDER BY ABS(animation_repeat - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addition);
    __db.assertNotSuspendingTransaction();
    final Cursor drawable = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same name-based lookups as in queryRange. They run even when the table is
      // empty, so a missing column throws here before the empty result is ever seen.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(drawable, "addition");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(drawable, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(drawable, "archive");
      final int _cursorIndexOfSupportRestful = CursorUtil.getColumnIndexOrThrow(drawable, "supportrestful");
      final int _cursorIndexOfSupportShowConfirmation = CursorUtil.getColumnIndexOrThrow(drawable, "supportshow_confirmation");
      final int _cursorIndexOfForceScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "forcescrambler");
      final int _cursorIndexOfLearnScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "learnscrambler");
      final int _cursorIndexOfLearnCalendar = CursorUtil.getColumnIndexOrThrow(drawable, "learncalendar");
      final int _cursorIndexOfLearnStormAreas = CursorUtil.getColumnIndexOrThrow(drawable, "learnstorm_areas");
      final int _cursorIndexOfLearnSticky = CursorUtil.getColumnIndexOrThrow(drawable, "learnsticky");
      final int _cursorIndexOfOrganizationScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "organizationscrambler");
      final int _cursorIndexOfOrganizationClipArt = CursorUtil.getColumnIndexOrThrow(drawable, "organizationclip_art");
      final int _cursorIndexOfOrganizationHorizontal = CursorUtil.getColumnIndexOrThrow(drawable, "organizationhorizontal");
      final int _cursorIndexOfOrganizationIntercepted = CursorUtil.getColumnIndexOrThrow(drawable, "organizationintercepted");
      final int _cursorIndexOfOrganizationMaxDuration = CursorUtil.getColumnIndexOrThrow(drawable, "organizationmax_duration");
      final int _cursorIndexOfOrganizationPermissive = CursorUtil.getColumnIndexOrThrow(drawable, "organizationpermissive");
      final int _cursorIndexOfOrganizationPurchase = CursorUtil.getColumnIndexOrThrow(drawable, "organizationpurchase");
      final int _cursorIndexOfOrganizationRedeem = CursorUtil.getColumnIndexOrThrow(drawable, "organizationredeem");
      final int _cursorIndexOfOrganizationTrace = CursorUtil.getColumnIndexOrThrow(drawable, "organizationtrace");
      final int _cursorIndexOfOrganizationUnfinished = CursorUtil.getColumnIndexOrThrow(drawable, "organizationunfinished");
      final int _cursorIndexOfOrganizationAppId = CursorUtil.getColumnIndexOrThrow(drawable, "organizationappId");
      final int _cursorIndexOfSpecsScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "specsscrambler");
      final int _cursorIndexOfSpecsSticky = CursorUtil.getColumnIndexOrThrow(drawable, "specssticky");
      final int _cursorIndexOfSpecsEncode = CursorUtil.getColumnIndexOrThrow(drawable, "specsencode");
      final int _cursorIndexOfSpecsAddressed = CursorUtil.getColumnIndexOrThrow(drawable, "specsaddressed");
      final int _cursorIndexOfSpecsInsight = CursorUtil.getColumnIndexOrThrow(drawable, "specsinsight");
      final int _cursorIndexOfSpecsMobileData = CursorUtil.getColumnIndexOrThrow(drawable, "specsmobile_data");
      final int _cursorIndexOfSpecsParcel = CursorUtil.getColumnIndexOrThrow(drawable, "specsparcel");
      final int _cursorIndexOfSpecsPermissionType = CursorUtil.getColumnIndexOrThrow(drawable, "specspermission_type");
      final int _cursorIndexOfSpecsPhoto = CursorUtil.getColumnIndexOrThrow(drawable, "specsphoto");
      final int _cursorIndexOfSpecsRewards = CursorUtil.getColumnIndexOrThrow(drawable, "specsrewards");
      final int _cursorIndexOfSpecsScheduler = CursorUtil.getColumnIndexOrThrow(drawable, "specsscheduler");
      final int _cursorIndexOfSpecsShop = CursorUtil.getColumnIndexOrThrow(drawable, "specsshop");
      final int _cursorIndexOfSpecsTypeface = CursorUtil.getColumnIndexOrThrow(drawable, "specstypeface");
      final int _cursorIndexOfSpecsUnlink = CursorUtil.getColumnIndexOrThrow(drawable, "specsunlink");
      final int _cursorIndexOfSpecsCultural = CursorUtil.getColumnIndexOrThrow(drawable, "specscultural");
      final int _cursorIndexOfSpecsImpact = CursorUtil.getColumnIndexOrThrow(drawable, "specsimpact");
      final int _cursorIndexOfSpecsMilesPerHour = CursorUtil.getColumnIndexOrThrow(drawable, "specsmiles_per_hour");
      final int _cursorIndexOfSpecsSeasonal = CursorUtil.getColumnIndexOrThrow(drawable, "specsseasonal");
      final int _cursorIndexOfSpecsSubtropics = CursorUtil.getColumnIndexOrThrow(drawable, "specssubtropics");
      final int _cursorIndexOfSpecsHourlyDetails = CursorUtil.getColumnIndexOrThrow(drawable, "specshourly_details");
      final int _cursorIndexOfSpecsPurposes = CursorUtil.getColumnIndexOrThrow(drawable, "specspurposes");
      final int _cursorIndexOfSpecsTonight = CursorUtil.getColumnIndexOrThrow(drawable, "specstonight");
      final int _cursorIndexOfSpecsTropicalRainfall = CursorUtil.getColumnIndexOrThrow(drawable, "specstropical_rainfall");
      final int _cursorIndexOfDevelopmentScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "developmentscrambler");
      final int _cursorIndexOfDevelopmentAcknowledged = CursorUtil.getColumnIndexOrThrow(drawable, "developmentacknowledged");
      final int _cursorIndexOfDevelopmentBackupSettings = CursorUtil.getColumnIndexOrThrow(drawable, "developmentbackup_settings");
      final int _cursorIndexOfDevelopmentDetermined = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdetermined");
      final int _cursorIndexOfDevelopmentDevelopments = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdevelopments");
      final int _cursorIndexOfDevelopmentDistance = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdistance");
      final int _cursorIndexOfDevelopmentEvaluated = CursorUtil.getColumnIndexOrThrow(drawable, "developmentevaluated");
      final int _cursorIndexOfDevelopmentIsStopped = CursorUtil.getColumnIndexOrThrow(drawable, "developmentis_stopped");
      final int _cursorIndexOfDevelopmentMatches = CursorUtil.getColumnIndexOrThrow(drawable, "developmentmatches");
      final int _cursorIndexOfDevelopmentRisky = CursorUtil.getColumnIndexOrThrow(drawable, "developmentrisky");
      final int _cursorIndexOfDevelopmentRollouts = CursorUtil.getColumnIndexOrThrow(drawable, "developmentrollouts");
      final int _cursorIndexOfDevelopmentSafegaurd = CursorUtil.getColumnIndexOrThrow(drawable, "developmentsafegaurd");
      final int _cursorIndexOfDevelopmentSlowRunning = CursorUtil.getColumnIndexOrThrow(drawable, "developmentslow_running");
      final int _cursorIndexOfDevelopmentFeelsLikeTemperature = CursorUtil.getColumnIndexOrThrow(drawable, "developmentfeels_like_temperature");
      final int _cursorIndexOfSearchScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "searchscrambler");
      final int _cursorIndexOfSearchMaps = CursorUtil.getColumnIndexOrThrow(drawable, "searchmaps");
      final int _cursorIndexOfSearchRestoration = CursorUtil.getColumnIndexOrThrow(drawable, "searchrestoration");
      final int _cursorIndexOfSearchRules = CursorUtil.getColumnIndexOrThrow(drawable, "searchrules");
      final int _cursorIndexOfSearchTile = CursorUtil.getColumnIndexOrThrow(drawable, "searchtile");
      final int _cursorIndexOfSearchUnconfirmed = CursorUtil.getColumnIndexOrThrow(drawable, "searchunconfirmed");
      final int _cursorIndexOfDocumentsDocuments = CursorUtil.getColumnIndexOrThrow(drawable, "documentsscrambler");
      final int _cursorIndexOfDocumentsComplete = CursorUtil.getColumnIndexOrThrow(drawable, "documentscomplete");
      final int _cursorIndexOfDocumentsIntents = CursorUtil.getColumnIndexOrThrow(drawable, "documentsintents");
      final int _cursorIndexOfUpdatesUpdates = CursorUtil.getColumnIndexOrThrow(drawable, "updatesscrambler");
      final int _cursorIndexOfUpdatesRebooted = CursorUtil.getColumnIndexOrThrow(drawable, "updatesrebooted");
      final int _cursorIndexOfUpdatesRecord = CursorUtil.getColumnIndexOrThrow(drawable, "updatesrecord");
      final int _cursorIndexOfUpdatesBatteryLevel = CursorUtil.getColumnIndexOrThrow(drawable, "updatesbattery_level");
      final int _cursorIndexOfUpdatesDeleted = CursorUtil.getColumnIndexOrThrow(drawable, "updatesdeleted");
      final int _cursorIndexOfUpdatesExtendBattery = CursorUtil.getColumnIndexOrThrow(drawable, "updatesextend_battery");
      final int _cursorIndexOfUpdatesFramework = CursorUtil.getColumnIndexOrThrow(drawable, "updatesframework");
      final int _cursorIndexOfUpdatesLegalTerms = CursorUtil.getColumnIndexOrThrow(drawable, "updateslegal_terms");
      final int _cursorIndexOfUpdatesMembers = CursorUtil.getColumnIndexOrThrow(drawable, "updatesmembers");
      final int _cursorIndexOfUpdatesMigrated = CursorUtil.getColumnIndexOrThrow(drawable, "updatesmigrated");
      final int _cursorIndexOfUpdatesNetworkType = CursorUtil.getColumnIndexOrThrow(drawable, "updatesnetwork_type");
      final int _cursorIndexOfUpdatesPresence = CursorUtil.getColumnIndexOrThrow(drawable, "updatespresence");
      final int _cursorIndexOfUpdatesPresented = CursorUtil.getColumnIndexOrThrow(drawable, "updatespresented");
      final int _cursorIndexOfUpdatesSignInScreen = CursorUtil.getColumnIndexOrThrow(drawable, "updatessign_in_screen");
      final int _cursorIndexOfUpdatesSkipDownloaded = CursorUtil.getColumnIndexOrThrow(drawable, "updatesskip_downloaded");
      final int _cursorIndexOfUpdatesTimed = CursorUtil.getColumnIndexOrThrow(drawable, "updatestimed");
      final int _cursorIndexOfUpdatesWeeklyForecast = CursorUtil.getColumnIndexOrThrow(drawable, "updatesweekly_forecast");
      final int _cursorIndexOfPhenomenonScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenonscrambler");
      final int _cursorIndexOfPhenomenonDifficulty = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenondifficulty");
      final int _cursorIndexOfPhenomenonGrid = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenongrid");
      final int _cursorIndexOfPhenomenonHurricaneCategory = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenonhurricane_category");
      // _result is final and is assigned on both branches of the moveToFirst test, so the compiler
      // checks that every path gives it a value.
      final ComponentRecord _result;
      // moveToFirst returns false for an empty cursor, which sends control to the null branch.
      // LIMIT 1 means there is at most one row to map.
      if (drawable.moveToFirst()) {
        final long _tmpAddition;
        _tmpAddition = drawable.getLong(_cursorIndexOfAddition);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = drawable.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        // Of the three plain columns, only archive keeps NULL as null; the other two are read as
        // primitive longs.
        if (drawable.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = drawable.getString(_cursorIndexOfArchive);
        }
        final AlertSettings _tmpSupport;
        // As in the list methods, AlertSettings is built when at least one of its two columns
        // holds a value. Both NULL gives a null support field; supportshow_confirmation set on its
        // own gives AlertSettings(null, that value).
        if (drawable.isNull(_cursorIndexOfSupportRestful) && drawable.isNull(_cursorIndexOfSupportShowConfirmation)) {
          _tmpSupport = null;
        } else {
          final String _tmpRestful;
          if (drawable.isNull(_cursorIndexOfSupportRestful)) {
            _tmpRestful = null;
          } else {
            _tmpRestful = drawable.getString(_cursorIndexOfSupportRestful);
          }
          final String _tmpShow_confirmation;
          if (drawable.isNull(_cursorIndexOfSupportShowConfirmation)) {
            _tmpShow_confirmation = null;
          } else {
            _tmpShow_confirmation = drawable.getString(_cursorIndexOfSupportShowConfirmation);
          }
          _tmpSupport = new AlertSettings(_tmpRestful,_tmpShow_confirmation);
        }
        final BooleanHolder _tmpForce;
        // The holder is created only from a non-NULL forcescrambler. A stored 0 gives a holder
        // containing false, which is different from the null holder produced when the column is
        // NULL.
        if (!(drawable.isNull(_cursorIndexOfForceScrambler))) {
          final boolean _tmpScrambler;
          final int _tmp;
          _tmp = drawable.getInt(_cursorIndexOfForceScrambler);
          _tmpScrambler = _tmp != 0;
          _tmpForce = new BooleanHolder(_tmpScrambler);
        } else {
          _tmpForce = null;
        }
        final ComponentSchedule _tmpLearn;
        // Learn is present when any of its four columns holds a value. A record with only
        // learnsticky set still gets a ComponentSchedule, with a null storm_areas String.
        if (drawable.isNull(_cursorIndexOfLearnScrambler) && drawable.isNull(_cursorIndexOfLearnCalendar) && drawable.isNull(_cursorIndexOfLearnStormAreas) && drawable.isNull(_cursorIndexOfLearnSticky)) {
          _tmpLearn = null;
        } else {
          final boolean _tmpScrambler_1;
          final int _tmp_1;
          _tmp_1 = drawable.getInt(_cursorIndexOfLearnScrambler);
          _tmpScrambler_1 = _tmp_1 != 0;
          final int _tmpCalendar;
          _tmpCalendar = drawable.getInt(_cursorIndexOfLearnCalendar);
          final String _tmpStorm_areas;
          if (drawable.isNull(_cursorIndexOfLearnStormAreas)) {
            _tmpStorm_areas = null;
          } else {
            _tmpStorm_areas = drawable.getString(_cursorIndexOfLearnStormAreas);
          }
          final long _tmpSticky;
          _tmpSticky = drawable.getLong(_cursorIndexOfLearnSticky);
          _tmpLearn = new ComponentSchedule(_tmpScrambler_1,_tmpCalendar,_tmpStorm_areas,_tmpSticky);
        }
        final ComponentMetrics _tmpOrganization;
        // Organization is null only when all eleven columns are NULL. A single non-NULL
        // organizationtrace is enough to build the whole ComponentMetrics.
        if (drawable.isNull(_cursorIndexOfOrganizationScrambler) && drawable.isNull(_cursorIndexOfOrganizationClipArt) && drawable.isNull(_cursorIndexOfOrganizationHorizontal) && drawable.isNull(_cursorIndexOfOrganizationIntercepted) && drawable.isNull(_cursorIndexOfOrganizationMaxDuration) && drawable.isNull(_cursorIndexOfOrganizationPermissive) && drawable.isNull(_cursorIndexOfOrganizationPurchase) && drawable.isNull(_cursorIndexOfOrganizationRedeem) && drawable.isNull(_cursorIndexOfOrganizationTrace) && drawable.isNull(_cursorIndexOfOrganizationUnfinished) && drawable.isNull(_cursorIndexOfOrganizationAppId)) {
          _tmpOrganization = null;
        } else {
          final boolean _tmpScrambler_2;
          final int _tmp_2;
          _tmp_2 = drawable.getInt(_cursorIndexOfOrganizationScrambler);
          _tmpScrambler_2 = _tmp_2 != 0;
          final long _tmpClip_art;
          _tmpClip_art = drawable.getLong(_cursorIndexOfOrganizationClipArt);
          final long _tmpHorizontal;
          _tmpHorizontal = drawable.getLong(_cursorIndexOfOrganizationHorizontal);
          final long _tmpIntercepted;
          _tmpIntercepted = drawable.getLong(_cursorIndexOfOrganizationIntercepted);
          final int _tmpMax_duration;
          _tmpMax_duration = drawable.getInt(_cursorIndexOfOrganizationMaxDuration);
          final long _tmpPermissive;
          _tmpPermissive = drawable.getLong(_cursorIndexOfOrganizationPermissive);
          final long _tmpPurchase;
          _tmpPurchase = drawable.getLong(_cursorIndexOfOrganizationPurchase);
          final long _tmpRedeem;
          _tmpRedeem = drawable.getLong(_cursorIndexOfOrganizationRedeem);
          final int _tmpTrace;
          _tmpTrace = drawable.getInt(_cursorIndexOfOrganizationTrace);
          final String _tmpUnfinished;
          if (drawable.isNull(_cursorIndexOfOrganizationUnfinished)) {
            _tmpUnfinished = null;
          } else {
            _tmpUnfinished = drawable.getString(_cursorIndexOfOrganizationUnfinished);
          }
          final String _tmpAppId;
          if (drawable.isNull(_cursorIndexOfOrganizationAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = drawable.getString(_cursorIndexOfOrganizationAppId);
          }
          _tmpOrganization = new ComponentMetrics(_tmpScrambler_2,_tmpClip_art,_tmpHorizontal,_tmpIntercepted,_tmpMax_duration,_tmpPermissive,_tmpPurchase,_tmpRedeem,_tmpTrace,_tmpUnfinished,_tmpAppId);
        }
        final ComponentStatistics _tmpSpecs;
        // When a column is added to this group, it must also be added to this all-NULL test and to
        // the constructor call, and likewise in the other three mapping methods. Otherwise a row
        // holding only that column maps to a null group.
        if (drawable.isNull(_cursorIndexOfSpecsScrambler) && drawable.isNull(_cursorIndexOfSpecsSticky) && drawable.isNull(_cursorIndexOfSpecsEncode) && drawable.isNull(_cursorIndexOfSpecsAddressed) && drawable.isNull(_cursorIndexOfSpecsInsight) && drawable.isNull(_cursorIndexOfSpecsMobileData) && drawable.isNull(_cursorIndexOfSpecsParcel) && drawable.isNull(_cursorIndexOfSpecsPermissionType) && drawable.isNull(_cursorIndexOfSpecsPhoto) && drawable.isNull(_cursorIndexOfSpecsRewards) && drawable.isNull(_cursorIndexOfSpecsScheduler) && drawable.isNull(_cursorIndexOfSpecsShop) && drawable.isNull(_cursorIndexOfSpecsTypeface) && drawable.isNull(_cursorIndexOfSpecsUnlink) && drawable.isNull(_cursorIndexOfSpecsCultural) && drawable.isNull(_cursorIndexOfSpecsImpact) && drawable.isNull(_cursorIndexOfSpecsMilesPerHour) && drawable.isNull(_cursorIndexOfSpecsSeasonal) && drawable.isNull(_cursorIndexOfSpecsSubtropics) && drawable.isNull(_cursorIndexOfSpecsHourlyDetails) && drawable.isNull(_cursorIndexOfSpecsPurposes) && drawable.isNull(_cursorIndexOfSpecsTonight) && drawable.isNull(_cursorIndexOfSpecsTropicalRainfall)) {
          _tmpSpecs = null;
        } else {
          final boolean _tmpScrambler_3;
          final int _tmp_3;
          _tmp_3 = drawable.getInt(_cursorIndexOfSpecsScrambler);
          _tmpScrambler_3 = _tmp_3 != 0;
          final long _tmpSticky_1;
          _tmpSticky_1 = drawable.getLong(_cursorIndexOfSpecsSticky);
          final boolean _tmpEncode;
          final int _tmp_4;
          _tmp_4 = drawable.getInt(_cursorIndexOfSpecsEncode);
          _tmpEncode = _tmp_4 != 0;
          final long _tmpAddressed;
          _tmpAddressed = drawable.getLong(_cursorIndexOfSpecsAddressed);
          final long _tmpInsight;
          _tmpInsight = drawable.getLong(_cursorIndexOfSpecsInsight);
          final long _tmpMobileData;
          _tmpMobileData = drawable.getLong(_cursorIndexOfSpecsMobileData);
          final float _tmpParcel;
          _tmpParcel = drawable.getFloat(_cursorIndexOfSpecsParcel);
          final int _tmpPermissionType;
          _tmpPermissionType = drawable.getInt(_cursorIndexOfSpecsPermissionType);
          final long _tmpPhoto;
          _tmpPhoto = drawable.getLong(_cursorIndexOfSpecsPhoto);
          final long _tmpRewards;
          _tmpRewards = drawable.getLong(_cursorIndexOfSpecsRewards);
          final Integer _tmpScheduler;
          if (drawable.isNull(_cursorIndexOfSpecsScheduler)) {
            _tmpScheduler = null;
          } else {
            // getInt returns an int that is boxed into the Integer; only this branch can produce a
            // non-null scheduler.
            _tmpScheduler = drawable.getInt(_cursorIndexOfSpecsScheduler);
          }
          final Long _tmpShop;
          if (drawable.isNull(_cursorIndexOfSpecsShop)) {
            _tmpShop = null;
          } else {
            _tmpShop = drawable.getLong(_cursorIndexOfSpecsShop);
          }
          final long _tmpTypeface;
          _tmpTypeface = drawable.getLong(_cursorIndexOfSpecsTypeface);
          final float _tmpUnlink;
          _tmpUnlink = drawable.getFloat(_cursorIndexOfSpecsUnlink);
          final long _tmpCultural;
          _tmpCultural = drawable.getLong(_cursorIndexOfSpecsCultural);
          final float _tmpImpact;
          _tmpImpact = drawable.getFloat(_cursorIndexOfSpecsImpact);
          final long _tmpMilesPerHour;
          _tmpMilesPerHour = drawable.getLong(_cursorIndexOfSpecsMilesPerHour);
          final int _tmpSeasonal;
          _tmpSeasonal = drawable.getInt(_cursorIndexOfSpecsSeasonal);
          final boolean _tmpSubtropics;
          final int _tmp_5;
          _tmp_5 = drawable.getInt(_cursorIndexOfSpecsSubtropics);
          _tmpSubtropics = _tmp_5 != 0;
          final long _tmpHourlyDetails;
          _tmpHourlyDetails = drawable.getLong(_cursorIndexOfSpecsHourlyDetails);
          final long _tmpPurposes;
          _tmpPurposes = drawable.getLong(_cursorIndexOfSpecsPurposes);
          final int _tmpTonight;
          _tmpTonight = drawable.getInt(_cursorIndexOfSpecsTonight);
          final long _tmpTropicalRainfall;
          _tmpTropicalRainfall = drawable.getLong(_cursorIndexOfSpecsTropicalRainfall);
          _tmpSpecs = new ComponentStatistics(_tmpScrambler_3,_tmpSticky_1,_tmpEncode,_tmpAddressed,_tmpInsight,_tmpMobileData,_tmpParcel,_tmpPermissionType,_tmpPhoto,_tmpRewards,_tmpScheduler,_tmpShop,_tmpTypeface,_tmpUnlink,_tmpCultural,_tmpImpact,_tmpMilesPerHour,_tmpSeasonal,_tmpSubtropics,_tmpHourlyDetails,_tmpPurposes,_tmpTonight,_tmpTropicalRainfall);
        }
        final ComponentSettings _tmpDevelopment;
        // Development is built when any of its fourteen columns holds a value. Its three boolean
        // fields follow the nonzero rule, so a stored 5 in developmentacknowledged reads as true.
        if (drawable.isNull(_cursorIndexOfDevelopmentScrambler) && drawable.isNull(_cursorIndexOfDevelopmentAcknowledged) && drawable.isNull(_cursorIndexOfDevelopmentBackupSettings) && drawable.isNull(_cursorIndexOfDevelopmentDetermined) && drawable.isNull(_cursorIndexOfDevelopmentDevelopments) && drawable.isNull(_cursorIndexOfDevelopmentDistance) && drawable.isNull(_cursorIndexOfDevelopmentEvaluated) && drawable.isNull(_cursorIndexOfDevelopmentIsStopped) && drawable.isNull(_cursorIndexOfDevelopmentMatches) && drawable.isNull(_cursorIndexOfDevelopmentRisky) && drawable.isNull(_cursorIndexOfDevelopmentRollouts) && drawable.isNull(_cursorIndexOfDevelopmentSafegaurd) && drawable.isNull(_cursorIndexOfDevelopmentSlowRunning) && drawable.isNull(_cursorIndexOfDevelopmentFeelsLikeTemperature)) {
          _tmpDevelopment = null;
        } else {
          final boolean _tmpScrambler_4;
          final int _tmp_6;
          _tmp_6 = drawable.getInt(_cursorIndexOfDevelopmentScrambler);
          _tmpScrambler_4 = _tmp_6 != 0;
          final boolean _tmpAcknowledged;
          final int _tmp_7;
          _tmp_7 = drawable.getInt(_cursorIndexOfDevelopmentAcknowledged);
          _tmpAcknowledged = _tmp_7 != 0;
          final long _tmpBackupSettings;
          _tmpBackupSettings = drawable.getLong(_cursorIndexOfDevelopmentBackupSettings);
          final boolean _tmpDetermined;
          final int _tmp_8;
          _tmp_8 = drawable.getInt(_cursorIndexOfDevelopmentDetermined);
          _tmpDetermined = _tmp_8 != 0;
          final long _tmpDevelopments;
          _tmpDevelopments = drawable.getLong(_cursorIndexOfDevelopmentDevelopments);
          final long _tmpDistance;
          _tmpDistance = drawable.getLong(_cursorIndexOfDevelopmentDistance);
          final long _tmpEvaluated;
          _tmpEvaluated = drawable.getLong(_cursorIndexOfDevelopmentEvaluated);
          final int _tmpIsStopped;
          // is_stopped keeps its raw int value here as well; only the three columns read through
          // != 0 become booleans.
          _tmpIsStopped = drawable.getInt(_cursorIndexOfDevelopmentIsStopped);
          final long _tmpMatches;
          _tmpMatches = drawable.getLong(_cursorIndexOfDevelopmentMatches);
          final int _tmpRisky;
          _tmpRisky = drawable.getInt(_cursorIndexOfDevelopmentRisky);
          final float _tmpRollouts;
          _tmpRollouts = drawable.getFloat(_cursorIndexOfDevelopmentRollouts);
          final long _tmpSafegaurd;
          _tmpSafegaurd = drawable.getLong(_cursorIndexOfDevelopmentSafegaurd);
          final String _tmpSlowRunning;
          if (drawable.isNull(_cursorIndexOfDevelopmentSlowRunning)) {
            _tmpSlowRunning = null;
          } else {
            _tmpSlowRunning = drawable.getString(_cursorIndexOfDevelopmentSlowRunning);
          }
          final long _tmpFeelsLikeTemperature;
          _tmpFeelsLikeTemperature = drawable.getLong(_cursorIndexOfDevelopmentFeelsLikeTemperature);
          _tmpDevelopment = new ComponentSettings(_tmpScrambler_4,_tmpAcknowledged,_tmpBackupSettings,_tmpDetermined,_tmpDevelopments,_tmpDistance,_tmpEvaluated,_tmpIsStopped,_tmpMatches,_tmpRisky,_tmpRollouts,_tmpSafegaurd,_tmpSlowRunning,_tmpFeelsLikeTemperature);
        }
        final DetectorConfig _tmpSearch;
        // Any non-NULL value among the six search columns builds a DetectorConfig. rules is read
        // as an int, and maps and tile as longs.
        if (drawable.isNull(_cursorIndexOfSearchScrambler) && drawable.isNull(_cursorIndexOfSearchMaps) && drawable.isNull(_cursorIndexOfSearchRestoration) && drawable.isNull(_cursorIndexOfSearchRules) && drawable.isNull(_cursorIndexOfSearchTile) && drawable.isNull(_cursorIndexOfSearchUnconfirmed)) {
          _tmpSearch = null;
        } else {
          final boolean _tmpScrambler_5;
          final int _tmp_9;
          _tmp_9 = drawable.getInt(_cursorIndexOfSearchScrambler);
          _tmpScrambler_5 = _tmp_9 != 0;
          final long _tmpMaps;
          _tmpMaps = drawable.getLong(_cursorIndexOfSearchMaps);
          final boolean _tmpRestoration;
          final int _tmp_10;
          _tmp_10 = drawable.getInt(_cursorIndexOfSearchRestoration);
          _tmpRestoration = _tmp_10 != 0;
          final int _tmpRules;
          _tmpRules = drawable.getInt(_cursorIndexOfSearchRules);
          final long _tmpTile;
          _tmpTile = drawable.getLong(_cursorIndexOfSearchTile);
          final boolean _tmpUnconfirmed;
          final int _tmp_11;
          _tmp_11 = drawable.getInt(_cursorIndexOfSearchUnconfirmed);
          _tmpUnconfirmed = _tmp_11 != 0;
          _tmpSearch = new DetectorConfig(_tmpScrambler_5,_tmpMaps,_tmpRestoration,_tmpRules,_tmpTile,_tmpUnconfirmed);
        }
        final ComponentToggles _tmpDocuments;
        // Documents is the smallest multi-column group, with three columns. Its boolean comes from
        // documentsscrambler, looked up through the index named for documents.
        if (drawable.isNull(_cursorIndexOfDocumentsDocuments) && drawable.isNull(_cursorIndexOfDocumentsComplete) && drawable.isNull(_cursorIndexOfDocumentsIntents)) {
          _tmpDocuments = null;
        } else {
          final boolean _tmpDocuments_1;
          final int _tmp_12;
          _tmp_12 = drawable.getInt(_cursorIndexOfDocumentsDocuments);
          _tmpDocuments_1 = _tmp_12 != 0;
          final long _tmpComplete;
          _tmpComplete = drawable.getLong(_cursorIndexOfDocumentsComplete);
          final long _tmpIntents;
          _tmpIntents = drawable.getLong(_cursorIndexOfDocumentsIntents);
          _tmpDocuments = new ComponentToggles(_tmpDocuments_1,_tmpComplete,_tmpIntents);
        }
        final Settings _tmpUpdates;
        // Settings is built when any of the seventeen updates columns holds a value.
        // updatesscrambler and updatesrecord become booleans, so 0 gives false and 1 gives true,
        // and the other fifteen columns pass through as longs.
        if (drawable.isNull(_cursorIndexOfUpdatesUpdates) && drawable.isNull(_cursorIndexOfUpdatesRebooted) && drawable.isNull(_cursorIndexOfUpdatesRecord) && drawable.isNull(_cursorIndexOfUpdatesBatteryLevel) && drawable.isNull(_cursorIndexOfUpdatesDeleted) && drawable.isNull(_cursorIndexOfUpdatesExtendBattery) && drawable.isNull(_cursorIndexOfUpdatesFramework) && drawable.isNull(_cursorIndexOfUpdatesLegalTerms) && drawable.isNull(_cursorIndexOfUpdatesMembers) && drawable.isNull(_cursorIndexOfUpdatesMigrated) && drawable.isNull(_cursorIndexOfUpdatesNetworkType) && drawable.isNull(_cursorIndexOfUpdatesPresence) && drawable.isNull(_cursorIndexOfUpdatesPresented) && drawable.isNull(_cursorIndexOfUpdatesSignInScreen) && drawable.isNull(_cursorIndexOfUpdatesSkipDownloaded) && drawable.isNull(_cursorIndexOfUpdatesTimed) && drawable.isNull(_cursorIndexOfUpdatesWeeklyForecast)) {
          _tmpUpdates = null;
        } else {
          final boolean _tmpUpdates_1;
          final int _tmp_13;
          _tmp_13 = drawable.getInt(_cursorIndexOfUpdatesUpdates);
          _tmpUpdates_1 = _tmp_13 != 0;
          final long _tmpRebooted;
          _tmpRebooted = drawable.getLong(_cursorIndexOfUpdatesRebooted);
          final boolean _tmpRecord;
          final int _tmp_14;
          _tmp_14 = drawable.getInt(_cursorIndexOfUpdatesRecord);
          _tmpRecord = _tmp_14 != 0;
          final long _tmpBattery_level;
          _tmpBattery_level = drawable.getLong(_cursorIndexOfUpdatesBatteryLevel);
          final long _tmpDeleted;
          _tmpDeleted = drawable.getLong(_cursorIndexOfUpdatesDeleted);
          final long _tmpExtend_battery;
          _tmpExtend_battery = drawable.getLong(_cursorIndexOfUpdatesExtendBattery);
          final long _tmpFramework;
          _tmpFramework = drawable.getLong(_cursorIndexOfUpdatesFramework);
          final long _tmpLegal_terms;
          _tmpLegal_terms = drawable.getLong(_cursorIndexOfUpdatesLegalTerms);
          final long _tmpMembers;
          _tmpMembers = drawable.getLong(_cursorIndexOfUpdatesMembers);
          final long _tmpMigrated;
          _tmpMigrated = drawable.getLong(_cursorIndexOfUpdatesMigrated);
          final long _tmpNetwork_type;
          _tmpNetwork_type = drawable.getLong(_cursorIndexOfUpdatesNetworkType);
          final long _tmpPresence;
          _tmpPresence = drawable.getLong(_cursorIndexOfUpdatesPresence);
          final long _tmpPresented;
          _tmpPresented = drawable.getLong(_cursorIndexOfUpdatesPresented);
          final long _tmpSign_in_screen;
          _tmpSign_in_screen = drawable.getLong(_cursorIndexOfUpdatesSignInScreen);
          final long _tmpSkip_downloaded;
          _tmpSkip_downloaded = drawable.getLong(_cursorIndexOfUpdatesSkipDownloaded);
          final long _tmpTimed;
          _tmpTimed = drawable.getLong(_cursorIndexOfUpdatesTimed);
          final long _tmpWeekly_forecast;
          _tmpWeekly_forecast = drawable.getLong(_cursorIndexOfUpdatesWeeklyForecast);
          _tmpUpdates = new Settings(_tmpUpdates_1,_tmpRebooted,_tmpRecord,_tmpBattery_level,_tmpDeleted,_tmpExtend_battery,_tmpFramework,_tmpLegal_terms,_tmpMembers,_tmpMigrated,_tmpNetwork_type,_tmpPresence,_tmpPresented,_tmpSign_in_screen,_tmpSkip_downloaded,_tmpTimed,_tmpWeekly_forecast);
        }
        final SettingsEntry _tmpPhenomenon;
        // Phenomenon is built when any of its four columns has a value. difficulty, grid and
        // hurricane_category each stay null when their own column is NULL.
        if (drawable.isNull(_cursorIndexOfPhenomenonScrambler) && drawable.isNull(_cursorIndexOfPhenomenonDifficulty) && drawable.isNull(_cursorIndexOfPhenomenonGrid) && drawable.isNull(_cursorIndexOfPhenomenonHurricaneCategory)) {
          _tmpPhenomenon = null;
        } else {
          final boolean _tmpPhenomenon_1;
          final int _tmp_15;
          _tmp_15 = drawable.getInt(_cursorIndexOfPhenomenonScrambler);
          _tmpPhenomenon_1 = _tmp_15 != 0;
          final String _tmpDifficulty;
          if (drawable.isNull(_cursorIndexOfPhenomenonDifficulty)) {
            _tmpDifficulty = null;
          } else {
            _tmpDifficulty = drawable.getString(_cursorIndexOfPhenomenonDifficulty);
          }
          final String _tmpGrid;
          if (drawable.isNull(_cursorIndexOfPhenomenonGrid)) {
            _tmpGrid = null;
          } else {
            _tmpGrid = drawable.getString(_cursorIndexOfPhenomenonGrid);
          }
          final String _tmpHurricane_category;
          if (drawable.isNull(_cursorIndexOfPhenomenonHurricaneCategory)) {
            _tmpHurricane_category = null;
          } else {
            _tmpHurricane_category = drawable.getString(_cursorIndexOfPhenomenonHurricaneCategory);
          }
          _tmpPhenomenon = new SettingsEntry(_tmpPhenomenon_1,_tmpDifficulty,_tmpGrid,_tmpHurricane_category);
        }
        // The thirteen arguments follow constructor order, the same as in the list mappings. Any
        // group left null above stays null in the record.
        _result = new ComponentRecord(_tmpAddition,_tmpAnimationRepeat,_tmpArchive,_tmpSupport,_tmpForce,_tmpLearn,_tmpOrganization,_tmpSpecs,_tmpDevelopment,_tmpSearch,_tmpDocuments,_tmpUpdates,_tmpPhenomenon);
      } else {
        // Only an empty table reaches this branch, since the query has no WHERE clause.
        // removeBefore passes this null on to its own caller.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when mapping throws, so a failed
      // lookup leaks neither.
      drawable.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose addition equals the argument, or null if there is none; the argument
   * named timestamp is bound against the addition column. With a single placeholder, IN (?)
   * matches exactly as addition = ? would.
   */
  @Override
  public ComponentRecord findById(final long timestamp) {
    final String _sql = "SELECT * FROM component WHERE addition IN (?)";
    // acquire takes the SQL text and the number of parameters, 1 here. The pooled object goes back
    // through release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long is bound as it is, so an argument of 42 matches only a row whose addition is 42.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor drawable = DBUtil.query(__db, _statement, false, null);
    try {
      // All 88 indexes are resolved exactly as in the other three mapping methods. Any lookup
      // failure throws before a row is touched, even when no row matches.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(drawable, "addition");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(drawable, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(drawable, "archive");
      final int _cursorIndexOfSupportRestful = CursorUtil.getColumnIndexOrThrow(drawable, "supportrestful");
      final int _cursorIndexOfSupportShowConfirmation = CursorUtil.getColumnIndexOrThrow(drawable, "supportshow_confirmation");
      final int _cursorIndexOfForceScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "forcescrambler");
      final int _cursorIndexOfLearnScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "learnscrambler");
      final int _cursorIndexOfLearnCalendar = CursorUtil.getColumnIndexOrThrow(drawable, "learncalendar");
      final int _cursorIndexOfLearnStormAreas = CursorUtil.getColumnIndexOrThrow(drawable, "learnstorm_areas");
      final int _cursorIndexOfLearnSticky = CursorUtil.getColumnIndexOrThrow(drawable, "learnsticky");
      final int _cursorIndexOfOrganizationScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "organizationscrambler");
      final int _cursorIndexOfOrganizationClipArt = CursorUtil.getColumnIndexOrThrow(drawable, "organizationclip_art");
      final int _cursorIndexOfOrganizationHorizontal = CursorUtil.getColumnIndexOrThrow(drawable, "organizationhorizontal");
      final int _cursorIndexOfOrganizationIntercepted = CursorUtil.getColumnIndexOrThrow(drawable, "organizationintercepted");
      final int _cursorIndexOfOrganizationMaxDuration = CursorUtil.getColumnIndexOrThrow(drawable, "organizationmax_duration");
      final int _cursorIndexOfOrganizationPermissive = CursorUtil.getColumnIndexOrThrow(drawable, "organizationpermissive");
      final int _cursorIndexOfOrganizationPurchase = CursorUtil.getColumnIndexOrThrow(drawable, "organizationpurchase");
      final int _cursorIndexOfOrganizationRedeem = CursorUtil.getColumnIndexOrThrow(drawable, "organizationredeem");
      final int _cursorIndexOfOrganizationTrace = CursorUtil.getColumnIndexOrThrow(drawable, "organizationtrace");
      final int _cursorIndexOfOrganizationUnfinished = CursorUtil.getColumnIndexOrThrow(drawable, "organizationunfinished");
      final int _cursorIndexOfOrganizationAppId = CursorUtil.getColumnIndexOrThrow(drawable, "organizationappId");
      final int _cursorIndexOfSpecsScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "specsscrambler");
      final int _cursorIndexOfSpecsSticky = CursorUtil.getColumnIndexOrThrow(drawable, "specssticky");
      final int _cursorIndexOfSpecsEncode = CursorUtil.getColumnIndexOrThrow(drawable, "specsencode");
      final int _cursorIndexOfSpecsAddressed = CursorUtil.getColumnIndexOrThrow(drawable, "specsaddressed");
      final int _cursorIndexOfSpecsInsight = CursorUtil.getColumnIndexOrThrow(drawable, "specsinsight");
      final int _cursorIndexOfSpecsMobileData = CursorUtil.getColumnIndexOrThrow(drawable, "specsmobile_data");
      final int _cursorIndexOfSpecsParcel = CursorUtil.getColumnIndexOrThrow(drawable, "specsparcel");
      final int _cursorIndexOfSpecsPermissionType = CursorUtil.getColumnIndexOrThrow(drawable, "specspermission_type");
      final int _cursorIndexOfSpecsPhoto = CursorUtil.getColumnIndexOrThrow(drawable, "specsphoto");
      final int _cursorIndexOfSpecsRewards = CursorUtil.getColumnIndexOrThrow(drawable, "specsrewards");
      final int _cursorIndexOfSpecsScheduler = CursorUtil.getColumnIndexOrThrow(drawable, "specsscheduler");
      final int _cursorIndexOfSpecsShop = CursorUtil.getColumnIndexOrThrow(drawable, "specsshop");
      final int _cursorIndexOfSpecsTypeface = CursorUtil.getColumnIndexOrThrow(drawable, "specstypeface");
      final int _cursorIndexOfSpecsUnlink = CursorUtil.getColumnIndexOrThrow(drawable, "specsunlink");
      final int _cursorIndexOfSpecsCultural = CursorUtil.getColumnIndexOrThrow(drawable, "specscultural");
      final int _cursorIndexOfSpecsImpact = CursorUtil.getColumnIndexOrThrow(drawable, "specsimpact");
      final int _cursorIndexOfSpecsMilesPerHour = CursorUtil.getColumnIndexOrThrow(drawable, "specsmiles_per_hour");
      final int _cursorIndexOfSpecsSeasonal = CursorUtil.getColumnIndexOrThrow(drawable, "specsseasonal");
      final int _cursorIndexOfSpecsSubtropics = CursorUtil.getColumnIndexOrThrow(drawable, "specssubtropics");
      final int _cursorIndexOfSpecsHourlyDetails = CursorUtil.getColumnIndexOrThrow(drawable, "specshourly_details");
      final int _cursorIndexOfSpecsPurposes = CursorUtil.getColumnIndexOrThrow(drawable, "specspurposes");
      final int _cursorIndexOfSpecsTonight = CursorUtil.getColumnIndexOrThrow(drawable, "specstonight");
      final int _cursorIndexOfSpecsTropicalRainfall = CursorUtil.getColumnIndexOrThrow(drawable, "specstropical_rainfall");
      final int _cursorIndexOfDevelopmentScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "developmentscrambler");
      final int _cursorIndexOfDevelopmentAcknowledged = CursorUtil.getColumnIndexOrThrow(drawable, "developmentacknowledged");
      final int _cursorIndexOfDevelopmentBackupSettings = CursorUtil.getColumnIndexOrThrow(drawable, "developmentbackup_settings");
      final int _cursorIndexOfDevelopmentDetermined = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdetermined");
      final int _cursorIndexOfDevelopmentDevelopments = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdevelopments");
      final int _cursorIndexOfDevelopmentDistance = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdistance");
      final int _cursorIndexOfDevelopmentEvaluated = CursorUtil.getColumnIndexOrThrow(drawable, "developmentevaluated");
      final int _cursorIndexOfDevelopmentIsStopped = CursorUtil.getColumnIndexOrThrow(drawable, "developmentis_stopped");
      final int _cursorIndexOfDevelopmentMatches = CursorUtil.getColumnIndexOrThrow(drawable, "developmentmatches");
      final int _cursorIndexOfDevelopmentRisky = CursorUtil.getColumnIndexOrThrow(drawable, "developmentrisky");
      final int _cursorIndexOfDevelopmentRollouts = CursorUtil.getColumnIndexOrThrow(drawable, "developmentrollouts");
      final int _cursorIndexOfDevelopmentSafegaurd = CursorUtil.getColumnIndexOrThrow(drawable, "developmentsafegaurd");
      final int _cursorIndexOfDevelopmentSlowRunning = CursorUtil.getColumnIndexOrThrow(drawable, "developmentslow_running");
      final int _cursorIndexOfDevelopmentFeelsLikeTemperature = CursorUtil.getColumnIndexOrThrow(drawable, "developmentfeels_like_temperature");
      final int _cursorIndexOfSearchScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "searchscrambler");
      final int _cursorIndexOfSearchMaps = CursorUtil.getColumnIndexOrThrow(drawable, "searchmaps");
      final int _cursorIndexOfSearchRestoration = CursorUtil.getColumnIndexOrThrow(drawable, "searchrestoration");
      final int _cursorIndexOfSearchRules = CursorUtil.getColumnIndexOrThrow(drawable, "searchrules");
      final int _cursorIndexOfSearchTile = CursorUtil.getColumnIndexOrThrow(drawable, "searchtile");
      final int _cursorIndexOfSearchUnconfirmed = CursorUtil.getColumnIndexOrThrow(drawable, "searchunconfirmed");
      final int _cursorIndexOfDocumentsDocuments = CursorUtil.getColumnIndexOrThrow(drawable, "documentsscrambler");
      final int _cursorIndexOfDocumentsComplete = CursorUtil.getColumnIndexOrThrow(drawable, "documentscomplete");
      final int _cursorIndexOfDocumentsIntents = CursorUtil.getColumnIndexOrThrow(drawable, "documentsintents");
      final int _cursorIndexOfUpdatesUpdates = CursorUtil.getColumnIndexOrThrow(drawable, "updatesscrambler");
      final int _cursorIndexOfUpdatesRebooted = CursorUtil.getColumnIndexOrThrow(drawable, "updatesrebooted");
      final int _cursorIndexOfUpdatesRecord = CursorUtil.getColumnIndexOrThrow(drawable, "updatesrecord");
      final int _cursorIndexOfUpdatesBatteryLevel = CursorUtil.getColumnIndexOrThrow(drawable, "updatesbattery_level");
      final int _cursorIndexOfUpdatesDeleted = CursorUtil.getColumnIndexOrThrow(drawable, "updatesdeleted");
      final int _cursorIndexOfUpdatesExtendBattery = CursorUtil.getColumnIndexOrThrow(drawable, "updatesextend_battery");
      final int _cursorIndexOfUpdatesFramework = CursorUtil.getColumnIndexOrThrow(drawable, "updatesframework");
      final int _cursorIndexOfUpdatesLegalTerms = CursorUtil.getColumnIndexOrThrow(drawable, "updateslegal_terms");
      final int _cursorIndexOfUpdatesMembers = CursorUtil.getColumnIndexOrThrow(drawable, "updatesmembers");
      final int _cursorIndexOfUpdatesMigrated = CursorUtil.getColumnIndexOrThrow(drawable, "updatesmigrated");
      final int _cursorIndexOfUpdatesNetworkType = CursorUtil.getColumnIndexOrThrow(drawable, "updatesnetwork_type");
      final int _cursorIndexOfUpdatesPresence = CursorUtil.getColumnIndexOrThrow(drawable, "updatespresence");
      final int _cursorIndexOfUpdatesPresented = CursorUtil.getColumnIndexOrThrow(drawable, "updatespresented");
      final int _cursorIndexOfUpdatesSignInScreen = CursorUtil.getColumnIndexOrThrow(drawable, "updatessign_in_screen");
      final int _cursorIndexOfUpdatesSkipDownloaded = CursorUtil.getColumnIndexOrThrow(drawable, "updatesskip_downloaded");
      final int _cursorIndexOfUpdatesTimed = CursorUtil.getColumnIndexOrThrow(drawable, "updatestimed");
      final int _cursorIndexOfUpdatesWeeklyForecast = CursorUtil.getColumnIndexOrThrow(drawable, "updatesweekly_forecast");
      final int _cursorIndexOfPhenomenonScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenonscrambler");
      final int _cursorIndexOfPhenomenonDifficulty = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenondifficulty");
      final int _cursorIndexOfPhenomenonGrid = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenongrid");
      final int _cursorIndexOfPhenomenonHurricaneCategory = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenonhurricane_category");
      final ComponentRecord _result;
      // If several rows share the same addition, moveToFirst takes the first one the cursor yields
      // and the rest are ignored. With no match, the result is null.
      if (drawable.moveToFirst()) {
        final long _tmpAddition;
        _tmpAddition = drawable.getLong(_cursorIndexOfAddition);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = drawable.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        // archive may be NULL in a stored row and then comes back as a null String. addition,
        // which was matched in the WHERE clause, is read back as the same long that was passed in.
        if (drawable.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = drawable.getString(_cursorIndexOfArchive);
        }
        final AlertSettings _tmpSupport;
        // Support needs only one of supportrestful and supportshow_confirmation to be non-NULL;
        // with both NULL, the record's support field is null.
        if (drawable.isNull(_cursorIndexOfSupportRestful) && drawable.isNull(_cursorIndexOfSupportShowConfirmation)) {
          _tmpSupport = null;
        } else {
          final String _tmpRestful;
          if (drawable.isNull(_cursorIndexOfSupportRestful)) {
            _tmpRestful = null;
          } else {
            _tmpRestful = drawable.getString(_cursorIndexOfSupportRestful);
          }
          final String _tmpShow_confirmation;
          if (drawable.isNull(_cursorIndexOfSupportShowConfirmation)) {
            _tmpShow_confirmation = null;
          } else {
            _tmpShow_confirmation = drawable.getString(_cursorIndexOfSupportShowConfirmation);
          }
          _tmpSupport = new AlertSettings(_tmpRestful,_tmpShow_confirmation);
        }
        final BooleanHolder _tmpForce;
        // forcescrambler alone decides the force field: NULL gives null, and any stored integer
        // gives a holder whose value is true when the integer is nonzero.
        if (!(drawable.isNull(_cursorIndexOfForceScrambler))) {
          final boolean _tmpScrambler;
          final int _tmp;
          _tmp = drawable.getInt(_cursorIndexOfForceScrambler);
          _tmpScrambler = _tmp != 0;
          _tmpForce = new BooleanHolder(_tmpScrambler);
        } else {
          _tmpForce = null;
        }
        final ComponentSchedule _tmpLearn;
        // Learn reads scrambler and calendar with getInt and sticky with getLong. calendar stays
        // an int, while scrambler becomes a boolean.
        if (drawable.isNull(_cursorIndexOfLearnScrambler) && drawable.isNull(_cursorIndexOfLearnCalendar) && drawable.isNull(_cursorIndexOfLearnStormAreas) && drawable.isNull(_cursorIndexOfLearnSticky)) {
          _tmpLearn = null;
        } else {
          final boolean _tmpScrambler_1;
          final int _tmp_1;
          _tmp_1 = drawable.getInt(_cursorIndexOfLearnScrambler);
          _tmpScrambler_1 = _tmp_1 != 0;
          final int _tmpCalendar;
          _tmpCalendar = drawable.getInt(_cursorIndexOfLearnCalendar);
          final String _tmpStorm_areas;
          if (drawable.isNull(_cursorIndexOfLearnStormAreas)) {
            _tmpStorm_areas = null;
          } else {
            _tmpStorm_areas = drawable.getString(_cursorIndexOfLearnStormAreas);
          }
          final long _tmpSticky;
          _tmpSticky = drawable.getLong(_cursorIndexOfLearnSticky);
          _tmpLearn = new ComponentSchedule(_tmpScrambler_1,_tmpCalendar,_tmpStorm_areas,_tmpSticky);
        }
        final ComponentMetrics _tmpOrganization;
        // Organization reads max_duration and trace with getInt and its other numeric columns with
        // getLong, then passes all eleven values to ComponentMetrics in column order.
        if (drawable.isNull(_cursorIndexOfOrganizationScrambler) && drawable.isNull(_cursorIndexOfOrganizationClipArt) && drawable.isNull(_cursorIndexOfOrganizationHorizontal) && drawable.isNull(_cursorIndexOfOrganizationIntercepted) && drawable.isNull(_cursorIndexOfOrganizationMaxDuration) && drawable.isNull(_cursorIndexOfOrganizationPermissive) && drawable.isNull(_cursorIndexOfOrganizationPurchase) && drawable.isNull(_cursorIndexOfOrganizationRedeem) && drawable.isNull(_cursorIndexOfOrganizationTrace) && drawable.isNull(_cursorIndexOfOrganizationUnfinished) && drawable.isNull(_cursorIndexOfOrganizationAppId)) {
          _tmpOrganization = null;
        } else {
          final boolean _tmpScrambler_2;
          final int _tmp_2;
          _tmp_2 = drawable.getInt(_cursorIndexOfOrganizationScrambler);
          _tmpScrambler_2 = _tmp_2 != 0;
          final long _tmpClip_art;
          _tmpClip_art = drawable.getLong(_cursorIndexOfOrganizationClipArt);
          final long _tmpHorizontal;
          _tmpHorizontal = drawable.getLong(_cursorIndexOfOrganizationHorizontal);
          final long _tmpIntercepted;
          _tmpIntercepted = drawable.getLong(_cursorIndexOfOrganizationIntercepted);
          final int _tmpMax_duration;
          _tmpMax_duration = drawable.getInt(_cursorIndexOfOrganizationMaxDuration);
          final long _tmpPermissive;
          _tmpPermissive = drawable.getLong(_cursorIndexOfOrganizationPermissive);
          final long _tmpPurchase;
          _tmpPurchase = drawable.getLong(_cursorIndexOfOrganizationPurchase);
          final long _tmpRedeem;
          _tmpRedeem = drawable.getLong(_cursorIndexOfOrganizationRedeem);
          final int _tmpTrace;
          _tmpTrace = drawable.getInt(_cursorIndexOfOrganizationTrace);
          final String _tmpUnfinished;
          if (drawable.isNull(_cursorIndexOfOrganizationUnfinished)) {
            _tmpUnfinished = null;
          } else {
            _tmpUnfinished = drawable.getString(_cursorIndexOfOrganizationUnfinished);
          }
          final String _tmpAppId;
          if (drawable.isNull(_cursorIndexOfOrganizationAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = drawable.getString(_cursorIndexOfOrganizationAppId);
          }
          _tmpOrganization = new ComponentMetrics(_tmpScrambler_2,_tmpClip_art,_tmpHorizontal,_tmpIntercepted,_tmpMax_duration,_tmpPermissive,_tmpPurchase,_tmpRedeem,_tmpTrace,_tmpUnfinished,_tmpAppId);
        }
        final ComponentStatistics _tmpSpecs;
        // Specs reads three floats (parcel, unlink and impact), three booleans, three ints, twelve
        // longs and the two boxed values scheduler and shop, for twenty-three fields in all.
        if (drawable.isNull(_cursorIndexOfSpecsScrambler) && drawable.isNull(_cursorIndexOfSpecsSticky) && drawable.isNull(_cursorIndexOfSpecsEncode) && drawable.isNull(_cursorIndexOfSpecsAddressed) && drawable.isNull(_cursorIndexOfSpecsInsight) && drawable.isNull(_cursorIndexOfSpecsMobileData) && drawable.isNull(_cursorIndexOfSpecsParcel) && drawable.isNull(_cursorIndexOfSpecsPermissionType) && drawable.isNull(_cursorIndexOfSpecsPhoto) && drawable.isNull(_cursorIndexOfSpecsRewards) && drawable.isNull(_cursorIndexOfSpecsScheduler) && drawable.isNull(_cursorIndexOfSpecsShop) && drawable.isNull(_cursorIndexOfSpecsTypeface) && drawable.isNull(_cursorIndexOfSpecsUnlink) && drawable.isNull(_cursorIndexOfSpecsCultural) && drawable.isNull(_cursorIndexOfSpecsImpact) && drawable.isNull(_cursorIndexOfSpecsMilesPerHour) && drawable.isNull(_cursorIndexOfSpecsSeasonal) && drawable.isNull(_cursorIndexOfSpecsSubtropics) && drawable.isNull(_cursorIndexOfSpecsHourlyDetails) && drawable.isNull(_cursorIndexOfSpecsPurposes) && drawable.isNull(_cursorIndexOfSpecsTonight) && drawable.isNull(_cursorIndexOfSpecsTropicalRainfall)) {
          _tmpSpecs = null;
        } else {
          final boolean _tmpScrambler_3;
          final int _tmp_3;
          _tmp_3 = drawable.getInt(_cursorIndexOfSpecsScrambler);
          _tmpScrambler_3 = _tmp_3 != 0;
          final long _tmpSticky_1;
          _tmpSticky_1 = drawable.getLong(_cursorIndexOfSpecsSticky);
          final boolean _tmpEncode;
          final int _tmp_4;
          _tmp_4 = drawable.getInt(_cursorIndexOfSpecsEncode);
          _tmpEncode = _tmp_4 != 0;
          final long _tmpAddressed;
          _tmpAddressed = drawable.getLong(_cursorIndexOfSpecsAddressed);
          final long _tmpInsight;
          _tmpInsight = drawable.getLong(_cursorIndexOfSpecsInsight);
          final long _tmpMobileData;
          _tmpMobileData = drawable.getLong(_cursorIndexOfSpecsMobileData);
          final float _tmpParcel;
          _tmpParcel = drawable.getFloat(_cursorIndexOfSpecsParcel);
          final int _tmpPermissionType;
          _tmpPermissionType = drawable.getInt(_cursorIndexOfSpecsPermissionType);
          final long _tmpPhoto;
          _tmpPhoto = drawable.getLong(_cursorIndexOfSpecsPhoto);
          final long _tmpRewards;
          _tmpRewards = drawable.getLong(_cursorIndexOfSpecsRewards);
          final Integer _tmpScheduler;
          if (drawable.isNull(_cursorIndexOfSpecsScheduler)) {
            _tmpScheduler = null;
          } else {
            _tmpScheduler = drawable.getInt(_cursorIndexOfSpecsScheduler);
          }
          final Long _tmpShop;
          if (drawable.isNull(_cursorIndexOfSpecsShop)) {
            _tmpShop = null;
          } else {
            _tmpShop = drawable.getLong(_cursorIndexOfSpecsShop);
          }
          final long _tmpTypeface;
          _tmpTypeface = drawable.getLong(_cursorIndexOfSpecsTypeface);
          final float _tmpUnlink;
          _tmpUnlink = drawable.getFloat(_cursorIndexOfSpecsUnlink);
          final long _tmpCultural;
          _tmpCultural = drawable.getLong(_cursorIndexOfSpecsCultural);
          final float _tmpImpact;
          _tmpImpact = drawable.getFloat(_cursorIndexOfSpecsImpact);
          final long _tmpMilesPerHour;
          _tmpMilesPerHour = drawable.getLong(_cursorIndexOfSpecsMilesPerHour);
          final int _tmpSeasonal;
          _tmpSeasonal = drawable.getInt(_cursorIndexOfSpecsSeasonal);
          final boolean _tmpSubtropics;
          final int _tmp_5;
          _tmp_5 = drawable.getInt(_cursorIndexOfSpecsSubtropics);
          _tmpSubtropics = _tmp_5 != 0;
          final long _tmpHourlyDetails;
          _tmpHourlyDetails = drawable.getLong(_cursorIndexOfSpecsHourlyDetails);
          final long _tmpPurposes;
          _tmpPurposes = drawable.getLong(_cursorIndexOfSpecsPurposes);
          final int _tmpTonight;
          _tmpTonight = drawable.getInt(_cursorIndexOfSpecsTonight);
          final long _tmpTropicalRainfall;
          _tmpTropicalRainfall = drawable.getLong(_cursorIndexOfSpecsTropicalRainfall);
          _tmpSpecs = new ComponentStatistics(_tmpScrambler_3,_tmpSticky_1,_tmpEncode,_tmpAddressed,_tmpInsight,_tmpMobileData,_tmpParcel,_tmpPermissionType,_tmpPhoto,_tmpRewards,_tmpScheduler,_tmpShop,_tmpTypeface,_tmpUnlink,_tmpCultural,_tmpImpact,_tmpMilesPerHour,_tmpSeasonal,_tmpSubtropics,_tmpHourlyDetails,_tmpPurposes,_tmpTonight,_tmpTropicalRainfall);
        }
        final ComponentSettings _tmpDevelopment;
        // A row with only developmentslow_running set still builds ComponentSettings, carrying
        // that String, and the other thirteen fields are read from NULL columns without checks.
        if (drawable.isNull(_cursorIndexOfDevelopmentScrambler) && drawable.isNull(_cursorIndexOfDevelopmentAcknowledged) && drawable.isNull(_cursorIndexOfDevelopmentBackupSettings) && drawable.isNull(_cursorIndexOfDevelopmentDetermined) && drawable.isNull(_cursorIndexOfDevelopmentDevelopments) && drawable.isNull(_cursorIndexOfDevelopmentDistance) && drawable.isNull(_cursorIndexOfDevelopmentEvaluated) && drawable.isNull(_cursorIndexOfDevelopmentIsStopped) && drawable.isNull(_cursorIndexOfDevelopmentMatches) && drawable.isNull(_cursorIndexOfDevelopmentRisky) && drawable.isNull(_cursorIndexOfDevelopmentRollouts) && drawable.isNull(_cursorIndexOfDevelopmentSafegaurd) && drawable.isNull(_cursorIndexOfDevelopmentSlowRunning) && drawable.isNull(_cursorIndexOfDevelopmentFeelsLikeTemperature)) {
          _tmpDevelopment = null;
        } else {
          final boolean _tmpScrambler_4;
          final int _tmp_6;
          _tmp_6 = drawable.getInt(_cursorIndexOfDevelopmentScrambler);
          _tmpScrambler_4 = _tmp_6 != 0;
          final boolean _tmpAcknowledged;
          final int _tmp_7;
          _tmp_7 = drawable.getInt(_cursorIndexOfDevelopmentAcknowledged);
          _tmpAcknowledged = _tmp_7 != 0;
          final long _tmpBackupSettings;
          _tmpBackupSettings = drawable.getLong(_cursorIndexOfDevelopmentBackupSettings);
          final boolean _tmpDetermined;
          final int _tmp_8;
          _tmp_8 = drawable.getInt(_cursorIndexOfDevelopmentDetermined);
          _tmpDetermined = _tmp_8 != 0;
          final long _tmpDevelopments;
          _tmpDevelopments = drawable.getLong(_cursorIndexOfDevelopmentDevelopments);
          final long _tmpDistance;
          _tmpDistance = drawable.getLong(_cursorIndexOfDevelopmentDistance);
          final long _tmpEvaluated;
          _tmpEvaluated = drawable.getLong(_cursorIndexOfDevelopmentEvaluated);
          final int _tmpIsStopped;
          _tmpIsStopped = drawable.getInt(_cursorIndexOfDevelopmentIsStopped);
          final long _tmpMatches;
          _tmpMatches = drawable.getLong(_cursorIndexOfDevelopmentMatches);
          final int _tmpRisky;
          _tmpRisky = drawable.getInt(_cursorIndexOfDevelopmentRisky);
          final float _tmpRollouts;
          _tmpRollouts = drawable.getFloat(_cursorIndexOfDevelopmentRollouts);
          final long _tmpSafegaurd;
          _tmpSafegaurd = drawable.getLong(_cursorIndexOfDevelopmentSafegaurd);
          final String _tmpSlowRunning;
          if (drawable.isNull(_cursorIndexOfDevelopmentSlowRunning)) {
            _tmpSlowRunning = null;
          } else {
            _tmpSlowRunning = drawable.getString(_cursorIndexOfDevelopmentSlowRunning);
          }
          final long _tmpFeelsLikeTemperature;
          _tmpFeelsLikeTemperature = drawable.getLong(_cursorIndexOfDevelopmentFeelsLikeTemperature);
          _tmpDevelopment = new ComponentSettings(_tmpScrambler_4,_tmpAcknowledged,_tmpBackupSettings,_tmpDetermined,_tmpDevelopments,_tmpDistance,_tmpEvaluated,_tmpIsStopped,_tmpMatches,_tmpRisky,_tmpRollouts,_tmpSafegaurd,_tmpSlowRunning,_tmpFeelsLikeTemperature);
        }
        final DetectorConfig _tmpSearch;
        // Search is present when any of its six columns holds a value, and its three flags use the
        // nonzero rule; a stored 0 in searchunconfirmed gives false, not null.
        if (drawable.isNull(_cursorIndexOfSearchScrambler) && drawable.isNull(_cursorIndexOfSearchMaps) && drawable.isNull(_cursorIndexOfSearchRestoration) && drawable.isNull(_cursorIndexOfSearchRules) && drawable.isNull(_cursorIndexOfSearchTile) && drawable.isNull(_cursorIndexOfSearchUnconfirmed)) {
          _tmpSearch = null;
        } else {
          final boolean _tmpScrambler_5;
          final int _tmp_9;
          _tmp_9 = drawable.getInt(_cursorIndexOfSearchScrambler);
          _tmpScrambler_5 = _tmp_9 != 0;
          final long _tmpMaps;
          _tmpMaps = drawable.getLong(_cursorIndexOfSearchMaps);
          final boolean _tmpRestoration;
          final int _tmp_10;
          _tmp_10 = drawable.getInt(_cursorIndexOfSearchRestoration);
          _tmpRestoration = _tmp_10 != 0;
          final int _tmpRules;
          _tmpRules = drawable.getInt(_cursorIndexOfSearchRules);
          final long _tmpTile;
          _tmpTile = drawable.getLong(_cursorIndexOfSearchTile);
          final boolean _tmpUnconfirmed;
          final int _tmp_11;
          _tmp_11 = drawable.getInt(_cursorIndexOfSearchUnconfirmed);
          _tmpUnconfirmed = _tmp_11 != 0;
          _tmpSearch = new DetectorConfig(_tmpScrambler_5,_tmpMaps,_tmpRestoration,_tmpRules,_tmpTile,_tmpUnconfirmed);
        }
        final ComponentToggles _tmpDocuments;
        // Documents is null only when documentsscrambler, documentscomplete and documentsintents
        // are all NULL.
        if (drawable.isNull(_cursorIndexOfDocumentsDocuments) && drawable.isNull(_cursorIndexOfDocumentsComplete) && drawable.isNull(_cursorIndexOfDocumentsIntents)) {
          _tmpDocuments = null;
        } else {
          final boolean _tmpDocuments_1;
          final int _tmp_12;
          _tmp_12 = drawable.getInt(_cursorIndexOfDocumentsDocuments);
          _tmpDocuments_1 = _tmp_12 != 0;
          final long _tmpComplete;
          _tmpComplete = drawable.getLong(_cursorIndexOfDocumentsComplete);
          final long _tmpIntents;
          _tmpIntents = drawable.getLong(_cursorIndexOfDocumentsIntents);
          _tmpDocuments = new ComponentToggles(_tmpDocuments_1,_tmpComplete,_tmpIntents);
        }
        final Settings _tmpUpdates;
        // The updates test spans seventeen columns. A single non-NULL updatesweekly_forecast is
        // enough to build a full Settings object.
        if (drawable.isNull(_cursorIndexOfUpdatesUpdates) && drawable.isNull(_cursorIndexOfUpdatesRebooted) && drawable.isNull(_cursorIndexOfUpdatesRecord) && drawable.isNull(_cursorIndexOfUpdatesBatteryLevel) && drawable.isNull(_cursorIndexOfUpdatesDeleted) && drawable.isNull(_cursorIndexOfUpdatesExtendBattery) && drawable.isNull(_cursorIndexOfUpdatesFramework) && drawable.isNull(_cursorIndexOfUpdatesLegalTerms) && drawable.isNull(_cursorIndexOfUpdatesMembers) && drawable.isNull(_cursorIndexOfUpdatesMigrated) && drawable.isNull(_cursorIndexOfUpdatesNetworkType) && drawable.isNull(_cursorIndexOfUpdatesPresence) && drawable.isNull(_cursorIndexOfUpdatesPresented) && drawable.isNull(_cursorIndexOfUpdatesSignInScreen) && drawable.isNull(_cursorIndexOfUpdatesSkipDownloaded) && drawable.isNull(_cursorIndexOfUpdatesTimed) && drawable.isNull(_cursorIndexOfUpdatesWeeklyForecast)) {
          _tmpUpdates = null;
        } else {
          final boolean _tmpUpdates_1;
          final int _tmp_13;
          _tmp_13 = drawable.getInt(_cursorIndexOfUpdatesUpdates);
          _tmpUpdates_1 = _tmp_13 != 0;
          final long _tmpRebooted;
          _tmpRebooted = drawable.getLong(_cursorIndexOfUpdatesRebooted);
          final boolean _tmpRecord;
          final int _tmp_14;
          _tmp_14 = drawable.getInt(_cursorIndexOfUpdatesRecord);
          _tmpRecord = _tmp_14 != 0;
          final long _tmpBattery_level;
          _tmpBattery_level = drawable.getLong(_cursorIndexOfUpdatesBatteryLevel);
          final long _tmpDeleted;
          _tmpDeleted = drawable.getLong(_cursorIndexOfUpdatesDeleted);
          final long _tmpExtend_battery;
          _tmpExtend_battery = drawable.getLong(_cursorIndexOfUpdatesExtendBattery);
          final long _tmpFramework;
          _tmpFramework = drawable.getLong(_cursorIndexOfUpdatesFramework);
          final long _tmpLegal_terms;
          _tmpLegal_terms = drawable.getLong(_cursorIndexOfUpdatesLegalTerms);
          final long _tmpMembers;
          _tmpMembers = drawable.getLong(_cursorIndexOfUpdatesMembers);
          final long _tmpMigrated;
          _tmpMigrated = drawable.getLong(_cursorIndexOfUpdatesMigrated);
          final long _tmpNetwork_type;
          _tmpNetwork_type = drawable.getLong(_cursorIndexOfUpdatesNetworkType);
          final long _tmpPresence;
          _tmpPresence = drawable.getLong(_cursorIndexOfUpdatesPresence);
          final long _tmpPresented;
          _tmpPresented = drawable.getLong(_cursorIndexOfUpdatesPresented);
          final long _tmpSign_in_screen;
          _tmpSign_in_screen = drawable.getLong(_cursorIndexOfUpdatesSignInScreen);
          final long _tmpSkip_downloaded;
          _tmpSkip_downloaded = drawable.getLong(_cursorIndexOfUpdatesSkipDownloaded);
          final long _tmpTimed;
          _tmpTimed = drawable.getLong(_cursorIndexOfUpdatesTimed);
          final long _tmpWeekly_forecast;
          _tmpWeekly_forecast = drawable.getLong(_cursorIndexOfUpdatesWeeklyForecast);
          _tmpUpdates = new Settings(_tmpUpdates_1,_tmpRebooted,_tmpRecord,_tmpBattery_level,_tmpDeleted,_tmpExtend_battery,_tmpFramework,_tmpLegal_terms,_tmpMembers,_tmpMigrated,_tmpNetwork_type,_tmpPresence,_tmpPresented,_tmpSign_in_screen,_tmpSkip_downloaded,_tmpTimed,_tmpWeekly_forecast);
        }
        final SettingsEntry _tmpPhenomenon;
        // Phenomenon needs all four of its columns NULL before it is skipped. Otherwise its three
        // Strings are copied one by one, each keeping its own NULL.
        if (drawable.isNull(_cursorIndexOfPhenomenonScrambler) && drawable.isNull(_cursorIndexOfPhenomenonDifficulty) && drawable.isNull(_cursorIndexOfPhenomenonGrid) && drawable.isNull(_cursorIndexOfPhenomenonHurricaneCategory)) {
          _tmpPhenomenon = null;
        } else {
          final boolean _tmpPhenomenon_1;
          final int _tmp_15;
          _tmp_15 = drawable.getInt(_cursorIndexOfPhenomenonScrambler);
          _tmpPhenomenon_1 = _tmp_15 != 0;
          final String _tmpDifficulty;
          if (drawable.isNull(_cursorIndexOfPhenomenonDifficulty)) {
            _tmpDifficulty = null;
          } else {
            _tmpDifficulty = drawable.getString(_cursorIndexOfPhenomenonDifficulty);
          }
          final String _tmpGrid;
          if (drawable.isNull(_cursorIndexOfPhenomenonGrid)) {
            _tmpGrid = null;
          } else {
            _tmpGrid = drawable.getString(_cursorIndexOfPhenomenonGrid);
          }
          final String _tmpHurricane_category;
          if (drawable.isNull(_cursorIndexOfPhenomenonHurricaneCategory)) {
            _tmpHurricane_category = null;
          } else {
            _tmpHurricane_category = drawable.getString(_cursorIndexOfPhenomenonHurricaneCategory);
          }
          _tmpPhenomenon = new SettingsEntry(_tmpPhenomenon_1,_tmpDifficulty,_tmpGrid,_tmpHurricane_category);
        }
        // Builds the one record for the matched addition, with every absent group left null.
        _result = new ComponentRecord(_tmpAddition,_tmpAnimationRepeat,_tmpArchive,_tmpSupport,_tmpForce,_tmpLearn,_tmpOrganization,_tmpSpecs,_tmpDevelopment,_tmpSearch,_tmpDocuments,_tmpUpdates,_tmpPhenomenon);
      } else {
        // Reached when no row has this addition; callers get null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps run on every path, so the cursor is closed and the pooled query
      // returned even when a constructor throws during mapping.
      drawable.close();
      _statement.release();
    }
  }

  /**
   * Returns up to page records from the table, in whatever order SQLite yields them. page is bound
   * as LIMIT, a row count rather than a page number or offset. So page 3 gives at most the first
   * three rows, not a third page, 0 gives an empty list, and a negative value removes the bound.
   * listBundles and listByArchive reach the table through this method.
   */
  @Override
  public List<ComponentRecord> loadChunk(final int page) {
    final String _sql = "SELECT * FROM component LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int widens to a long for binding. No OFFSET is bound, so repeated calls with the same
    // page start from the beginning of the table each time.
    _statement.bindLong(_argIndex, page);
    // The guard runs after binding and before the cursor opens. When listBundles or listByArchive
    // call in, it runs inside their ordinary transactions.
    __db.assertNotSuspendingTransaction();
    // As in queryRange, the cursor is used directly without a copy and cannot be cancelled from
    // outside.
    final Cursor drawable = DBUtil.query(__db, _statement, false, null);
    try {
      // The 88 column indexes are resolved by name before the loop. A table missing any one of
      // them makes the whole call throw, even when the LIMIT would return no rows.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(drawable, "addition");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(drawable, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(drawable, "archive");
      final int _cursorIndexOfSupportRestful = CursorUtil.getColumnIndexOrThrow(drawable, "supportrestful");
      final int _cursorIndexOfSupportShowConfirmation = CursorUtil.getColumnIndexOrThrow(drawable, "supportshow_confirmation");
      final int _cursorIndexOfForceScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "forcescrambler");
      final int _cursorIndexOfLearnScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "learnscrambler");
      final int _cursorIndexOfLearnCalendar = CursorUtil.getColumnIndexOrThrow(drawable, "learncalendar");
      final int _cursorIndexOfLearnStormAreas = CursorUtil.getColumnIndexOrThrow(drawable, "learnstorm_areas");
      final int _cursorIndexOfLearnSticky = CursorUtil.getColumnIndexOrThrow(drawable, "learnsticky");
      final int _cursorIndexOfOrganizationScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "organizationscrambler");
      final int _cursorIndexOfOrganizationClipArt = CursorUtil.getColumnIndexOrThrow(drawable, "organizationclip_art");
      final int _cursorIndexOfOrganizationHorizontal = CursorUtil.getColumnIndexOrThrow(drawable, "organizationhorizontal");
      final int _cursorIndexOfOrganizationIntercepted = CursorUtil.getColumnIndexOrThrow(drawable, "organizationintercepted");
      final int _cursorIndexOfOrganizationMaxDuration = CursorUtil.getColumnIndexOrThrow(drawable, "organizationmax_duration");
      final int _cursorIndexOfOrganizationPermissive = CursorUtil.getColumnIndexOrThrow(drawable, "organizationpermissive");
      final int _cursorIndexOfOrganizationPurchase = CursorUtil.getColumnIndexOrThrow(drawable, "organizationpurchase");
      final int _cursorIndexOfOrganizationRedeem = CursorUtil.getColumnIndexOrThrow(drawable, "organizationredeem");
      final int _cursorIndexOfOrganizationTrace = CursorUtil.getColumnIndexOrThrow(drawable, "organizationtrace");
      final int _cursorIndexOfOrganizationUnfinished = CursorUtil.getColumnIndexOrThrow(drawable, "organizationunfinished");
      final int _cursorIndexOfOrganizationAppId = CursorUtil.getColumnIndexOrThrow(drawable, "organizationappId");
      final int _cursorIndexOfSpecsScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "specsscrambler");
      final int _cursorIndexOfSpecsSticky = CursorUtil.getColumnIndexOrThrow(drawable, "specssticky");
      final int _cursorIndexOfSpecsEncode = CursorUtil.getColumnIndexOrThrow(drawable, "specsencode");
      final int _cursorIndexOfSpecsAddressed = CursorUtil.getColumnIndexOrThrow(drawable, "specsaddressed");
      final int _cursorIndexOfSpecsInsight = CursorUtil.getColumnIndexOrThrow(drawable, "specsinsight");
      final int _cursorIndexOfSpecsMobileData = CursorUtil.getColumnIndexOrThrow(drawable, "specsmobile_data");
      final int _cursorIndexOfSpecsParcel = CursorUtil.getColumnIndexOrThrow(drawable, "specsparcel");
      final int _cursorIndexOfSpecsPermissionType = CursorUtil.getColumnIndexOrThrow(drawable, "specspermission_type");
      final int _cursorIndexOfSpecsPhoto = CursorUtil.getColumnIndexOrThrow(drawable, "specsphoto");
      final int _cursorIndexOfSpecsRewards = CursorUtil.getColumnIndexOrThrow(drawable, "specsrewards");
      final int _cursorIndexOfSpecsScheduler = CursorUtil.getColumnIndexOrThrow(drawable, "specsscheduler");
      final int _cursorIndexOfSpecsShop = CursorUtil.getColumnIndexOrThrow(drawable, "specsshop");
      final int _cursorIndexOfSpecsTypeface = CursorUtil.getColumnIndexOrThrow(drawable, "specstypeface");
      final int _cursorIndexOfSpecsUnlink = CursorUtil.getColumnIndexOrThrow(drawable, "specsunlink");
      final int _cursorIndexOfSpecsCultural = CursorUtil.getColumnIndexOrThrow(drawable, "specscultural");
      final int _cursorIndexOfSpecsImpact = CursorUtil.getColumnIndexOrThrow(drawable, "specsimpact");
      final int _cursorIndexOfSpecsMilesPerHour = CursorUtil.getColumnIndexOrThrow(drawable, "specsmiles_per_hour");
      final int _cursorIndexOfSpecsSeasonal = CursorUtil.getColumnIndexOrThrow(drawable, "specsseasonal");
      final int _cursorIndexOfSpecsSubtropics = CursorUtil.getColumnIndexOrThrow(drawable, "specssubtropics");
      final int _cursorIndexOfSpecsHourlyDetails = CursorUtil.getColumnIndexOrThrow(drawable, "specshourly_details");
      final int _cursorIndexOfSpecsPurposes = CursorUtil.getColumnIndexOrThrow(drawable, "specspurposes");
      final int _cursorIndexOfSpecsTonight = CursorUtil.getColumnIndexOrThrow(drawable, "specstonight");
      final int _cursorIndexOfSpecsTropicalRainfall = CursorUtil.getColumnIndexOrThrow(drawable, "specstropical_rainfall");
      final int _cursorIndexOfDevelopmentScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "developmentscrambler");
      final int _cursorIndexOfDevelopmentAcknowledged = CursorUtil.getColumnIndexOrThrow(drawable, "developmentacknowledged");
      final int _cursorIndexOfDevelopmentBackupSettings = CursorUtil.getColumnIndexOrThrow(drawable, "developmentbackup_settings");
      final int _cursorIndexOfDevelopmentDetermined = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdetermined");
      final int _cursorIndexOfDevelopmentDevelopments = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdevelopments");
      final int _cursorIndexOfDevelopmentDistance = CursorUtil.getColumnIndexOrThrow(drawable, "developmentdistance");
      final int _cursorIndexOfDevelopmentEvaluated = CursorUtil.getColumnIndexOrThrow(drawable, "developmentevaluated");
      final int _cursorIndexOfDevelopmentIsStopped = CursorUtil.getColumnIndexOrThrow(drawable, "developmentis_stopped");
      final int _cursorIndexOfDevelopmentMatches = CursorUtil.getColumnIndexOrThrow(drawable, "developmentmatches");
      final int _cursorIndexOfDevelopmentRisky = CursorUtil.getColumnIndexOrThrow(drawable, "developmentrisky");
      final int _cursorIndexOfDevelopmentRollouts = CursorUtil.getColumnIndexOrThrow(drawable, "developmentrollouts");
      final int _cursorIndexOfDevelopmentSafegaurd = CursorUtil.getColumnIndexOrThrow(drawable, "developmentsafegaurd");
      final int _cursorIndexOfDevelopmentSlowRunning = CursorUtil.getColumnIndexOrThrow(drawable, "developmentslow_running");
      final int _cursorIndexOfDevelopmentFeelsLikeTemperature = CursorUtil.getColumnIndexOrThrow(drawable, "developmentfeels_like_temperature");
      final int _cursorIndexOfSearchScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "searchscrambler");
      final int _cursorIndexOfSearchMaps = CursorUtil.getColumnIndexOrThrow(drawable, "searchmaps");
      final int _cursorIndexOfSearchRestoration = CursorUtil.getColumnIndexOrThrow(drawable, "searchrestoration");
      final int _cursorIndexOfSearchRules = CursorUtil.getColumnIndexOrThrow(drawable, "searchrules");
      final int _cursorIndexOfSearchTile = CursorUtil.getColumnIndexOrThrow(drawable, "searchtile");
      final int _cursorIndexOfSearchUnconfirmed = CursorUtil.getColumnIndexOrThrow(drawable, "searchunconfirmed");
      // Here too the index named for documents reads documentsscrambler, and the index named for
      // updates reads updatesscrambler two lookups further on.
      final int _cursorIndexOfDocumentsDocuments = CursorUtil.getColumnIndexOrThrow(drawable, "documentsscrambler");
      final int _cursorIndexOfDocumentsComplete = CursorUtil.getColumnIndexOrThrow(drawable, "documentscomplete");
      final int _cursorIndexOfDocumentsIntents = CursorUtil.getColumnIndexOrThrow(drawable, "documentsintents");
      final int _cursorIndexOfUpdatesUpdates = CursorUtil.getColumnIndexOrThrow(drawable, "updatesscrambler");
      final int _cursorIndexOfUpdatesRebooted = CursorUtil.getColumnIndexOrThrow(drawable, "updatesrebooted");
      final int _cursorIndexOfUpdatesRecord = CursorUtil.getColumnIndexOrThrow(drawable, "updatesrecord");
      final int _cursorIndexOfUpdatesBatteryLevel = CursorUtil.getColumnIndexOrThrow(drawable, "updatesbattery_level");
      final int _cursorIndexOfUpdatesDeleted = CursorUtil.getColumnIndexOrThrow(drawable, "updatesdeleted");
      final int _cursorIndexOfUpdatesExtendBattery = CursorUtil.getColumnIndexOrThrow(drawable, "updatesextend_battery");
      final int _cursorIndexOfUpdatesFramework = CursorUtil.getColumnIndexOrThrow(drawable, "updatesframework");
      final int _cursorIndexOfUpdatesLegalTerms = CursorUtil.getColumnIndexOrThrow(drawable, "updateslegal_terms");
      final int _cursorIndexOfUpdatesMembers = CursorUtil.getColumnIndexOrThrow(drawable, "updatesmembers");
      final int _cursorIndexOfUpdatesMigrated = CursorUtil.getColumnIndexOrThrow(drawable, "updatesmigrated");
      final int _cursorIndexOfUpdatesNetworkType = CursorUtil.getColumnIndexOrThrow(drawable, "updatesnetwork_type");
      final int _cursorIndexOfUpdatesPresence = CursorUtil.getColumnIndexOrThrow(drawable, "updatespresence");
      final int _cursorIndexOfUpdatesPresented = CursorUtil.getColumnIndexOrThrow(drawable, "updatespresented");
      final int _cursorIndexOfUpdatesSignInScreen = CursorUtil.getColumnIndexOrThrow(drawable, "updatessign_in_screen");
      final int _cursorIndexOfUpdatesSkipDownloaded = CursorUtil.getColumnIndexOrThrow(drawable, "updatesskip_downloaded");
      final int _cursorIndexOfUpdatesTimed = CursorUtil.getColumnIndexOrThrow(drawable, "updatestimed");
      final int _cursorIndexOfUpdatesWeeklyForecast = CursorUtil.getColumnIndexOrThrow(drawable, "updatesweekly_forecast");
      final int _cursorIndexOfPhenomenonScrambler = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenonscrambler");
      final int _cursorIndexOfPhenomenonDifficulty = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenondifficulty");
      final int _cursorIndexOfPhenomenonGrid = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenongrid");
      final int _cursorIndexOfPhenomenonHurricaneCategory = CursorUtil.getColumnIndexOrThrow(drawable, "phenomenonhurricane_category");
      // The list is sized from getCount before the loop. It is empty, not null, when the table has
      // no rows or page is 0.
      final List<ComponentRecord> _result = new ArrayList<ComponentRecord>(drawable.getCount());
      // One pass per row; each iteration builds a fresh set of locals, so no value from one row
      // can carry over into the next.
      while (drawable.moveToNext()) {
        final long _tmpAddition;
        _tmpAddition = drawable.getLong(_cursorIndexOfAddition);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = drawable.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (drawable.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = drawable.getString(_cursorIndexOfArchive);
        }
        final AlertSettings _tmpSupport;
        // Support follows the either-column rule: with supportrestful NULL and
        // supportshow_confirmation holding a value, the record still gets an AlertSettings.
        if (drawable.isNull(_cursorIndexOfSupportRestful) && drawable.isNull(_cursorIndexOfSupportShowConfirmation)) {
          _tmpSupport = null;
        } else {
          final String _tmpRestful;
          if (drawable.isNull(_cursorIndexOfSupportRestful)) {
            _tmpRestful = null;
          } else {
            _tmpRestful = drawable.getString(_cursorIndexOfSupportRestful);
          }
          final String _tmpShow_confirmation;
          if (drawable.isNull(_cursorIndexOfSupportShowConfirmation)) {
            _tmpShow_confirmation = null;
          } else {
            _tmpShow_confirmation = drawable.getString(_cursorIndexOfSupportShowConfirmation);
          }
          _tmpSupport = new AlertSettings(_tmpRestful,_tmpShow_confirmation);
        }
        final BooleanHolder _tmpForce;
        // The force holder exists only for a non-NULL forcescrambler; a stored 1 gives a holder
        // with true.
        if (!(drawable.isNull(_cursorIndexOfForceScrambler))) {
          final boolean _tmpScrambler;
          final int _tmp;
          _tmp = drawable.getInt(_cursorIndexOfForceScrambler);
          _tmpScrambler = _tmp != 0;
          _tmpForce = new BooleanHolder(_tmpScrambler);
        } else {
          _tmpForce = null;
        }
        final ComponentSchedule _tmpLearn;
        // A row with all four learn columns NULL yields a null schedule; one value among them
        // builds the whole object.
        if (drawable.isNull(_cursorIndexOfLearnScrambler) && drawable.isNull(_cursorIndexOfLearnCalendar) && drawable.isNull(_cursorIndexOfLearnStormAreas) && drawable.isNull(_cursorIndexOfLearnSticky)) {
          _tmpLearn = null;
        } else {
          final boolean _tmpScrambler_1;
          final int _tmp_1;
          _tmp_1 = drawable.getInt(_cursorIndexOfLearnScrambler);
          _tmpScrambler_1 = _tmp_1 != 0;
          final int _tmpCalendar;
          _tmpCalendar = drawable.getInt(_cursorIndexOfLearnCalendar);
          final String _tmpStorm_areas;
          if (drawable.isNull(_cursorIndexOfLearnStormAreas)) {
            _tmpStorm_areas = null;
          } else {
            _tmpStorm_areas = drawable.getString(_cursorIndexOfLearnStormAreas);
          }
          final long _tmpSticky;
          _tmpSticky = drawable.getLong(_cursorIndexOfLearnSticky);
          _tmpLearn = new ComponentSchedule(_tmpScrambler_1,_tmpCalendar,_tmpStorm_areas,_tmpSticky);
        }
        final ComponentMetrics _tmpOrganization;
        // Organization follows the all-NULL rule across its eleven columns; unfinished and appId
        // are the only fields in it that can come out null inside a built object.
        if (drawable.isNull(_cursorIndexOfOrganizationScrambler) && drawable.isNull(_cursorIndexOfOrganizationClipArt) && drawable.isNull(_cursorIndexOfOrganizationHorizontal) && drawable.isNull(_cursorIndexOfOrganizationIntercepted) && drawable.isNull(_cursorIndexOfOrganizationMaxDuration) && drawable.isNull(_cursorIndexOfOrganizationPermissive) && drawable.isNull(_cursorIndexOfOrganizationPurchase) && drawable.isNull(_cursorIndexOfOrganizationRedeem) && drawable.isNull(_cursorIndexOfOrganizationTrace) && drawable.isNull(_cursorIndexOfOrganizationUnfinished) && drawable.isNull(_cursorIndexOfOrganizationAppId)) {
          _tmpOrganization = null;
        } else {
          final boolean _tmpScrambler_2;
          final int _tmp_2;
          _tmp_2 = drawable.getInt(_cursorIndexOfOrganizationScrambler);
          _tmpScrambler_2 = _tmp_2 != 0;
          final long _tmpClip_art;
          _tmpClip_art = drawable.getLong(_cursorIndexOfOrganizationClipArt);
          final long _tmpHorizontal;
          _tmpHorizontal = drawable.getLong(_cursorIndexOfOrganizationHorizontal);
          final long _tmpIntercepted;
          _tmpIntercepted = drawable.getLong(_cursorIndexOfOrganizationIntercepted);
          final int _tmpMax_duration;
          _tmpMax_duration = drawable.getInt(_cursorIndexOfOrganizationMaxDuration);
          final long _tmpPermissive;
          _tmpPermissive = drawable.getLong(_cursorIndexOfOrganizationPermissive);
          final long _tmpPurchase;
          _tmpPurchase = drawable.getLong(_cursorIndexOfOrganizationPurchase);
          final long _tmpRedeem;
          _tmpRedeem = drawable.getLong(_cursorIndexOfOrganizationRedeem);
          final int _tmpTrace;
          _tmpTrace = drawable.getInt(_cursorIndexOfOrganizationTrace);
          final String _tmpUnfinished;
          if (drawable.isNull(_cursorIndexOfOrganizationUnfinished)) {
            _tmpUnfinished = null;
          } else {
            _tmpUnfinished = drawable.getString(_cursorIndexOfOrganizationUnfinished);
          }
          final String _tmpAppId;
          if (drawable.isNull(_cursorIndexOfOrganizationAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = drawable.getString(_cursorIndexOfOrganizationAppId);
          }
          _tmpOrganization = new ComponentMetrics(_tmpScrambler_2,_tmpClip_art,_tmpHorizontal,_tmpIntercepted,_tmpMax_duration,_tmpPermissive,_tmpPurchase,_tmpRedeem,_tmpTrace,_tmpUnfinished,_tmpAppId);
        }
        final ComponentStatistics _tmpSpecs;
        // Specs is null only when all twenty-three columns are NULL. A row with only specsshop set
        // gives an object whose shop holds that value and whose scheduler is null.
        if (drawable.isNull(_cursorIndexOfSpecsScrambler) && drawable.isNull(_cursorIndexOfSpecsSticky) && drawable.isNull(_cursorIndexOfSpecsEncode) && drawable.isNull(_cursorIndexOfSpecsAddressed) && drawable.isNull(_cursorIndexOfSpecsInsight) && drawable.isNull(_cursorIndexOfSpecsMobileData) && drawable.isNull(_cursorIndexOfSpecsParcel) && drawable.isNull(_cursorIndexOfSpecsPermissionType) && drawable.isNull(_cursorIndexOfSpecsPhoto) && drawable.isNull(_cursorIndexOfSpecsRewards) && drawable.isNull(_cursorIndexOfSpecsScheduler) && drawable.isNull(_cursorIndexOfSpecsShop) && drawable.isNull(_cursorIndexOfSpecsTypeface) && drawable.isNull(_cursorIndexOfSpecsUnlink) && drawable.isNull(_cursorIndexOfSpecsCultural) && drawable.isNull(_cursorIndexOfSpecsImpact) && drawable.isNull(_cursorIndexOfSpecsMilesPerHour) && drawable.isNull(_cursorIndexOfSpecsSeasonal) && drawable.isNull(_cursorIndexOfSpecsSubtropics) && drawable.isNull(_cursorIndexOfSpecsHourlyDetails) && drawable.isNull(_cursorIndexOfSpecsPurposes) && drawable.isNull(_cursorIndexOfSpecsTonight) && drawable.isNull(_cursorIndexOfSpecsTropicalRainfall)) {
          _tmpSpecs = null;
        } else {
          final boolean _tmpScrambler_3;
          final int _tmp_3;
          _tmp_3 = drawable.getInt(_cursorIndexOfSpecsScrambler);
          _tmpScrambler_3 = _tmp_3 != 0;
          final long _tmpSticky_1;
          _tmpSticky_1 = drawable.getLong(_cursorIndexOfSpecsSticky);
          final boolean _tmpEncode;
          final int _tmp_4;
          _tmp_4 = drawable.getInt(_cursorIndexOfSpecsEncode);
          _tmpEncode = _tmp_4 != 0;
          final long _tmpAddressed;
          _tmpAddressed = drawable.getLong(_cursorIndexOfSpecsAddressed);
          final long _tmpInsight;
          _tmpInsight = drawable.getLong(_cursorIndexOfSpecsInsight);
          final long _tmpMobileData;
          _tmpMobileData = drawable.getLong(_cursorIndexOfSpecsMobileData);
          final float _tmpParcel;
          _tmpParcel = drawable.getFloat(_cursorIndexOfSpecsParcel);
          final int _tmpPermissionType;
          _tmpPermissionType = drawable.getInt(_cursorIndexOfSpecsPermissionType);
          final long _tmpPhoto;
          _tmpPhoto = drawable.getLong(_cursorIndexOfSpecsPhoto);
          final long _tmpRewards;
          _tmpRewards = drawable.getLong(_cursorIndexOfSpecsRewards);
          final Integer _tmpScheduler;
          if (drawable.isNull(_cursorIndexOfSpecsScheduler)) {
            _tmpScheduler = null;
          } else {
            // Boxing the int lets a present scheduler, such as 0, be told apart from an absent
            // one, which stays null.
            _tmpScheduler = drawable.getInt(_cursorIndexOfSpecsScheduler);
          }
          final Long _tmpShop;
          if (drawable.isNull(_cursorIndexOfSpecsShop)) {
            _tmpShop = null;
          } else {
            _tmpShop = drawable.getLong(_cursorIndexOfSpecsShop);
          }
          final long _tmpTypeface;
          _tmpTypeface = drawable.getLong(_cursorIndexOfSpecsTypeface);
          final float _tmpUnlink;
          _tmpUnlink = drawable.getFloat(_cursorIndexOfSpecsUnlink);
          final long _tmpCultural;
          _tmpCultural = drawable.getLong(_cursorIndexOfSpecsCultural);
          final float _tmpImpact;
          _tmpImpact = drawable.getFloat(_cursorIndexOfSpecsImpact);
          final long _tmpMilesPerHour;
          _tmpMilesPerHour = drawable.getLong(_cursorIndexOfSpecsMilesPerHour);
          final int _tmpSeasonal;
          _tmpSeasonal = drawable.getInt(_cursorIndexOfSpecsSeasonal);
          final boolean _tmpSubtropics;
          final int _tmp_5;
          _tmp_5 = drawable.getInt(_cursorIndexOfSpecsSubtropics);
          _tmpSubtropics = _tmp_5 != 0;
          final long _tmpHourlyDetails;
          _tmpHourlyDetails = drawable.getLong(_cursorIndexOfSpecsHourlyDetails);
          final long _tmpPurposes;
          _tmpPurposes = drawable.getLong(_cursorIndexOfSpecsPurposes);
          final int _tmpTonight;
          _tmpTonight = drawable.getInt(_cursorIndexOfSpecsTonight);
          final long _tmpTropicalRainfall;
          _tmpTropicalRainfall = drawable.getLong(_cursorIndexOfSpecsTropicalRainfall);
          _tmpSpecs = new ComponentStatistics(_tmpScrambler_3,_tmpSticky_1,_tmpEncode,_tmpAddressed,_tmpInsight,_tmpMobileData,_tmpParcel,_tmpPermissionType,_tmpPhoto,_tmpRewards,_tmpScheduler,_tmpShop,_tmpTypeface,_tmpUnlink,_tmpCultural,_tmpImpact,_tmpMilesPerHour,_tmpSeasonal,_tmpSubtropics,_tmpHourlyDetails,_tmpPurposes,_tmpTonight,_tmpTropicalRainfall);
        }
        final ComponentSettings _tmpDevelopment;
        // Development follows the same all-NULL rule; developmentrollouts is its only float field.
        if (drawable.isNull(_cursorIndexOfDevelopmentScrambler) && drawable.isNull(_cursorIndexOfDevelopmentAcknowledged) && drawable.isNull(_cursorIndexOfDevelopmentBackupSettings) && drawable.isNull(_cursorIndexOfDevelopmentDetermined) && drawable.isNull(_cursorIndexOfDevelopmentDevelopments) && drawable.isNull(_cursorIndexOfDevelopmentDistance) && drawable.isNull(_cursorIndexOfDevelopmentEvaluated) && drawable.isNull(_cursorIndexOfDevelopmentIsStopped) && drawable.isNull(_cursorIndexOfDevelopmentMatches) && drawable.isNull(_cursorIndexOfDevelopmentRisky) && drawable.isNull(_cursorIndexOfDevelopmentRollouts) && drawable.isNull(_cursorIndexOfDevelopmentSafegaurd) && drawable.isNull(_cursorIndexOfDevelopmentSlowRunning) && drawable.isNull(_cursorIndexOfDevelopmentFeelsLikeTemperature)) {
          _tmpDevelopment = null;
        } else {
          final boolean _tmpScrambler_4;
          final int _tmp_6;
          _tmp_6 = drawable.getInt(_cursorIndexOfDevelopmentScrambler);
          _tmpScrambler_4 = _tmp_6 != 0;
          final boolean _tmpAcknowledged;
          final int _tmp_7;
          _tmp_7 = drawable.getInt(_cursorIndexOfDevelopmentAcknowledged);
          _tmpAcknowledged = _tmp_7 != 0;
          final long _tmpBackupSettings;
          _tmpBackupSettings = drawable.getLong(_cursorIndexOfDevelopmentBackupSettings);
          final boolean _tmpDetermined;
          final int _tmp_8;
          _tmp_8 = drawable.getInt(_cursorIndexOfDevelopmentDetermined);
          _tmpDetermined = _tmp_8 != 0;
          final long _tmpDevelopments;
          _tmpDevelopments = drawable.getLong(_cursorIndexOfDevelopmentDevelopments);
          final long _tmpDistance;
          _tmpDistance = drawable.getLong(_cursorIndexOfDevelopmentDistance);
          final long _tmpEvaluated;
          _tmpEvaluated = drawable.getLong(_cursorIndexOfDevelopmentEvaluated);
          final int _tmpIsStopped;
          _tmpIsStopped = drawable.getInt(_cursorIndexOfDevelopmentIsStopped);
          final long _tmpMatches;
          _tmpMatches = drawable.getLong(_cursorIndexOfDevelopmentMatches);
          final int _tmpRisky;
          _tmpRisky = drawable.getInt(_cursorIndexOfDevelopmentRisky);
          final float _tmpRollouts;
          _tmpRollouts = drawable.getFloat(_cursorIndexOfDevelopmentRollouts);
          final long _tmpSafegaurd;
          _tmpSafegaurd = drawable.getLong(_cursorIndexOfDevelopmentSafegaurd);
          final String _tmpSlowRunning;
          if (drawable.isNull(_cursorIndexOfDevelopmentSlowRunning)) {
            _tmpSlowRunning = null;
          } else {
            _tmpSlowRunning = drawable.getString(_cursorIndexOfDevelopmentSlowRunning);
          }
          final long _tmpFeelsLikeTemperature;
          _tmpFeelsLikeTemperature = drawable.getLong(_cursorIndexOfDevelopmentFeelsLikeTemperature);
          _tmpDevelopment = new ComponentSettings(_tmpScrambler_4,_tmpAcknowledged,_tmpBackupSettings,_tmpDetermined,_tmpDevelopments,_tmpDistance,_tmpEvaluated,_tmpIsStopped,_tmpMatches,_tmpRisky,_tmpRollouts,_tmpSafegaurd,_tmpSlowRunning,_tmpFeelsLikeTemperature);
        }
        final DetectorConfig _tmpSearch;
        // Search maps its six columns into a DetectorConfig unless all six are NULL.
        if (drawable.isNull(_cursorIndexOfSearchScrambler) && drawable.isNull(_cursorIndexOfSearchMaps) && drawable.isNull(_cursorIndexOfSearchRestoration) && drawable.isNull(_cursorIndexOfSearchRules) && drawable.isNull(_cursorIndexOfSearchTile) && drawable.isNull(_cursorIndexOfSearchUnconfirmed)) {
          _tmpSearch = null;
        } else {
          final boolean _tmpScrambler_5;
          final int _tmp_9;
          _tmp_9 = drawable.getInt(_cursorIndexOfSearchScrambler);
          _tmpScrambler_5 = _tmp_9 != 0;
          final long _tmpMaps;
          _tmpMaps = drawable.getLong(_cursorIndexOfSearchMaps);
          final boolean _tmpRestoration;
          final int _tmp_10;
          _tmp_10 = drawable.getInt(_cursorIndexOfSearchRestoration);
          _tmpRestoration = _tmp_10 != 0;
          final int _tmpRules;
          _tmpRules = drawable.getInt(_cursorIndexOfSearchRules);
          final long _tmpTile;
          _tmpTile = drawable.getLong(_cursorIndexOfSearchTile);
          final boolean _tmpUnconfirmed;
          final int _tmp_11;
          _tmp_11 = drawable.getInt(_cursorIndexOfSearchUnconfirmed);
          _tmpUnconfirmed = _tmp_11 != 0;
          _tmpSearch = new DetectorConfig(_tmpScrambler_5,_tmpMaps,_tmpRestoration,_tmpRules,_tmpTile,_tmpUnconfirmed);
        }
        final ComponentToggles _tmpDocuments;
        // Documents takes its flag from documentsscrambler through the index named for documents.
        if (drawable.isNull(_cursorIndexOfDocumentsDocuments) && drawable.isNull(_cursorIndexOfDocumentsComplete) && drawable.isNull(_cursorIndexOfDocumentsIntents)) {
          _tmpDocuments = null;
        } else {
          final boolean _tmpDocuments_1;
          final int _tmp_12;
          _tmp_12 = drawable.getInt(_cursorIndexOfDocumentsDocuments);
          _tmpDocuments_1 = _tmp_12 != 0;
          final long _tmpComplete;
          _tmpComplete = drawable.getLong(_cursorIndexOfDocumentsComplete);
          final long _tmpIntents;
          _tmpIntents = drawable.getLong(_cursorIndexOfDocumentsIntents);
          _tmpDocuments = new ComponentToggles(_tmpDocuments_1,_tmpComplete,_tmpIntents);
        }
        final Settings _tmpUpdates;
        // Updates builds Settings from seventeen columns, with two flags and fifteen longs, unless
        // all of them are NULL.
        if (drawable.isNull(_cursorIndexOfUpdatesUpdates) && drawable.isNull(_cursorIndexOfUpdatesRebooted) && drawable.isNull(_cursorIndexOfUpdatesRecord) && drawable.isNull(_cursorIndexOfUpdatesBatteryLevel) && drawable.isNull(_cursorIndexOfUpdatesDeleted) && drawable.isNull(_cursorIndexOfUpdatesExtendBattery) && drawable.isNull(_cursorIndexOfUpdatesFramework) && drawable.isNull(_cursorIndexOfUpdatesLegalTerms) && drawable.isNull(_cursorIndexOfUpdatesMembers) && drawable.isNull(_cursorIndexOfUpdatesMigrated) && drawable.isNull(_cursorIndexOfUpdatesNetworkType) && drawable.isNull(_cursorIndexOfUpdatesPresence) && drawable.isNull(_cursorIndexOfUpdatesPresented) && drawable.isNull(_cursorIndexOfUpdatesSignInScreen) && drawable.isNull(_cursorIndexOfUpdatesSkipDownloaded) && drawable.isNull(_cursorIndexOfUpdatesTimed) && drawable.isNull(_cursorIndexOfUpdatesWeeklyForecast)) {
          _tmpUpdates = null;
        } else {
          final boolean _tmpUpdates_1;
          final int _tmp_13;
          _tmp_13 = drawable.getInt(_cursorIndexOfUpdatesUpdates);
          _tmpUpdates_1 = _tmp_13 != 0;
          final long _tmpRebooted;
          _tmpRebooted = drawable.getLong(_cursorIndexOfUpdatesRebooted);
          final boolean _tmpRecord;
          final int _tmp_14;
          _tmp_14 = drawable.getInt(_cursorIndexOfUpdatesRecord);
          _tmpRecord = _tmp_14 != 0;
          final long _tmpBattery_level;
          _tmpBattery_level = drawable.getLong(_cursorIndexOfUpdatesBatteryLevel);
          final long _tmpDeleted;
          _tmpDeleted = drawable.getLong(_cursorIndexOfUpdatesDeleted);
          final long _tmpExtend_battery;
          _tmpExtend_battery = drawable.getLong(_cursorIndexOfUpdatesExtendBattery);
          final long _tmpFramework;
          _tmpFramework = drawable.getLong(_cursorIndexOfUpdatesFramework);
          final long _tmpLegal_terms;
          _tmpLegal_terms = drawable.getLong(_cursorIndexOfUpdatesLegalTerms);
          final long _tmpMembers;
          _tmpMembers = drawable.getLong(_cursorIndexOfUpdatesMembers);
          final long _tmpMigrated;
          _tmpMigrated = drawable.getLong(_cursorIndexOfUpdatesMigrated);
          final long _tmpNetwork_type;
          _tmpNetwork_type = drawable.getLong(_cursorIndexOfUpdatesNetworkType);
          final long _tmpPresence;
          _tmpPresence = drawable.getLong(_cursorIndexOfUpdatesPresence);
          final long _tmpPresented;
          _tmpPresented = drawable.getLong(_cursorIndexOfUpdatesPresented);
          final long _tmpSign_in_screen;
          _tmpSign_in_screen = drawable.getLong(_cursorIndexOfUpdatesSignInScreen);
          final long _tmpSkip_downloaded;
          _tmpSkip_downloaded = drawable.getLong(_cursorIndexOfUpdatesSkipDownloaded);
          final long _tmpTimed;
          _tmpTimed = drawable.getLong(_cursorIndexOfUpdatesTimed);
          final long _tmpWeekly_forecast;
          _tmpWeekly_forecast = drawable.getLong(_cursorIndexOfUpdatesWeeklyForecast);
          _tmpUpdates = new Settings(_tmpUpdates_1,_tmpRebooted,_tmpRecord,_tmpBattery_level,_tmpDeleted,_tmpExtend_battery,_tmpFramework,_tmpLegal_terms,_tmpMembers,_tmpMigrated,_tmpNetwork_type,_tmpPresence,_tmpPresented,_tmpSign_in_screen,_tmpSkip_downloaded,_tmpTimed,_tmpWeekly_forecast);
        }
        final SettingsEntry _tmpPhenomenon;
        // Phenomenon keeps NULL separately for each of its three Strings once the group is
        // present.
        if (drawable.isNull(_cursorIndexOfPhenomenonScrambler) && drawable.isNull(_cursorIndexOfPhenomenonDifficulty) && drawable.isNull(_cursorIndexOfPhenomenonGrid) && drawable.isNull(_cursorIndexOfPhenomenonHurricaneCategory)) {
          _tmpPhenomenon = null;
        } else {
          final boolean _tmpPhenomenon_1;
          final int _tmp_15;
          _tmp_15 = drawable.getInt(_cursorIndexOfPhenomenonScrambler);
          _tmpPhenomenon_1 = _tmp_15 != 0;
          final String _tmpDifficulty;
          if (drawable.isNull(_cursorIndexOfPhenomenonDifficulty)) {
            _tmpDifficulty = null;
          } else {
            _tmpDifficulty = drawable.getString(_cursorIndexOfPhenomenonDifficulty);
          }
          final String _tmpGrid;
          if (drawable.isNull(_cursorIndexOfPhenomenonGrid)) {
            _tmpGrid = null;
          } else {
            _tmpGrid = drawable.getString(_cursorIndexOfPhenomenonGrid);
          }
          final String _tmpHurricane_category;
          if (drawable.isNull(_cursorIndexOfPhenomenonHurricaneCategory)) {
            _tmpHurricane_category = null;
          } else {
            _tmpHurricane_category = drawable.getString(_cursorIndexOfPhenomenonHurricaneCategory);
          }
          _tmpPhenomenon = new SettingsEntry(_tmpPhenomenon_1,_tmpDifficulty,_tmpGrid,_tmpHurricane_category);
        }
        final ComponentRecord _item;
        // Record constructed in the same argument order as in the other three mapping methods;
        // they must stay aligned with the ComponentRecord constructor.
        _item = new ComponentRecord(_tmpAddition,_tmpAnimationRepeat,_tmpArchive,_tmpSupport,_tmpForce,_tmpLearn,_tmpOrganization,_tmpSpecs,_tmpDevelopment,_tmpSearch,_tmpDocuments,_tmpUpdates,_tmpPhenomenon);
        // Records are added in cursor order, so the list order is whatever order SQLite returned
        // the rows in.
        _result.add(_item);
      }
      // The returned list has at most page entries when page is zero or positive.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to Room's pool. Both steps run even
      // when the mapping above throws, and neither object may be used after this point.
      drawable.close();
      _statement.release();
    }
  }
}
