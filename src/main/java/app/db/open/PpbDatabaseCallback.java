package app.db.open;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torviza.database.PpbDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import v1.c0_2;
import x1.c_2;
import x1.g_2;

/**
 * Creates, drops, opens and checks the schema of the 16 tables of PpbDatabase_Impl: element,
 * instrument, rotation, termination, original, registered, load, slot, offline, bundles,
 * unordered, schedule, backup_enabled, component, detector and staging. The CREATE statements in
 * a, the DROP list in b and the expected tables in g describe one schema. A column, type,
 * nullability or index changed in one place but not in g makes g report a mismatch for that table.
 */
public final class PpbDatabaseCallback extends c0_2.a_2 {
  /**
   * The owner whose callback lists are read in b, c and d, and to which d hands the opened
   * database.
   */
  public final PpbDatabase_Impl database;

  // 40 is the schema version.
  public PpbDatabaseCallback(final PpbDatabase_Impl db) {
    // Keep this number, the statements in a and the expectations in g in step with each other.
    super(40);
    this.database = db;
  }

  // Creates all tables and indices and records the schema identity hash.
  @Override
  public final void a(final SupportSQLiteDatabase _db) {
    // Every CREATE uses IF NOT EXISTS, so running this on a database that already holds a table or
    // index does nothing for it rather than failing. Each table's indices are listed after its
    // CREATE TABLE. An index on a table that does not yet exist fails, so keep that order when
    // moving statements between calls. `addition` is the AUTOINCREMENT primary key and also gets
    // its own non-unique index. The unique index over app, capable and challenges compares the
    // REAL columns by exact value.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `element` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anti_theft` INTEGER NOT NULL, `app` INTEGER NOT NULL, `capable` REAL NOT NULL, `challenges` REAL NOT NULL, `change_color` TEXT NOT NULL, `editor` REAL, `hotspot` REAL, `impaired` REAL, `instance` REAL, `matcher` REAL, `authentication_failure` INTEGER NOT NULL, `archive` TEXT NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_element_addition` ON `element` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_element_app` ON `element` (`app`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_element_app_capable_challenges` ON `element` (`app`, `capable`, `challenges`)");
    // All six columns of the instrument unique index are NOT NULL. So each combination of
    // animation_repeat, staples, administration, business, comparison and sequences can occur in
    // only one row, with no NULL exemption.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `instrument` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `max_delay` TEXT NOT NULL, `clean_ram` TEXT NOT NULL, `phone_speed` TEXT NOT NULL, `os_type` TEXT NOT NULL, `administration` TEXT NOT NULL, `business` TEXT NOT NULL, `staples` TEXT NOT NULL, `comparison` INTEGER NOT NULL, `fonts` TEXT NOT NULL, `functions` INTEGER NOT NULL, `location` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `sequences` TEXT NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_instrument_addition` ON `instrument` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_instrument_archive` ON `instrument` (`archive`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_instrument_animation_repeat_staples_administration_business_comparison_sequences` ON `instrument` (`animation_repeat`, `staples`, `administration`, `business`, `comparison`, `sequences`)");
    // rotation has no unique index besides its primary key, so rows may repeat in every other
    // column. termination is created here, and its indices follow at the start of the next call.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `rotation` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assignment` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `reactor` INTEGER NOT NULL, `archive` TEXT NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_rotation_addition` ON `rotation` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_rotation_archive` ON `rotation` (`archive`)", "CREATE TABLE IF NOT EXISTS `termination` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation_repeat` INTEGER NOT NULL, `authentication_failed` TEXT, `compromise` TEXT, `error_report` INTEGER, `fast` TEXT NOT NULL, `sized` INTEGER, `surveillance` INTEGER NOT NULL, `probed` INTEGER NOT NULL, `restrictions` INTEGER NOT NULL, `typed` TEXT, `authentication_failure` INTEGER NOT NULL, `archive` TEXT NOT NULL)");
    // The unique index on termination includes the nullable columns authentication_failed,
    // compromise and error_report. SQLite treats NULLs as distinct in a UNIQUE index. So two rows
    // with equal fast, probed and surveillance and NULL in all three nullable columns both insert
    // without a constraint error.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_termination_addition` ON `termination` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_termination_probed` ON `termination` (`probed`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_termination_fast_probed_surveillance_authentication_failed_compromise_error_report` ON `termination` (`fast`, `probed`, `surveillance`, `authentication_failed`, `compromise`, `error_report`)", "CREATE TABLE IF NOT EXISTS `original` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collect` TEXT, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `collected` INTEGER, `max_delay` TEXT NOT NULL, `editable` INTEGER, `killing_tasks` INTEGER)");
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_original_addition` ON `original` (`addition`)", "CREATE TABLE IF NOT EXISTS `registered` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attain` TEXT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL, `revision` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_registered_addition` ON `registered` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_registered_archive` ON `registered` (`archive`)");
    // registered is unique on auth_token, attain and attribute, all NOT NULL, so the rule holds
    // for every row. load is created here, and its indices follow.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_registered_animation_repeat` ON `registered` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_registered_auth_token_attain_attribute` ON `registered` (`auth_token`, `attain`, `attribute`)", "CREATE TABLE IF NOT EXISTS `load` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `sleeping` TEXT, `duration` TEXT, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_load_addition` ON `load` (`addition`)");
    // The unique index on load includes the nullable duration and sleeping columns. A row with
    // auth_token 5, attribute "x" and NULL duration can therefore appear any number of times,
    // because SQLite never counts NULLs as equal in a UNIQUE index. Rows with the same non-NULL
    // values for all four columns are rejected.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_load_archive` ON `load` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_load_animation_repeat` ON `load` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_load_auth_token_attribute_duration_sleeping` ON `load` (`auth_token`, `attribute`, `duration`, `sleeping`)", "CREATE TABLE IF NOT EXISTS `slot` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `archive` TEXT NOT NULL, `details` TEXT NOT NULL, `entropy` INTEGER, `promotion` INTEGER, `reconnect` INTEGER, `safe_browsing` TEXT, `uncompressed` TEXT, `animation_repeat` INTEGER NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)");
    // The slot unique index covers the nullable promotion, entropy, safe_browsing and uncompressed
    // columns, so rows that differ only by NULLs there are not duplicates to SQLite. The nullable
    // reconnect is not part of the index at all. Two rows that differ only in reconnect collide
    // when the indexed columns are equal and non-NULL.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_slot_addition` ON `slot` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_slot_archive` ON `slot` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_slot_animation_repeat` ON `slot` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_slot_auth_token_details_promotion_entropy_safe_browsing_uncompressed` ON `slot` (`auth_token`, `details`, `promotion`, `entropy`, `safe_browsing`, `uncompressed`)");
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `offline` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_offline_addition` ON `offline` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_offline_archive` ON `offline` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_offline_animation_repeat` ON `offline` (`animation_repeat`)");
    // offline is unique on auth_token, attribute and timestamp, all NOT NULL. Two rows for the
    // same auth_token and attribute must differ in timestamp.
    SchemaExecutor.execAll(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_offline_auth_token_attribute_timestamp` ON `offline` (`auth_token`, `attribute`, `timestamp`)", "CREATE TABLE IF NOT EXISTS `bundles` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `archive` TEXT NOT NULL, `permission` TEXT NOT NULL, `prevalence` TEXT NOT NULL, `animation_repeat` INTEGER NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL, `user_friendly` TEXT)", "CREATE INDEX IF NOT EXISTS `index_bundles_addition` ON `bundles` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_bundles_archive` ON `bundles` (`archive`)");
    // bundles is unique on five columns, and only user_friendly among them is nullable. A NULL
    // user_friendly lets otherwise identical rows coexist. A non-NULL user_friendly makes the
    // five-column combination strict.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_bundles_animation_repeat` ON `bundles` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_bundles_auth_token_attribute_permission_prevalence_user_friendly` ON `bundles` (`auth_token`, `attribute`, `permission`, `prevalence`, `user_friendly`)", "CREATE TABLE IF NOT EXISTS `unordered` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_unordered_addition` ON `unordered` (`addition`)");
    // unordered allows at most one row per auth_token and attribute pair. Both columns are NOT
    // NULL.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_unordered_archive` ON `unordered` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_unordered_animation_repeat` ON `unordered` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_unordered_auth_token_attribute` ON `unordered` (`auth_token`, `attribute`)", "CREATE TABLE IF NOT EXISTS `schedule` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latency` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `detailed` INTEGER NOT NULL, `staples` TEXT, `secure` TEXT, `archive` TEXT NOT NULL)");
    // schedule is the only table here, besides staging, where the index on animation_repeat alone
    // is UNIQUE. Each animation_repeat value may occur in at most one schedule row. A second
    // insert with the same value fails with a constraint error.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_schedule_addition` ON `schedule` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_schedule_archive` ON `schedule` (`archive`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_schedule_animation_repeat` ON `schedule` (`animation_repeat`)", "CREATE TABLE IF NOT EXISTS `backup_enabled` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thermometer` INTEGER NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)");
    // backup_enabled is unique on auth_token, thermometer and attribute, all NOT NULL.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_backup_enabled_addition` ON `backup_enabled` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_backup_enabled_archive` ON `backup_enabled` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_backup_enabled_animation_repeat` ON `backup_enabled` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_backup_enabled_auth_token_thermometer_attribute` ON `backup_enabled` (`auth_token`, `thermometer`, `attribute`)");
    // component has 88 columns but only the non-unique index on addition. Apart from the primary
    // key, nothing stops two rows from holding identical values. detector is created in the same
    // call and is unique on auth_token and attribute.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `component` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `supportrestful` TEXT NOT NULL, `supportshow_confirmation` TEXT NOT NULL, `forcescrambler` INTEGER NOT NULL, `learnscrambler` INTEGER NOT NULL, `learncalendar` INTEGER NOT NULL, `learnstorm_areas` TEXT, `learnsticky` INTEGER NOT NULL, `organizationscrambler` INTEGER NOT NULL, `organizationclip_art` INTEGER NOT NULL, `organizationhorizontal` INTEGER NOT NULL, `organizationintercepted` INTEGER NOT NULL, `organizationmax_duration` INTEGER NOT NULL, `organizationpermissive` INTEGER NOT NULL, `organizationpurchase` INTEGER NOT NULL, `organizationredeem` INTEGER NOT NULL, `organizationtrace` INTEGER NOT NULL, `organizationunfinished` TEXT NOT NULL, `organizationappId` TEXT NOT NULL, `specsscrambler` INTEGER NOT NULL, `specssticky` INTEGER NOT NULL, `specsencode` INTEGER NOT NULL, `specsaddressed` INTEGER NOT NULL, `specsinsight` INTEGER NOT NULL, `specsmobile_data` INTEGER NOT NULL, `specsparcel` REAL NOT NULL, `specspermission_type` INTEGER NOT NULL, `specsphoto` INTEGER NOT NULL, `specsrewards` INTEGER NOT NULL, `specsscheduler` INTEGER, `specsshop` INTEGER, `specstypeface` INTEGER NOT NULL, `specsunlink` REAL NOT NULL, `specscultural` INTEGER NOT NULL, `specsimpact` REAL NOT NULL, `specsmiles_per_hour` INTEGER NOT NULL, `specsseasonal` INTEGER NOT NULL, `specssubtropics` INTEGER NOT NULL, `specshourly_details` INTEGER NOT NULL, `specspurposes` INTEGER NOT NULL, `specstonight` INTEGER NOT NULL, `specstropical_rainfall` INTEGER NOT NULL, `developmentscrambler` INTEGER NOT NULL, `developmentacknowledged` INTEGER NOT NULL, `developmentbackup_settings` INTEGER NOT NULL, `developmentdetermined` INTEGER NOT NULL, `developmentdevelopments` INTEGER NOT NULL, `developmentdistance` INTEGER NOT NULL, `developmentevaluated` INTEGER NOT NULL, `developmentis_stopped` INTEGER NOT NULL, `developmentmatches` INTEGER NOT NULL, `developmentrisky` INTEGER NOT NULL, `developmentrollouts` REAL NOT NULL, `developmentsafegaurd` INTEGER NOT NULL, `developmentslow_running` TEXT NOT NULL, `developmentfeels_like_temperature` INTEGER NOT NULL, `searchscrambler` INTEGER NOT NULL, `searchmaps` INTEGER NOT NULL, `searchrestoration` INTEGER NOT NULL, `searchrules` INTEGER NOT NULL, `searchtile` INTEGER NOT NULL, `searchunconfirmed` INTEGER NOT NULL, `documentsscrambler` INTEGER NOT NULL, `documentscomplete` INTEGER NOT NULL, `documentsintents` INTEGER NOT NULL, `updatesscrambler` INTEGER NOT NULL, `updatesrebooted` INTEGER NOT NULL, `updatesrecord` INTEGER NOT NULL, `updatesbattery_level` INTEGER NOT NULL, `updatesdeleted` INTEGER NOT NULL, `updatesextend_battery` INTEGER NOT NULL, `updatesframework` INTEGER NOT NULL, `updateslegal_terms` INTEGER NOT NULL, `updatesmembers` INTEGER NOT NULL, `updatesmigrated` INTEGER NOT NULL, `updatesnetwork_type` INTEGER NOT NULL, `updatespresence` INTEGER NOT NULL, `updatespresented` INTEGER NOT NULL, `updatessign_in_screen` INTEGER NOT NULL, `updatesskip_downloaded` INTEGER NOT NULL, `updatestimed` INTEGER NOT NULL, `updatesweekly_forecast` INTEGER NOT NULL, `phenomenonscrambler` INTEGER, `phenomenondifficulty` TEXT, `phenomenongrid` TEXT, `phenomenonhurricane_category` TEXT)", "CREATE INDEX IF NOT EXISTS `index_component_addition` ON `component` (`addition`)", "CREATE TABLE IF NOT EXISTS `detector` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL, `air_pressure` TEXT NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_detector_addition` ON `detector` (`addition`)");
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_detector_archive` ON `detector` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_detector_animation_repeat` ON `detector` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_detector_auth_token_attribute` ON `detector` (`auth_token`, `attribute`)", "CREATE TABLE IF NOT EXISTS `staging` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `limited` INTEGER NOT NULL, `battery_drained` TEXT NOT NULL, `instant` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL)");
    // staging, like schedule, allows one row per animation_repeat value through a UNIQUE
    // single-column index. room_master_table is created last, and only here. It has no matching
    // DROP in b and no check in g.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_staging_addition` ON `staging` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_staging_archive` ON `staging` (`archive`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_staging_animation_repeat` ON `staging` (`animation_repeat`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row in room_master_table.
    // Running this again overwrites that row instead of failing on the INTEGER PRIMARY KEY. The
    // identity_hash text is written exactly as given.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35ff1e9351273c69b24ae709d0d876a4')");
  }

