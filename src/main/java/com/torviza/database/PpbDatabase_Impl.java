/*
 * Implements PpbDatabase's DAO getters and Room's open-helper, invalidation and clear hooks.
 * createOpenHelper passes the SQLite factory from the builder's configuration a RoomOpenHelper
 * that delegates schema work to PpbDatabaseCallback. TABLES is shared by the invalidation tracker
 * and clearAllTables. A table missing from it is therefore neither watched nor cleared. Each DAO
 * is built lazily, at most once per database object, with double-checked locking on the database
 * itself.
 */
package com.torviza.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

import app.backup.SlotDao;
import app.bundle.db.BundleDao2;
import app.bundle.db.UnorderedDao;
import app.notify.ScheduleDaoImpl;
import app.sync12.LoadDaoImpl;
import app.sync12.RotationDao;
import app.sync12.TerminationDao;
import app.torlanex.RegistrationDao;
import app.data.component.ComponentDaoImpl;
import app.db.open.PpbDatabaseCallback;
import app.instrument.dao.InstrumentDaoImpl;
import data.dao.OriginalDao;
import database.ElementDao;
import database.OfflineElementDao;
import session.DetectorDao;

/**
 * PpbDatabase's implementation, in the form Room generates: the open helper runs
 * PpbDatabaseCallback, and each DAO is made once, on first use.
 */
public final class PpbDatabase_Impl extends PpbDatabase {
  /**
   * Names the tables for the invalidation tracker and for clearAllTables; a table added to the
   * schema but not listed here would be neither observed for changes nor emptied.
   */
  private static final String[] TABLES = {"element", "instrument", "rotation", "termination",
      "original", "registered", "load", "slot", "offline", "bundles", "unordered", "schedule",
      "backup_enabled", "component", "detector", "staging"};

  /**
   * Volatile, so a DAO assigned inside the synchronized block is seen fully built by threads that
   * read the field without taking the lock.
   */
  private volatile BundleDao2 _bundleDao;
  private volatile UnorderedDao _unorderedDao;
  private volatile OfflineElementDao _offlineDao;
  private volatile DetectorDao _detectorDao;
  private volatile OriginalDao _originalDao;
  private volatile ComponentDaoImpl _componentDao;
  private volatile ElementDao _elementDao;
  private volatile SlotDao _slotDao;
  private volatile ScheduleDaoImpl _scheduleDao;
  private volatile InstrumentDaoImpl _instrumentDao;
  private volatile LoadDaoImpl _loadDao;
  private volatile RegistrationDao _registrationDao;
  private volatile TerminationDao _terminationDao;
  private volatile RotationDao _rotationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The third argument is the schema identity hash that RoomOpenHelper compares with the one
    // stored in the database when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config,
        new PpbDatabaseCallback(this), "35ff1e9351273c69b24ae709d0d876a4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper
        .Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder configuration, so the SQLite implementation is chosen
    // there, not here.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting every table and vacuuming can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if one delete
      // fails, none is.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction even when a delete threw; the full checkpoint writes the
      // write-ahead log back into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already had an
      // outer transaction open and this call was nested in it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The callback lists and hooks that PpbDatabaseCallback reaches through its owner.
  public static List<? extends RoomDatabase.Callback> getCallbacks(PpbDatabase_Impl db) {
    // Each of these accessors returns the same mCallbacks list, the callbacks registered on the
    // database builder.
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacksList(PpbDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbackItems(PpbDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbacks(PpbDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbacksList(PpbDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbackItems(PpbDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbacks(PpbDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbacksList(PpbDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbackItems(PpbDatabase_Impl db) {
    return db.mCallbacks;
  }

  public static void setDatabase(PpbDatabase_Impl db, SupportSQLiteDatabase _db) {
    // Exposes the protected mDatabase field, so the opened SQLite database can be stored on this
    // object from outside the class.
    db.mDatabase = _db;
  }

  public static void initDatabase(PpbDatabase_Impl db, SupportSQLiteDatabase _db) {
    // Hands the opened database to the invalidation tracker, so changes to the tables in TABLES
    // can reach observers.
    db.internalInitInvalidationTracker(_db);
  }

  @Override
  public BundleDao2 bundleDao() {
    // Double-checked locking: the unlocked check keeps later calls cheap, and the second check
    // inside the lock stops two threads that both saw null from building two DAOs.
    if (_bundleDao == null) synchronized (this) { if (_bundleDao == null) _bundleDao = new BundleDao2(this); }
    return _bundleDao;
  }

  @Override
  public UnorderedDao unorderedDao() {
    if (_unorderedDao == null) synchronized (this) { if (_unorderedDao == null) _unorderedDao = new UnorderedDao(this); }
    return _unorderedDao;
  }

  @Override
  public OfflineElementDao offlineDao() {
    if (_offlineDao == null) synchronized (this) { if (_offlineDao == null) _offlineDao = new OfflineElementDao(this); }
    return _offlineDao;
  }

  @Override
  public DetectorDao detectorDao() {
    if (_detectorDao == null) synchronized (this) { if (_detectorDao == null) _detectorDao = new DetectorDao(this); }
    return _detectorDao;
  }

  @Override
  public OriginalDao originalDao() {
    if (_originalDao == null) synchronized (this) { if (_originalDao == null) _originalDao = new OriginalDao(this); }
    return _originalDao;
  }

  @Override
  public ComponentDaoImpl componentDao() {
    if (_componentDao == null) synchronized (this) { if (_componentDao == null) _componentDao = new ComponentDaoImpl(this); }
    return _componentDao;
  }

  @Override
  public ElementDao elementDao() {
    if (_elementDao == null) synchronized (this) { if (_elementDao == null) _elementDao = new ElementDao(this); }
    return _elementDao;
  }

  @Override
  public SlotDao slotDao() {
    if (_slotDao == null) synchronized (this) { if (_slotDao == null) _slotDao = new SlotDao(this); }
    return _slotDao;
  }

  @Override
  public ScheduleDaoImpl scheduleDao() {
    if (_scheduleDao == null) synchronized (this) { if (_scheduleDao == null) _scheduleDao = new ScheduleDaoImpl(this); }
    return _scheduleDao;
  }

  @Override
  public InstrumentDaoImpl instrumentDao() {
    if (_instrumentDao == null) synchronized (this) { if (_instrumentDao == null) _instrumentDao = new InstrumentDaoImpl(this); }
    return _instrumentDao;
  }

  @Override
  public LoadDaoImpl loadDao() {
    if (_loadDao == null) synchronized (this) { if (_loadDao == null) _loadDao = new LoadDaoImpl(this); }
    return _loadDao;
  }

  @Override
  public RegistrationDao registrationDao() {
    if (_registrationDao == null) synchronized (this) { if (_registrationDao == null) _registrationDao = new RegistrationDao(this); }
    return _registrationDao;
  }

  @Override
  public TerminationDao terminationDao() {
    if (_terminationDao == null) synchronized (this) { if (_terminationDao == null) _terminationDao = new TerminationDao(this); }
    return _terminationDao;
  }

  @Override
  public RotationDao rotationDao() {
    // Same pattern as the other getters; every getter locks on this database object, so building
    // one DAO briefly blocks the first call to any other.
    if (_rotationDao == null) synchronized (this) { if (_rotationDao == null) _rotationDao = new RotationDao(this); }
    return _rotationDao;
  }
}