  // Drops all tables and notifies the registered callbacks.
  @Override
  public final void b(final SupportSQLiteDatabase _db) {
    // Only the 16 tables are dropped. Their indices go with them in SQLite. room_master_table
    // stays. IF EXISTS lets this run on a database where some tables were never created.
    SchemaExecutor.execAll(_db, "DROP TABLE IF EXISTS `element`", "DROP TABLE IF EXISTS `instrument`", "DROP TABLE IF EXISTS `rotation`", "DROP TABLE IF EXISTS `termination`");
    SchemaExecutor.execAll(_db, "DROP TABLE IF EXISTS `original`", "DROP TABLE IF EXISTS `registered`", "DROP TABLE IF EXISTS `load`", "DROP TABLE IF EXISTS `slot`");
    SchemaExecutor.execAll(_db, "DROP TABLE IF EXISTS `offline`", "DROP TABLE IF EXISTS `bundles`", "DROP TABLE IF EXISTS `unordered`", "DROP TABLE IF EXISTS `schedule`");
    SchemaExecutor.execAll(_db, "DROP TABLE IF EXISTS `backup_enabled`", "DROP TABLE IF EXISTS `component`", "DROP TABLE IF EXISTS `detector`", "DROP TABLE IF EXISTS `staging`");
    // A null result means nothing is notified. The size is taken from getCallbacksList, and the
    // items are taken from getCallbackItems.
    if (PpbDatabase_Impl.getCallbacks(this.database) != null) {
      // The size is read once before the loop. Callbacks are notified in list order.
      for (int i = 0, _size = PpbDatabase_Impl.getCallbacksList(this.database).size(); i < _size; i++) {
        PpbDatabase_Impl.getCallbackItems(this.database).get(i).b(_db);
      }
    }
  }

  // Notifies the registered callbacks that the database was created.
  @Override
  public final void c(final SupportSQLiteDatabase _db) {
    // Same pattern as in b. Each item gets a(_db), and a null result skips notification.
    if (PpbDatabase_Impl.getCreateCallbacks(this.database) != null) {
      for (int i = 0, _size = PpbDatabase_Impl.getCreateCallbacksList(this.database).size(); i < _size; i++) {
        PpbDatabase_Impl.getCreateCallbackItems(this.database).get(i).a(_db);
      }
    }
  }

  // Hands the opened database to the owner and notifies the registered callbacks.
  @Override
  public final void d(final SupportSQLiteDatabase _db) {
    // The order is fixed. The owner receives _db first, then initDatabase runs, then the open
    // callbacks. Each open callback therefore runs after both owner steps on the same _db.
    PpbDatabase_Impl.setDatabase(this.database, _db);
    PpbDatabase_Impl.initDatabase(this.database, _db);
    if (PpbDatabase_Impl.getOpenCallbacks(this.database) != null) {
      for (int i = 0, _size = PpbDatabase_Impl.getOpenCallbacksList(this.database).size(); i < _size; i++) {
        PpbDatabase_Impl.getOpenCallbackItems(this.database).get(i).c(_db);
      }
    }
  }

  @Override
  public final void e(final SupportSQLiteDatabase _db) {
  }

  @Override
  public final void f(final SupportSQLiteDatabase _db) {
    c_2.a(_db);
  }

  // Checks every table of the opened database against the expected schema.
  @Override
  public final c0_2.b_2 g(final SupportSQLiteDatabase _db) {
    // Each table block below follows one pattern. It builds the expected columns, an empty foreign
    // key set and the expected indices. It reads the table named in the string from _db through
    // g_2.a and compares the two with equals. The map capacity equals the table's column count,
    // here 13. The boolean is true exactly where the CREATE statement says NOT NULL. For example,
    // editor is declared REAL without NOT NULL and is passed false. The fourth argument is 1 only
    // for addition, the PRIMARY KEY column, and 0 for every other column.
    final HashMap<String, g_2.a_2> _columnsElement = new HashMap<String, g_2.a_2>(13);
    _columnsElement.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsElement.put("anti_theft", new g_2.a_2("anti_theft", "INTEGER", true, 0, null, 1));
    _columnsElement.put("app", new g_2.a_2("app", "INTEGER", true, 0, null, 1));
    _columnsElement.put("capable", new g_2.a_2("capable", "REAL", true, 0, null, 1));
    _columnsElement.put("challenges", new g_2.a_2("challenges", "REAL", true, 0, null, 1));
    _columnsElement.put("change_color", new g_2.a_2("change_color", "TEXT", true, 0, null, 1));
    _columnsElement.put("editor", new g_2.a_2("editor", "REAL", false, 0, null, 1));
    _columnsElement.put("hotspot", new g_2.a_2("hotspot", "REAL", false, 0, null, 1));
    _columnsElement.put("impaired", new g_2.a_2("impaired", "REAL", false, 0, null, 1));
    _columnsElement.put("instance", new g_2.a_2("instance", "REAL", false, 0, null, 1));
    _columnsElement.put("matcher", new g_2.a_2("matcher", "REAL", false, 0, null, 1));
    _columnsElement.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsElement.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    // No table declares a foreign key, so every foreign key set is empty. Adding a REFERENCES
    // clause to a CREATE statement would need a matching entry here.
    final HashSet _foreignKeysElement = new HashSet(0);
    final HashSet<g_2.d_2> _indicesElement = new HashSet<g_2.d_2>(3);
    // The boolean is true only for indices created with CREATE UNIQUE INDEX in a. The column list
    // is written in the same order as in the CREATE INDEX statement.
    _indicesElement.add(new g_2.d_2("index_element_addition", false, Arrays.asList("addition")));
    _indicesElement.add(new g_2.d_2("index_element_app", false, Arrays.asList("app")));
    _indicesElement.add(new g_2.d_2("index_element_app_capable_challenges", true, Arrays.asList("app", "capable", "challenges")));
    final g_2 _infoElement = new g_2("element", _columnsElement, _foreignKeysElement, _indicesElement);
    final g_2 _existingElement = g_2.a(_db, "element");
    // The first table that differs ends the check with false. Tables after it are not compared, so
    // the message only ever names one table. The message holds the table name, then the expected
    // and the found description.
    if (!_infoElement.equals(_existingElement)) {
      // The text in parentheses is part of the message only. It is not compared.
      return new c0_2.b_2(false, "element(com.torviza.Element).\n"
              + " Expected:\n" + _infoElement + "\n"
              + " Found:\n" + _existingElement);
    }
    final HashMap<String, g_2.a_2> _columnsInstrument = new HashMap<String, g_2.a_2>(15);
    _columnsInstrument.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsInstrument.put("max_delay", new g_2.a_2("max_delay", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("clean_ram", new g_2.a_2("clean_ram", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("phone_speed", new g_2.a_2("phone_speed", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("os_type", new g_2.a_2("os_type", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("administration", new g_2.a_2("administration", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("business", new g_2.a_2("business", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("staples", new g_2.a_2("staples", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("comparison", new g_2.a_2("comparison", "INTEGER", true, 0, null, 1));
    _columnsInstrument.put("fonts", new g_2.a_2("fonts", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("functions", new g_2.a_2("functions", "INTEGER", true, 0, null, 1));
    _columnsInstrument.put("location", new g_2.a_2("location", "INTEGER", true, 0, null, 1));
    _columnsInstrument.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsInstrument.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("sequences", new g_2.a_2("sequences", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysInstrument = new HashSet(0);
    final HashSet<g_2.d_2> _indicesInstrument = new HashSet<g_2.d_2>(3);
    _indicesInstrument.add(new g_2.d_2("index_instrument_addition", false, Arrays.asList("addition")));
    _indicesInstrument.add(new g_2.d_2("index_instrument_archive", false, Arrays.asList("archive")));
    _indicesInstrument.add(new g_2.d_2("index_instrument_animation_repeat_staples_administration_business_comparison_sequences", true, Arrays.asList("animation_repeat", "staples", "administration", "business", "comparison", "sequences")));
    final g_2 _infoInstrument = new g_2("instrument", _columnsInstrument, _foreignKeysInstrument, _indicesInstrument);
    final g_2 _existingInstrument = g_2.a(_db, "instrument");
    if (!_infoInstrument.equals(_existingInstrument)) {
      return new c0_2.b_2(false, "instrument(com.torviza.Instrument).\n"
              + " Expected:\n" + _infoInstrument + "\n"
              + " Found:\n" + _existingInstrument);
    }
    final HashMap<String, g_2.a_2> _columnsRotation = new HashMap<String, g_2.a_2>(5);
    _columnsRotation.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsRotation.put("assignment", new g_2.a_2("assignment", "INTEGER", true, 0, null, 1));
    _columnsRotation.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsRotation.put("reactor", new g_2.a_2("reactor", "INTEGER", true, 0, null, 1));
    _columnsRotation.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysRotation = new HashSet(0);
    final HashSet<g_2.d_2> _indicesRotation = new HashSet<g_2.d_2>(2);
    _indicesRotation.add(new g_2.d_2("index_rotation_addition", false, Arrays.asList("addition")));
    _indicesRotation.add(new g_2.d_2("index_rotation_archive", false, Arrays.asList("archive")));
    final g_2 _infoRotation = new g_2("rotation", _columnsRotation, _foreignKeysRotation, _indicesRotation);
    final g_2 _existingRotation = g_2.a(_db, "rotation");
    if (!_infoRotation.equals(_existingRotation)) {
      return new c0_2.b_2(false, "rotation(com.torviza.Rotation).\n"
              + " Expected:\n" + _infoRotation + "\n"
              + " Found:\n" + _existingRotation);
    }
    final HashMap<String, g_2.a_2> _columnsTermination = new HashMap<String, g_2.a_2>(13);
    _columnsTermination.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsTermination.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("authentication_failed", new g_2.a_2("authentication_failed", "TEXT", false, 0, null, 1));
    _columnsTermination.put("compromise", new g_2.a_2("compromise", "TEXT", false, 0, null, 1));
    _columnsTermination.put("error_report", new g_2.a_2("error_report", "INTEGER", false, 0, null, 1));
    _columnsTermination.put("fast", new g_2.a_2("fast", "TEXT", true, 0, null, 1));
    _columnsTermination.put("sized", new g_2.a_2("sized", "INTEGER", false, 0, null, 1));
    _columnsTermination.put("surveillance", new g_2.a_2("surveillance", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("probed", new g_2.a_2("probed", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("restrictions", new g_2.a_2("restrictions", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("typed", new g_2.a_2("typed", "TEXT", false, 0, null, 1));
    _columnsTermination.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysTermination = new HashSet(0);
    final HashSet<g_2.d_2> _indicesTermination = new HashSet<g_2.d_2>(3);
    _indicesTermination.add(new g_2.d_2("index_termination_addition", false, Arrays.asList("addition")));
    _indicesTermination.add(new g_2.d_2("index_termination_probed", false, Arrays.asList("probed")));
    _indicesTermination.add(new g_2.d_2("index_termination_fast_probed_surveillance_authentication_failed_compromise_error_report", true, Arrays.asList("fast", "probed", "surveillance", "authentication_failed", "compromise", "error_report")));
    final g_2 _infoTermination = new g_2("termination", _columnsTermination, _foreignKeysTermination, _indicesTermination);
    final g_2 _existingTermination = g_2.a(_db, "termination");
    if (!_infoTermination.equals(_existingTermination)) {
      return new c0_2.b_2(false, "termination(com.torviza.Termination).\n"
              + " Expected:\n" + _infoTermination + "\n"
              + " Found:\n" + _existingTermination);
    }
    final HashMap<String, g_2.a_2> _columnsOriginal = new HashMap<String, g_2.a_2>(8);
    _columnsOriginal.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsOriginal.put("collect", new g_2.a_2("collect", "TEXT", false, 0, null, 1));
    _columnsOriginal.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsOriginal.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsOriginal.put("collected", new g_2.a_2("collected", "INTEGER", false, 0, null, 1));
    _columnsOriginal.put("max_delay", new g_2.a_2("max_delay", "TEXT", true, 0, null, 1));
    _columnsOriginal.put("editable", new g_2.a_2("editable", "INTEGER", false, 0, null, 1));
    _columnsOriginal.put("killing_tasks", new g_2.a_2("killing_tasks", "INTEGER", false, 0, null, 1));
    final HashSet _foreignKeysOriginal = new HashSet(0);
    final HashSet<g_2.d_2> _indicesOriginal = new HashSet<g_2.d_2>(1);
    _indicesOriginal.add(new g_2.d_2("index_original_addition", false, Arrays.asList("addition")));
    final g_2 _infoOriginal = new g_2("original", _columnsOriginal, _foreignKeysOriginal, _indicesOriginal);
    final g_2 _existingOriginal = g_2.a(_db, "original");
    if (!_infoOriginal.equals(_existingOriginal)) {
      return new c0_2.b_2(false, "original(com.torviza.Original).\n"
              + " Expected:\n" + _infoOriginal + "\n"
              + " Found:\n" + _existingOriginal);
    }
    final HashMap<String, g_2.a_2> _columnsRegistered = new HashMap<String, g_2.a_2>(9);
    _columnsRegistered.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsRegistered.put("attain", new g_2.a_2("attain", "TEXT", true, 0, null, 1));
    _columnsRegistered.put("attribute", new g_2.a_2("attribute", "TEXT", true, 0, null, 1));
    _columnsRegistered.put("auth_token", new g_2.a_2("auth_token", "INTEGER", true, 0, null, 1));
    _columnsRegistered.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsRegistered.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsRegistered.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsRegistered.put("battery_background", new g_2.a_2("battery_background", "INTEGER", true, 0, null, 1));
    _columnsRegistered.put("revision", new g_2.a_2("revision", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysRegistered = new HashSet(0);
    final HashSet<g_2.d_2> _indicesRegistered = new HashSet<g_2.d_2>(4);
    _indicesRegistered.add(new g_2.d_2("index_registered_addition", false, Arrays.asList("addition")));
    _indicesRegistered.add(new g_2.d_2("index_registered_archive", false, Arrays.asList("archive")));
    _indicesRegistered.add(new g_2.d_2("index_registered_animation_repeat", false, Arrays.asList("animation_repeat")));
    _indicesRegistered.add(new g_2.d_2("index_registered_auth_token_attain_attribute", true, Arrays.asList("auth_token", "attain", "attribute")));
    final g_2 _infoRegistered = new g_2("registered", _columnsRegistered, _foreignKeysRegistered, _indicesRegistered);
    final g_2 _existingRegistered = g_2.a(_db, "registered");
    if (!_infoRegistered.equals(_existingRegistered)) {
      return new c0_2.b_2(false, "registered(com.torviza.Registered).\n"
              + " Expected:\n" + _infoRegistered + "\n"
              + " Found:\n" + _existingRegistered);
    }
    final HashMap<String, g_2.a_2> _columnsLoad = new HashMap<String, g_2.a_2>(9);
    _columnsLoad.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsLoad.put("attribute", new g_2.a_2("attribute", "TEXT", true, 0, null, 1));
    _columnsLoad.put("auth_token", new g_2.a_2("auth_token", "INTEGER", true, 0, null, 1));
    _columnsLoad.put("sleeping", new g_2.a_2("sleeping", "TEXT", false, 0, null, 1));
    _columnsLoad.put("duration", new g_2.a_2("duration", "TEXT", false, 0, null, 1));
    _columnsLoad.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsLoad.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsLoad.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsLoad.put("battery_background", new g_2.a_2("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysLoad = new HashSet(0);
    final HashSet<g_2.d_2> _indicesLoad = new HashSet<g_2.d_2>(4);
    _indicesLoad.add(new g_2.d_2("index_load_addition", false, Arrays.asList("addition")));
    _indicesLoad.add(new g_2.d_2("index_load_archive", false, Arrays.asList("archive")));
    _indicesLoad.add(new g_2.d_2("index_load_animation_repeat", false, Arrays.asList("animation_repeat")));
    _indicesLoad.add(new g_2.d_2("index_load_auth_token_attribute_duration_sleeping", true, Arrays.asList("auth_token", "attribute", "duration", "sleeping")));
    final g_2 _infoLoad = new g_2("load", _columnsLoad, _foreignKeysLoad, _indicesLoad);
    final g_2 _existingLoad = g_2.a(_db, "load");
    if (!_infoLoad.equals(_existingLoad)) {
      return new c0_2.b_2(false, "load(com.torviza.Load).\n"
              + " Expected:\n" + _infoLoad + "\n"
              + " Found:\n" + _existingLoad);
    }
    final HashMap<String, g_2.a_2> _columnsSlot = new HashMap<String, g_2.a_2>(13);
    _columnsSlot.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsSlot.put("attribute", new g_2.a_2("attribute", "TEXT", true, 0, null, 1));
    _columnsSlot.put("auth_token", new g_2.a_2("auth_token", "INTEGER", true, 0, null, 1));
    _columnsSlot.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsSlot.put("details", new g_2.a_2("details", "TEXT", true, 0, null, 1));
    _columnsSlot.put("entropy", new g_2.a_2("entropy", "INTEGER", false, 0, null, 1));
    _columnsSlot.put("promotion", new g_2.a_2("promotion", "INTEGER", false, 0, null, 1));
    _columnsSlot.put("reconnect", new g_2.a_2("reconnect", "INTEGER", false, 0, null, 1));
    _columnsSlot.put("safe_browsing", new g_2.a_2("safe_browsing", "TEXT", false, 0, null, 1));
    _columnsSlot.put("uncompressed", new g_2.a_2("uncompressed", "TEXT", false, 0, null, 1));
    _columnsSlot.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsSlot.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsSlot.put("battery_background", new g_2.a_2("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysSlot = new HashSet(0);
    final HashSet<g_2.d_2> _indicesSlot = new HashSet<g_2.d_2>(4);
    _indicesSlot.add(new g_2.d_2("index_slot_addition", false, Arrays.asList("addition")));
    _indicesSlot.add(new g_2.d_2("index_slot_archive", false, Arrays.asList("archive")));
    _indicesSlot.add(new g_2.d_2("index_slot_animation_repeat", false, Arrays.asList("animation_repeat")));
    _indicesSlot.add(new g_2.d_2("index_slot_auth_token_details_promotion_entropy_safe_browsing_uncompressed", true, Arrays.asList("auth_token", "details", "promotion", "entropy", "safe_browsing", "uncompressed")));
    final g_2 _infoSlot = new g_2("slot", _columnsSlot, _foreignKeysSlot, _indicesSlot);
    final g_2 _existingSlot = g_2.a(_db, "slot");
    if (!_infoSlot.equals(_existingSlot)) {
      return new c0_2.b_2(false, "slot(com.torviza.Slot).\n"
              + " Expected:\n" + _infoSlot + "\n"
              + " Found:\n" + _existingSlot);
    }
    final HashMap<String, g_2.a_2> _columnsOffline = new HashMap<String, g_2.a_2>(8);
    _columnsOffline.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsOffline.put("attribute", new g_2.a_2("attribute", "TEXT", true, 0, null, 1));
    _columnsOffline.put("auth_token", new g_2.a_2("auth_token", "INTEGER", true, 0, null, 1));
    _columnsOffline.put("timestamp", new g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
    _columnsOffline.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsOffline.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsOffline.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsOffline.put("battery_background", new g_2.a_2("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysOffline = new HashSet(0);
    final HashSet<g_2.d_2> _indicesOffline = new HashSet<g_2.d_2>(4);
    _indicesOffline.add(new g_2.d_2("index_offline_addition", false, Arrays.asList("addition")));
    _indicesOffline.add(new g_2.d_2("index_offline_archive", false, Arrays.asList("archive")));
    _indicesOffline.add(new g_2.d_2("index_offline_animation_repeat", false, Arrays.asList("animation_repeat")));
    _indicesOffline.add(new g_2.d_2("index_offline_auth_token_attribute_timestamp", true, Arrays.asList("auth_token", "attribute", "timestamp")));
    final g_2 _infoOffline = new g_2("offline", _columnsOffline, _foreignKeysOffline, _indicesOffline);
    final g_2 _existingOffline = g_2.a(_db, "offline");
    if (!_infoOffline.equals(_existingOffline)) {
      return new c0_2.b_2(false, "offline(com.torviza.Offline).\n"
              + " Expected:\n" + _infoOffline + "\n"
              + " Found:\n" + _existingOffline);
    }
    final HashMap<String, g_2.a_2> _columnsBundles = new HashMap<String, g_2.a_2>(10);
    _columnsBundles.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsBundles.put("attribute", new g_2.a_2("attribute", "TEXT", true, 0, null, 1));
    _columnsBundles.put("auth_token", new g_2.a_2("auth_token", "INTEGER", true, 0, null, 1));
    _columnsBundles.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsBundles.put("permission", new g_2.a_2("permission", "TEXT", true, 0, null, 1));
    _columnsBundles.put("prevalence", new g_2.a_2("prevalence", "TEXT", true, 0, null, 1));
    _columnsBundles.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsBundles.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsBundles.put("battery_background", new g_2.a_2("battery_background", "INTEGER", true, 0, null, 1));
    _columnsBundles.put("user_friendly", new g_2.a_2("user_friendly", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysBundles = new HashSet(0);
    final HashSet<g_2.d_2> _indicesBundles = new HashSet<g_2.d_2>(4);
    _indicesBundles.add(new g_2.d_2("index_bundles_addition", false, Arrays.asList("addition")));
    _indicesBundles.add(new g_2.d_2("index_bundles_archive", false, Arrays.asList("archive")));
    _indicesBundles.add(new g_2.d_2("index_bundles_animation_repeat", false, Arrays.asList("animation_repeat")));
    _indicesBundles.add(new g_2.d_2("index_bundles_auth_token_attribute_permission_prevalence_user_friendly", true, Arrays.asList("auth_token", "attribute", "permission", "prevalence", "user_friendly")));
    final g_2 _infoBundles = new g_2("bundles", _columnsBundles, _foreignKeysBundles, _indicesBundles);
    final g_2 _existingBundles = g_2.a(_db, "bundles");
    if (!_infoBundles.equals(_existingBundles)) {
      return new c0_2.b_2(false, "bundles(com.torviza.Bundles).\n"
              + " Expected:\n" + _infoBundles + "\n"
              + " Found:\n" + _existingBundles);
    }
    final HashMap<String, g_2.a_2> _columnsUnordered = new HashMap<String, g_2.a_2>(7);
    _columnsUnordered.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsUnordered.put("attribute", new g_2.a_2("attribute", "TEXT", true, 0, null, 1));
    _columnsUnordered.put("auth_token", new g_2.a_2("auth_token", "INTEGER", true, 0, null, 1));
    _columnsUnordered.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsUnordered.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsUnordered.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsUnordered.put("battery_background", new g_2.a_2("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysUnordered = new HashSet(0);
    final HashSet<g_2.d_2> _indicesUnordered = new HashSet<g_2.d_2>(4);
    _indicesUnordered.add(new g_2.d_2("index_unordered_addition", false, Arrays.asList("addition")));
    _indicesUnordered.add(new g_2.d_2("index_unordered_archive", false, Arrays.asList("archive")));
    _indicesUnordered.add(new g_2.d_2("index_unordered_animation_repeat", false, Arrays.asList("animation_repeat")));
    _indicesUnordered.add(new g_2.d_2("index_unordered_auth_token_attribute", true, Arrays.asList("auth_token", "attribute")));
    final g_2 _infoUnordered = new g_2("unordered", _columnsUnordered, _foreignKeysUnordered, _indicesUnordered);
    final g_2 _existingUnordered = g_2.a(_db, "unordered");
    if (!_infoUnordered.equals(_existingUnordered)) {
      return new c0_2.b_2(false, "unordered(com.torviza.Unordered).\n"
              + " Expected:\n" + _infoUnordered + "\n"
              + " Found:\n" + _existingUnordered);
    }
    final HashMap<String, g_2.a_2> _columnsSchedule = new HashMap<String, g_2.a_2>(7);
    _columnsSchedule.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsSchedule.put("latency", new g_2.a_2("latency", "INTEGER", true, 0, null, 1));
    _columnsSchedule.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsSchedule.put("detailed", new g_2.a_2("detailed", "INTEGER", true, 0, null, 1));
    _columnsSchedule.put("staples", new g_2.a_2("staples", "TEXT", false, 0, null, 1));
    _columnsSchedule.put("secure", new g_2.a_2("secure", "TEXT", false, 0, null, 1));
    _columnsSchedule.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysSchedule = new HashSet(0);
    final HashSet<g_2.d_2> _indicesSchedule = new HashSet<g_2.d_2>(3);
    _indicesSchedule.add(new g_2.d_2("index_schedule_addition", false, Arrays.asList("addition")));
    _indicesSchedule.add(new g_2.d_2("index_schedule_archive", false, Arrays.asList("archive")));
    // true marks index_schedule_animation_repeat as unique, mirroring its CREATE UNIQUE INDEX in
    // a.
    _indicesSchedule.add(new g_2.d_2("index_schedule_animation_repeat", true, Arrays.asList("animation_repeat")));
    final g_2 _infoSchedule = new g_2("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
    final g_2 _existingSchedule = g_2.a(_db, "schedule");
    if (!_infoSchedule.equals(_existingSchedule)) {
      return new c0_2.b_2(false, "schedule(com.torviza.Schedule).\n"
              + " Expected:\n" + _infoSchedule + "\n"
              + " Found:\n" + _existingSchedule);
    }
    final HashMap<String, g_2.a_2> _columnsBackupEnabled = new HashMap<String, g_2.a_2>(8);
    _columnsBackupEnabled.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsBackupEnabled.put("thermometer", new g_2.a_2("thermometer", "INTEGER", true, 0, null, 1));
    _columnsBackupEnabled.put("attribute", new g_2.a_2("attribute", "TEXT", true, 0, null, 1));
    _columnsBackupEnabled.put("auth_token", new g_2.a_2("auth_token", "INTEGER", true, 0, null, 1));
    _columnsBackupEnabled.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsBackupEnabled.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsBackupEnabled.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsBackupEnabled.put("battery_background", new g_2.a_2("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysBackupEnabled = new HashSet(0);
    final HashSet<g_2.d_2> _indicesBackupEnabled = new HashSet<g_2.d_2>(4);
    _indicesBackupEnabled.add(new g_2.d_2("index_backup_enabled_addition", false, Arrays.asList("addition")));
    _indicesBackupEnabled.add(new g_2.d_2("index_backup_enabled_archive", false, Arrays.asList("archive")));
    _indicesBackupEnabled.add(new g_2.d_2("index_backup_enabled_animation_repeat", false, Arrays.asList("animation_repeat")));
    _indicesBackupEnabled.add(new g_2.d_2("index_backup_enabled_auth_token_thermometer_attribute", true, Arrays.asList("auth_token", "thermometer", "attribute")));
    final g_2 _infoBackupEnabled = new g_2("backup_enabled", _columnsBackupEnabled, _foreignKeysBackupEnabled, _indicesBackupEnabled);
    final g_2 _existingBackupEnabled = g_2.a(_db, "backup_enabled");
    if (!_infoBackupEnabled.equals(_existingBackupEnabled)) {
      return new c0_2.b_2(false, "backup_enabled(com.torviza.BackupEnabled).\n"
              + " Expected:\n" + _infoBackupEnabled + "\n"
              + " Found:\n" + _existingBackupEnabled);
    }
    // The capacity 88 matches the number of component columns put below. A column added to the
    // CREATE statement must also be added here, or the comparison for component fails.
    final HashMap<String, g_2.a_2> _columnsComponent = new HashMap<String, g_2.a_2>(88);
    _columnsComponent.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsComponent.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsComponent.put("supportrestful", new g_2.a_2("supportrestful", "TEXT", true, 0, null, 1));
    _columnsComponent.put("supportshow_confirmation", new g_2.a_2("supportshow_confirmation", "TEXT", true, 0, null, 1));
    _columnsComponent.put("forcescrambler", new g_2.a_2("forcescrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("learnscrambler", new g_2.a_2("learnscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("learncalendar", new g_2.a_2("learncalendar", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("learnstorm_areas", new g_2.a_2("learnstorm_areas", "TEXT", false, 0, null, 1));
    _columnsComponent.put("learnsticky", new g_2.a_2("learnsticky", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationscrambler", new g_2.a_2("organizationscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationclip_art", new g_2.a_2("organizationclip_art", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationhorizontal", new g_2.a_2("organizationhorizontal", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationintercepted", new g_2.a_2("organizationintercepted", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationmax_duration", new g_2.a_2("organizationmax_duration", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationpermissive", new g_2.a_2("organizationpermissive", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationpurchase", new g_2.a_2("organizationpurchase", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationredeem", new g_2.a_2("organizationredeem", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationtrace", new g_2.a_2("organizationtrace", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationunfinished", new g_2.a_2("organizationunfinished", "TEXT", true, 0, null, 1));
    _columnsComponent.put("organizationappId", new g_2.a_2("organizationappId", "TEXT", true, 0, null, 1));
    _columnsComponent.put("specsscrambler", new g_2.a_2("specsscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specssticky", new g_2.a_2("specssticky", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsencode", new g_2.a_2("specsencode", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsaddressed", new g_2.a_2("specsaddressed", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsinsight", new g_2.a_2("specsinsight", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsmobile_data", new g_2.a_2("specsmobile_data", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsparcel", new g_2.a_2("specsparcel", "REAL", true, 0, null, 1));
    _columnsComponent.put("specspermission_type", new g_2.a_2("specspermission_type", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsphoto", new g_2.a_2("specsphoto", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsrewards", new g_2.a_2("specsrewards", "INTEGER", true, 0, null, 1));
    // specsscheduler and specsshop are the only nullable columns among the specs group, matching
    // their definitions without NOT NULL.
    _columnsComponent.put("specsscheduler", new g_2.a_2("specsscheduler", "INTEGER", false, 0, null, 1));
    _columnsComponent.put("specsshop", new g_2.a_2("specsshop", "INTEGER", false, 0, null, 1));
    _columnsComponent.put("specstypeface", new g_2.a_2("specstypeface", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsunlink", new g_2.a_2("specsunlink", "REAL", true, 0, null, 1));
    _columnsComponent.put("specscultural", new g_2.a_2("specscultural", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsimpact", new g_2.a_2("specsimpact", "REAL", true, 0, null, 1));
    _columnsComponent.put("specsmiles_per_hour", new g_2.a_2("specsmiles_per_hour", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsseasonal", new g_2.a_2("specsseasonal", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specssubtropics", new g_2.a_2("specssubtropics", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specshourly_details", new g_2.a_2("specshourly_details", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specspurposes", new g_2.a_2("specspurposes", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specstonight", new g_2.a_2("specstonight", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specstropical_rainfall", new g_2.a_2("specstropical_rainfall", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentscrambler", new g_2.a_2("developmentscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentacknowledged", new g_2.a_2("developmentacknowledged", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentbackup_settings", new g_2.a_2("developmentbackup_settings", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentdetermined", new g_2.a_2("developmentdetermined", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentdevelopments", new g_2.a_2("developmentdevelopments", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentdistance", new g_2.a_2("developmentdistance", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentevaluated", new g_2.a_2("developmentevaluated", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentis_stopped", new g_2.a_2("developmentis_stopped", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentmatches", new g_2.a_2("developmentmatches", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentrisky", new g_2.a_2("developmentrisky", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentrollouts", new g_2.a_2("developmentrollouts", "REAL", true, 0, null, 1));
    _columnsComponent.put("developmentsafegaurd", new g_2.a_2("developmentsafegaurd", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentslow_running", new g_2.a_2("developmentslow_running", "TEXT", true, 0, null, 1));
    _columnsComponent.put("developmentfeels_like_temperature", new g_2.a_2("developmentfeels_like_temperature", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchscrambler", new g_2.a_2("searchscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchmaps", new g_2.a_2("searchmaps", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchrestoration", new g_2.a_2("searchrestoration", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchrules", new g_2.a_2("searchrules", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchtile", new g_2.a_2("searchtile", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchunconfirmed", new g_2.a_2("searchunconfirmed", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("documentsscrambler", new g_2.a_2("documentsscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("documentscomplete", new g_2.a_2("documentscomplete", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("documentsintents", new g_2.a_2("documentsintents", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesscrambler", new g_2.a_2("updatesscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesrebooted", new g_2.a_2("updatesrebooted", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesrecord", new g_2.a_2("updatesrecord", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesbattery_level", new g_2.a_2("updatesbattery_level", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesdeleted", new g_2.a_2("updatesdeleted", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesextend_battery", new g_2.a_2("updatesextend_battery", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesframework", new g_2.a_2("updatesframework", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updateslegal_terms", new g_2.a_2("updateslegal_terms", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesmembers", new g_2.a_2("updatesmembers", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesmigrated", new g_2.a_2("updatesmigrated", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesnetwork_type", new g_2.a_2("updatesnetwork_type", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatespresence", new g_2.a_2("updatespresence", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatespresented", new g_2.a_2("updatespresented", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatessign_in_screen", new g_2.a_2("updatessign_in_screen", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesskip_downloaded", new g_2.a_2("updatesskip_downloaded", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatestimed", new g_2.a_2("updatestimed", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesweekly_forecast", new g_2.a_2("updatesweekly_forecast", "INTEGER", true, 0, null, 1));
    // The four phenomenon columns are all nullable, matching the end of the component CREATE
    // statement.
    _columnsComponent.put("phenomenonscrambler", new g_2.a_2("phenomenonscrambler", "INTEGER", false, 0, null, 1));
    _columnsComponent.put("phenomenondifficulty", new g_2.a_2("phenomenondifficulty", "TEXT", false, 0, null, 1));
    _columnsComponent.put("phenomenongrid", new g_2.a_2("phenomenongrid", "TEXT", false, 0, null, 1));
    _columnsComponent.put("phenomenonhurricane_category", new g_2.a_2("phenomenonhurricane_category", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysComponent = new HashSet(0);
    final HashSet<g_2.d_2> _indicesComponent = new HashSet<g_2.d_2>(1);
    _indicesComponent.add(new g_2.d_2("index_component_addition", false, Arrays.asList("addition")));
    final g_2 _infoComponent = new g_2("component", _columnsComponent, _foreignKeysComponent, _indicesComponent);
    final g_2 _existingComponent = g_2.a(_db, "component");
    if (!_infoComponent.equals(_existingComponent)) {
      return new c0_2.b_2(false, "component(com.torviza.Component).\n"
              + " Expected:\n" + _infoComponent + "\n"
              + " Found:\n" + _existingComponent);
    }
    final HashMap<String, g_2.a_2> _columnsDetector = new HashMap<String, g_2.a_2>(8);
    _columnsDetector.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsDetector.put("attribute", new g_2.a_2("attribute", "TEXT", true, 0, null, 1));
    _columnsDetector.put("auth_token", new g_2.a_2("auth_token", "INTEGER", true, 0, null, 1));
    _columnsDetector.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsDetector.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    _columnsDetector.put("authentication_failure", new g_2.a_2("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsDetector.put("battery_background", new g_2.a_2("battery_background", "INTEGER", true, 0, null, 1));
    _columnsDetector.put("air_pressure", new g_2.a_2("air_pressure", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysDetector = new HashSet(0);
    final HashSet<g_2.d_2> _indicesDetector = new HashSet<g_2.d_2>(4);
    _indicesDetector.add(new g_2.d_2("index_detector_addition", false, Arrays.asList("addition")));
    _indicesDetector.add(new g_2.d_2("index_detector_archive", false, Arrays.asList("archive")));
    _indicesDetector.add(new g_2.d_2("index_detector_animation_repeat", false, Arrays.asList("animation_repeat")));
    _indicesDetector.add(new g_2.d_2("index_detector_auth_token_attribute", true, Arrays.asList("auth_token", "attribute")));
    final g_2 _infoDetector = new g_2("detector", _columnsDetector, _foreignKeysDetector, _indicesDetector);
    final g_2 _existingDetector = g_2.a(_db, "detector");
    if (!_infoDetector.equals(_existingDetector)) {
      return new c0_2.b_2(false, "detector(com.torviza.Detector).\n"
              + " Expected:\n" + _infoDetector + "\n"
              + " Found:\n" + _existingDetector);
    }
    final HashMap<String, g_2.a_2> _columnsStaging = new HashMap<String, g_2.a_2>(6);
    _columnsStaging.put("addition", new g_2.a_2("addition", "INTEGER", true, 1, null, 1));
    _columnsStaging.put("limited", new g_2.a_2("limited", "INTEGER", true, 0, null, 1));
    _columnsStaging.put("battery_drained", new g_2.a_2("battery_drained", "TEXT", true, 0, null, 1));
    _columnsStaging.put("instant", new g_2.a_2("instant", "INTEGER", true, 0, null, 1));
    _columnsStaging.put("animation_repeat", new g_2.a_2("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsStaging.put("archive", new g_2.a_2("archive", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysStaging = new HashSet(0);
    final HashSet<g_2.d_2> _indicesStaging = new HashSet<g_2.d_2>(3);
    _indicesStaging.add(new g_2.d_2("index_staging_addition", false, Arrays.asList("addition")));
    _indicesStaging.add(new g_2.d_2("index_staging_archive", false, Arrays.asList("archive")));
    // true marks the single-column index on animation_repeat as unique, as in a.
    _indicesStaging.add(new g_2.d_2("index_staging_animation_repeat", true, Arrays.asList("animation_repeat")));
    final g_2 _infoStaging = new g_2("staging", _columnsStaging, _foreignKeysStaging, _indicesStaging);
    final g_2 _existingStaging = g_2.a(_db, "staging");
    if (!_infoStaging.equals(_existingStaging)) {
      return new c0_2.b_2(false, "staging(com.torviza.Staging).\n"
              + " Expected:\n" + _infoStaging + "\n"
              + " Found:\n" + _existingStaging);
    }
    // Reached only when all 16 tables matched. room_master_table is not compared here.
    return new c0_2.b_2(true, null);
  }
}
