/*
 * Builds, drops, checks and opens a sixteen-table SQLite schema by implementing Room's open-helper
 * delegate hooks. createAllTables issues the CREATE TABLE and CREATE INDEX statements and stores
 * an identity hash. dropAllTables removes the same sixteen tables and then tells the
 * destructive-migration callbacks. onValidateSchema rebuilds the expected shape of each table and
 * compares it with what the file holds. onCreate and onOpen pass events on to callback lists
 * reached through the owning database object, and onOpen first hands the connection to that
 * object. The SQL in createAllTables and the expected columns and indices in onValidateSchema
 * describe one schema, so any change must be made in both places.
 */
package app.db.open;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torviza.database.PpbDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Holds no state of its own apart from the owning database. Every hook either runs fixed SQL on
 * the connection it is given or reaches the owner's callback lists through static accessors on
 * PpbDatabase_Impl.
 */
public final class PpbDatabaseCallback extends RoomOpenHelper.Delegate {
  /**
   * The owner whose callback lists are walked in dropAllTables, onCreate and onOpen, and which
   * receives the connection in onOpen. The field is final, so one delegate serves one database
   * object for its whole life.
   */
  public final PpbDatabase_Impl database;

  // 40 is the schema version.
  public PpbDatabaseCallback(final PpbDatabase_Impl db) {
    // The number passed up must change together with the tables described below. A file written
    // under an older number reaches onValidateSchema only after migrations, and it fails there if
    // its tables do not match the shapes listed in that method.
    super(40);
    // The reference is stored without a null check. A null owner would surface only later, when
    // one of the hooks passes it to a PpbDatabase_Impl accessor.
    this.database = db;
  }

  // Creates all tables and indices and records the schema identity hash.
  @Override
  public final void createAllTables(final SupportSQLiteDatabase _db) {
    // Each table is created before its indices. Every statement uses IF NOT EXISTS, so running
    // this again on a file that already has some of these objects skips them instead of failing.
    // An object that exists with a different shape is left unchanged, and only onValidateSchema
    // would report it. In element, the unique index over app, capable and challenges covers only
    // NOT NULL columns. A second row with app 5, capable 1.5 and challenges 2.0 is therefore
    // rejected when one already exists. The REAL values must match exactly to count as duplicates.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `element` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anti_theft` INTEGER NOT NULL, `app` INTEGER NOT NULL, `capable` REAL NOT NULL, `challenges` REAL NOT NULL, `change_color` TEXT NOT NULL, `editor` REAL, `hotspot` REAL, `impaired` REAL, `instance` REAL, `matcher` REAL, `authentication_failure` INTEGER NOT NULL, `archive` TEXT NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_element_addition` ON `element` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_element_app` ON `element` (`app`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_element_app_capable_challenges` ON `element` (`app`, `capable`, `challenges`)");
    // The unique index on instrument spans six columns, and all of them are NOT NULL. Two rows
    // clash only when animation_repeat, staples, administration, business, comparison and
    // sequences are all equal. Rows that differ in any other column, such as fonts or location,
    // still count as duplicates.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `instrument` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `max_delay` TEXT NOT NULL, `clean_ram` TEXT NOT NULL, `phone_speed` TEXT NOT NULL, `os_type` TEXT NOT NULL, `administration` TEXT NOT NULL, `business` TEXT NOT NULL, `staples` TEXT NOT NULL, `comparison` INTEGER NOT NULL, `fonts` TEXT NOT NULL, `functions` INTEGER NOT NULL, `location` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `sequences` TEXT NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_instrument_addition` ON `instrument` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_instrument_archive` ON `instrument` (`archive`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_instrument_animation_repeat_staples_administration_business_comparison_sequences` ON `instrument` (`animation_repeat`, `staples`, `administration`, `business`, `comparison`, `sequences`)");
    // The rotation table has no unique index, only lookups on addition and archive. The
    // termination table is created at the end of this call, while its three indices come at the
    // start of the next call. The calls must therefore stay in this order, so that each index
    // finds its table already in place.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `rotation` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assignment` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `reactor` INTEGER NOT NULL, `archive` TEXT NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_rotation_addition` ON `rotation` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_rotation_archive` ON `rotation` (`archive`)", "CREATE TABLE IF NOT EXISTS `termination` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation_repeat` INTEGER NOT NULL, `authentication_failed` TEXT, `compromise` TEXT, `error_report` INTEGER, `fast` TEXT NOT NULL, `sized` INTEGER, `surveillance` INTEGER NOT NULL, `probed` INTEGER NOT NULL, `restrictions` INTEGER NOT NULL, `typed` TEXT, `authentication_failure` INTEGER NOT NULL, `archive` TEXT NOT NULL)");
    // The termination unique index includes the nullable columns authentication_failed, compromise
    // and error_report. SQLite treats each NULL in a unique index as distinct from every other
    // NULL. Two rows with fast 'a', probed 1 and surveillance 0 are both accepted if either row
    // has a NULL compromise. The original table, created here, has only the index on addition,
    // which is made in the next call.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_termination_addition` ON `termination` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_termination_probed` ON `termination` (`probed`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_termination_fast_probed_surveillance_authentication_failed_compromise_error_report` ON `termination` (`fast`, `probed`, `surveillance`, `authentication_failed`, `compromise`, `error_report`)", "CREATE TABLE IF NOT EXISTS `original` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collect` TEXT, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `collected` INTEGER, `max_delay` TEXT NOT NULL, `editable` INTEGER, `killing_tasks` INTEGER)");
    // The registered table and its first two indices are created here, and its remaining two
    // indices follow in the next call.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_original_addition` ON `original` (`addition`)", "CREATE TABLE IF NOT EXISTS `registered` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attain` TEXT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL, `revision` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_registered_addition` ON `registered` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_registered_archive` ON `registered` (`archive`)");
    // In registered, all three columns of the unique index are NOT NULL, so each auth_token,
    // attain and attribute combination can appear only once. The load table is created here, and
    // its other indices follow in the next call.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_registered_animation_repeat` ON `registered` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_registered_auth_token_attain_attribute` ON `registered` (`auth_token`, `attain`, `attribute`)", "CREATE TABLE IF NOT EXISTS `load` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `sleeping` TEXT, `duration` TEXT, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_load_addition` ON `load` (`addition`)");
    // The load unique index covers the nullable duration and sleeping columns. For example,
    // auth_token 7 with attribute 'x' and a NULL duration can be inserted many times, because
    // NULLs never compare equal in a unique index. The slot table is created here, and its indices
    // come in the next call.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_load_archive` ON `load` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_load_animation_repeat` ON `load` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_load_auth_token_attribute_duration_sleeping` ON `load` (`auth_token`, `attribute`, `duration`, `sleeping`)", "CREATE TABLE IF NOT EXISTS `slot` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `archive` TEXT NOT NULL, `details` TEXT NOT NULL, `entropy` INTEGER, `promotion` INTEGER, `reconnect` INTEGER, `safe_browsing` TEXT, `uncompressed` TEXT, `animation_repeat` INTEGER NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)");
    // Four of the six columns in slot's unique index are nullable: promotion, entropy,
    // safe_browsing and uncompressed. Duplicates are therefore blocked only when all six are
    // non-NULL and equal. reconnect is also nullable but is not part of any index.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_slot_addition` ON `slot` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_slot_archive` ON `slot` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_slot_animation_repeat` ON `slot` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_slot_auth_token_details_promotion_entropy_safe_browsing_uncompressed` ON `slot` (`auth_token`, `details`, `promotion`, `entropy`, `safe_browsing`, `uncompressed`)");
    // The offline table gets its plain indices here. Its unique index over auth_token, attribute
    // and timestamp comes first in the next call.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `offline` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_offline_addition` ON `offline` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_offline_archive` ON `offline` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_offline_animation_repeat` ON `offline` (`animation_repeat`)");
    // Every column of the offline unique index is NOT NULL, so the same auth_token and attribute
    // may repeat only with a different timestamp. In bundles, the nullable user_friendly is the
    // last column of its unique index, and a NULL there exempts the row from the duplicate check.
    SchemaExecutor.execAll(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_offline_auth_token_attribute_timestamp` ON `offline` (`auth_token`, `attribute`, `timestamp`)", "CREATE TABLE IF NOT EXISTS `bundles` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `archive` TEXT NOT NULL, `permission` TEXT NOT NULL, `prevalence` TEXT NOT NULL, `animation_repeat` INTEGER NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL, `user_friendly` TEXT)", "CREATE INDEX IF NOT EXISTS `index_bundles_addition` ON `bundles` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_bundles_archive` ON `bundles` (`archive`)");
    // The unordered table has the shortest unique key of the tables that share the attribute and
    // auth_token column pair. At most one row may exist per auth_token and attribute.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_bundles_animation_repeat` ON `bundles` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_bundles_auth_token_attribute_permission_prevalence_user_friendly` ON `bundles` (`auth_token`, `attribute`, `permission`, `prevalence`, `user_friendly`)", "CREATE TABLE IF NOT EXISTS `unordered` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_unordered_addition` ON `unordered` (`addition`)");
    // The schedule table is created at the end of this call. Its indices, including the unique one
    // on animation_repeat alone, follow in the next call.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_unordered_archive` ON `unordered` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_unordered_animation_repeat` ON `unordered` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_unordered_auth_token_attribute` ON `unordered` (`auth_token`, `attribute`)", "CREATE TABLE IF NOT EXISTS `schedule` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latency` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `detailed` INTEGER NOT NULL, `staples` TEXT, `secure` TEXT, `archive` TEXT NOT NULL)");
    // Because of the unique index on animation_repeat alone, schedule can hold at most one row per
    // animation_repeat value. A second insert with the same value fails unless the insert states a
    // conflict rule. The backup_enabled table is created here with every column NOT NULL.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_schedule_addition` ON `schedule` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_schedule_archive` ON `schedule` (`archive`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_schedule_animation_repeat` ON `schedule` (`animation_repeat`)", "CREATE TABLE IF NOT EXISTS `backup_enabled` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thermometer` INTEGER NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL)");
    // The unique key of backup_enabled adds thermometer to the auth_token and attribute pair. The
    // same auth_token and attribute may therefore appear once for each distinct thermometer value.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_backup_enabled_addition` ON `backup_enabled` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_backup_enabled_archive` ON `backup_enabled` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_backup_enabled_animation_repeat` ON `backup_enabled` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_backup_enabled_auth_token_thermometer_attribute` ON `backup_enabled` (`auth_token`, `thermometer`, `attribute`)");
    // The component table is by far the widest at 88 columns, and its only index is the one on
    // addition. The REAL columns specsparcel, specsunlink, specsimpact and developmentrollouts are
    // NOT NULL. The nullable columns are learnstorm_areas, specsscheduler, specsshop and the four
    // phenomenon columns. The detector table follows in the same call, with air_pressure as its
    // one column beyond the shared set.
    SchemaExecutor.execAll(_db, "CREATE TABLE IF NOT EXISTS `component` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `supportrestful` TEXT NOT NULL, `supportshow_confirmation` TEXT NOT NULL, `forcescrambler` INTEGER NOT NULL, `learnscrambler` INTEGER NOT NULL, `learncalendar` INTEGER NOT NULL, `learnstorm_areas` TEXT, `learnsticky` INTEGER NOT NULL, `organizationscrambler` INTEGER NOT NULL, `organizationclip_art` INTEGER NOT NULL, `organizationhorizontal` INTEGER NOT NULL, `organizationintercepted` INTEGER NOT NULL, `organizationmax_duration` INTEGER NOT NULL, `organizationpermissive` INTEGER NOT NULL, `organizationpurchase` INTEGER NOT NULL, `organizationredeem` INTEGER NOT NULL, `organizationtrace` INTEGER NOT NULL, `organizationunfinished` TEXT NOT NULL, `organizationappId` TEXT NOT NULL, `specsscrambler` INTEGER NOT NULL, `specssticky` INTEGER NOT NULL, `specsencode` INTEGER NOT NULL, `specsaddressed` INTEGER NOT NULL, `specsinsight` INTEGER NOT NULL, `specsmobile_data` INTEGER NOT NULL, `specsparcel` REAL NOT NULL, `specspermission_type` INTEGER NOT NULL, `specsphoto` INTEGER NOT NULL, `specsrewards` INTEGER NOT NULL, `specsscheduler` INTEGER, `specsshop` INTEGER, `specstypeface` INTEGER NOT NULL, `specsunlink` REAL NOT NULL, `specscultural` INTEGER NOT NULL, `specsimpact` REAL NOT NULL, `specsmiles_per_hour` INTEGER NOT NULL, `specsseasonal` INTEGER NOT NULL, `specssubtropics` INTEGER NOT NULL, `specshourly_details` INTEGER NOT NULL, `specspurposes` INTEGER NOT NULL, `specstonight` INTEGER NOT NULL, `specstropical_rainfall` INTEGER NOT NULL, `developmentscrambler` INTEGER NOT NULL, `developmentacknowledged` INTEGER NOT NULL, `developmentbackup_settings` INTEGER NOT NULL, `developmentdetermined` INTEGER NOT NULL, `developmentdevelopments` INTEGER NOT NULL, `developmentdistance` INTEGER NOT NULL, `developmentevaluated` INTEGER NOT NULL, `developmentis_stopped` INTEGER NOT NULL, `developmentmatches` INTEGER NOT NULL, `developmentrisky` INTEGER NOT NULL, `developmentrollouts` REAL NOT NULL, `developmentsafegaurd` INTEGER NOT NULL, `developmentslow_running` TEXT NOT NULL, `developmentfeels_like_temperature` INTEGER NOT NULL, `searchscrambler` INTEGER NOT NULL, `searchmaps` INTEGER NOT NULL, `searchrestoration` INTEGER NOT NULL, `searchrules` INTEGER NOT NULL, `searchtile` INTEGER NOT NULL, `searchunconfirmed` INTEGER NOT NULL, `documentsscrambler` INTEGER NOT NULL, `documentscomplete` INTEGER NOT NULL, `documentsintents` INTEGER NOT NULL, `updatesscrambler` INTEGER NOT NULL, `updatesrebooted` INTEGER NOT NULL, `updatesrecord` INTEGER NOT NULL, `updatesbattery_level` INTEGER NOT NULL, `updatesdeleted` INTEGER NOT NULL, `updatesextend_battery` INTEGER NOT NULL, `updatesframework` INTEGER NOT NULL, `updateslegal_terms` INTEGER NOT NULL, `updatesmembers` INTEGER NOT NULL, `updatesmigrated` INTEGER NOT NULL, `updatesnetwork_type` INTEGER NOT NULL, `updatespresence` INTEGER NOT NULL, `updatespresented` INTEGER NOT NULL, `updatessign_in_screen` INTEGER NOT NULL, `updatesskip_downloaded` INTEGER NOT NULL, `updatestimed` INTEGER NOT NULL, `updatesweekly_forecast` INTEGER NOT NULL, `phenomenonscrambler` INTEGER, `phenomenondifficulty` TEXT, `phenomenongrid` TEXT, `phenomenonhurricane_category` TEXT)", "CREATE INDEX IF NOT EXISTS `index_component_addition` ON `component` (`addition`)", "CREATE TABLE IF NOT EXISTS `detector` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attribute` TEXT NOT NULL, `auth_token` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL, `authentication_failure` INTEGER NOT NULL, `battery_background` INTEGER NOT NULL, `air_pressure` TEXT NOT NULL)", "CREATE INDEX IF NOT EXISTS `index_detector_addition` ON `detector` (`addition`)");
    // The staging table is created last among the data tables. Its indices, including the unique
    // one on animation_repeat, come in the next call.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_detector_archive` ON `detector` (`archive`)", "CREATE INDEX IF NOT EXISTS `index_detector_animation_repeat` ON `detector` (`animation_repeat`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_detector_auth_token_attribute` ON `detector` (`auth_token`, `attribute`)", "CREATE TABLE IF NOT EXISTS `staging` (`addition` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `limited` INTEGER NOT NULL, `battery_drained` TEXT NOT NULL, `instant` INTEGER NOT NULL, `animation_repeat` INTEGER NOT NULL, `archive` TEXT NOT NULL)");
    // room_master_table is created in the final call so that the INSERT that follows has a table
    // to write to. Its id column is the INTEGER PRIMARY KEY, and identity_hash is nullable TEXT.
    SchemaExecutor.execAll(_db, "CREATE INDEX IF NOT EXISTS `index_staging_addition` ON `staging` (`addition`)", "CREATE INDEX IF NOT EXISTS `index_staging_archive` ON `staging` (`archive`)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_staging_animation_repeat` ON `staging` (`animation_repeat`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the primary key id 42 keeps exactly one row. Running it a second time
    // overwrites the stored hash instead of adding a row. The quoted hash is the stored identity
    // of the schema above, so it must be regenerated in step with any change to the tables or
    // indices.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35ff1e9351273c69b24ae709d0d876a4')");
  }

  // Drops all tables and notifies the registered callbacks.
  @Override
  public final void dropAllTables(final SupportSQLiteDatabase _db) {
    // The sixteen DROP statements match the sixteen data tables that createAllTables makes. Their
    // indices go with them, because SQLite drops a table's indices along with the table. IF EXISTS
    // lets this run on a file that lacks some of the tables. room_master_table is not dropped
    // here.
    SchemaExecutor.execAll(_db, "DROP TABLE IF EXISTS `element`", "DROP TABLE IF EXISTS `instrument`", "DROP TABLE IF EXISTS `rotation`", "DROP TABLE IF EXISTS `termination`");
    SchemaExecutor.execAll(_db, "DROP TABLE IF EXISTS `original`", "DROP TABLE IF EXISTS `registered`", "DROP TABLE IF EXISTS `load`", "DROP TABLE IF EXISTS `slot`");
    SchemaExecutor.execAll(_db, "DROP TABLE IF EXISTS `offline`", "DROP TABLE IF EXISTS `bundles`", "DROP TABLE IF EXISTS `unordered`", "DROP TABLE IF EXISTS `schedule`");
    SchemaExecutor.execAll(_db, "DROP TABLE IF EXISTS `backup_enabled`", "DROP TABLE IF EXISTS `component`", "DROP TABLE IF EXISTS `detector`", "DROP TABLE IF EXISTS `staging`");
    // Callbacks are told about the destructive migration only after all sixteen drops have
    // finished, so a callback sees a file with none of these data tables. When getCallbacks
    // returns null, the notification step is skipped entirely.
    if (PpbDatabase_Impl.getCallbacks(this.database) != null) {
      // The count is read once, before the first iteration. A callback added while the loop runs
      // is not called, and with an empty list the body never runs.
      for (int i = 0, _size = PpbDatabase_Impl.getCallbacksList(this.database).size(); i < _size; i++) {
        // Each callback receives the same connection that was just cleared. A callback that throws
        // stops the loop, and later callbacks are not called.
        PpbDatabase_Impl.getCallbackItems(this.database).get(i).onDestructiveMigration(_db);
      }
    }
  }

  // Notifies the registered callbacks that the database was created.
  @Override
  public final void onCreate(final SupportSQLiteDatabase _db) {
    // Only the creation event is forwarded here. The tables themselves are made in
    // createAllTables. When getCreateCallbacks returns null, no callback runs.
    if (PpbDatabase_Impl.getCreateCallbacks(this.database) != null) {
      // As in the other loops, the list size is fixed before iterating, and callbacks are called
      // in index order starting at 0.
      for (int i = 0, _size = PpbDatabase_Impl.getCreateCallbacksList(this.database).size(); i < _size; i++) {
        PpbDatabase_Impl.getCreateCallbackItems(this.database).get(i).onCreate(_db);
      }
    }
  }

  // Hands the opened database to the owner and notifies the registered callbacks.
  @Override
  public final void onOpen(final SupportSQLiteDatabase _db) {
    // The connection is handed to the owner first, then initDatabase runs, and only after both
    // calls return do the open callbacks run. Any callback therefore runs after the owner has been
    // given this connection.
    PpbDatabase_Impl.setDatabase(this.database, _db);
    PpbDatabase_Impl.initDatabase(this.database, _db);
    // The null check guards only the callback step. setDatabase and initDatabase run on every
    // open, whether or not any open callbacks are registered.
    if (PpbDatabase_Impl.getOpenCallbacks(this.database) != null) {
      for (int i = 0, _size = PpbDatabase_Impl.getOpenCallbacksList(this.database).size(); i < _size; i++) {
        PpbDatabase_Impl.getOpenCallbackItems(this.database).get(i).onOpen(_db);
      }
    }
  }

  /**
   * Nothing needs to run after migrations, so the hook is left empty.
   */
  @Override
  public final void onPostMigrate(final SupportSQLiteDatabase _db) {
  }

  /**
   * Runs before migrations touch the schema. Its single step clears FTS content-sync triggers
   * through the library helper, so that migrations start without them.
   */
  @Override
  public final void onPreMigrate(final SupportSQLiteDatabase _db) {
    // None of the sixteen tables here is declared as a virtual FTS table.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  // Checks every table of the opened database against the expected schema.
  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
    // Each table block below follows one pattern. It builds the expected columns, an empty foreign
    // key set and the expected indices. It reads the table named in the string from _db through
    // TableInfo.a and compares the two with equals. The map capacity equals the table's column count,
    // here 13. The boolean is true exactly where the CREATE statement says NOT NULL. For example,
    // editor is declared REAL without NOT NULL and is passed false. The fourth argument is 1 only
    // for addition, the PRIMARY KEY column, and 0 for every other column.
    final HashMap<String, TableInfo.Column> _columnsElement = new HashMap<String, TableInfo.Column>(13);
    // addition is the only column with 1 in the primary key position, which matches the
    // single-column PRIMARY KEY in the CREATE TABLE. The fifth argument is null for every column
    // because none of the CREATE statements has a DEFAULT clause.
    _columnsElement.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsElement.put("anti_theft", new TableInfo.Column("anti_theft", "INTEGER", true, 0, null, 1));
    _columnsElement.put("app", new TableInfo.Column("app", "INTEGER", true, 0, null, 1));
    _columnsElement.put("capable", new TableInfo.Column("capable", "REAL", true, 0, null, 1));
    _columnsElement.put("challenges", new TableInfo.Column("challenges", "REAL", true, 0, null, 1));
    _columnsElement.put("change_color", new TableInfo.Column("change_color", "TEXT", true, 0, null, 1));
    // editor, hotspot, impaired, instance and matcher are the five nullable REAL columns of
    // element. Each is passed false, so a file where any of them carries NOT NULL fails the
    // comparison.
    _columnsElement.put("editor", new TableInfo.Column("editor", "REAL", false, 0, null, 1));
    _columnsElement.put("hotspot", new TableInfo.Column("hotspot", "REAL", false, 0, null, 1));
    _columnsElement.put("impaired", new TableInfo.Column("impaired", "REAL", false, 0, null, 1));
    _columnsElement.put("instance", new TableInfo.Column("instance", "REAL", false, 0, null, 1));
    _columnsElement.put("matcher", new TableInfo.Column("matcher", "REAL", false, 0, null, 1));
    _columnsElement.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsElement.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    // element declares no foreign keys, and neither does any other table here. Each table
    // therefore gets an empty set, and a file whose table has a REFERENCES clause would not match.
    final HashSet _foreignKeysElement = new HashSet(0);
    // The three expected indices must match, by name, uniqueness and column list, the three CREATE
    // INDEX statements for element in createAllTables.
    final HashSet<TableInfo.Index> _indicesElement = new HashSet<TableInfo.Index>(3);
    _indicesElement.add(new TableInfo.Index("index_element_addition", false, Arrays.asList("addition")));
    _indicesElement.add(new TableInfo.Index("index_element_app", false, Arrays.asList("app")));
    // true marks the one unique index. The column order in the list follows the CREATE UNIQUE
    // INDEX statement, app then capable then challenges, so a reordered index in the file is a
    // mismatch.
    _indicesElement.add(new TableInfo.Index("index_element_app_capable_challenges", true, Arrays.asList("app", "capable", "challenges")));
    final TableInfo _infoElement = new TableInfo("element", _columnsElement, _foreignKeysElement, _indicesElement);
    // The actual shape is read from the open connection on every validation, after any migrations
    // have run, so it reflects the file as it stands now.
    final TableInfo _existingElement = TableInfo.read(_db, "element");
    // The first table that differs ends the method, and tables after it are not read. A file with
    // two broken tables reports only the earlier one in this sequence.
    if (!_infoElement.equals(_existingElement)) {
      // The message names the table and an entity class path, then prints the expected and found
      // shapes one after the other, so the difference can be read off directly.
      return new RoomOpenHelper.ValidationResult(false, "element(com.torviza.Element).\n"
              + " Expected:\n" + _infoElement + "\n"
              + " Found:\n" + _existingElement);
    }
    // Instrument has 15 columns, and all of them are NOT NULL, so every entry passes true. Its
    // indices cover addition, archive and the six-column unique key.
    final HashMap<String, TableInfo.Column> _columnsInstrument = new HashMap<String, TableInfo.Column>(15);
    _columnsInstrument.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsInstrument.put("max_delay", new TableInfo.Column("max_delay", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("clean_ram", new TableInfo.Column("clean_ram", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("phone_speed", new TableInfo.Column("phone_speed", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("os_type", new TableInfo.Column("os_type", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("administration", new TableInfo.Column("administration", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("business", new TableInfo.Column("business", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("staples", new TableInfo.Column("staples", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("comparison", new TableInfo.Column("comparison", "INTEGER", true, 0, null, 1));
    _columnsInstrument.put("fonts", new TableInfo.Column("fonts", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("functions", new TableInfo.Column("functions", "INTEGER", true, 0, null, 1));
    _columnsInstrument.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
    _columnsInstrument.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsInstrument.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsInstrument.put("sequences", new TableInfo.Column("sequences", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysInstrument = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesInstrument = new HashSet<TableInfo.Index>(3);
    _indicesInstrument.add(new TableInfo.Index("index_instrument_addition", false, Arrays.asList("addition")));
    _indicesInstrument.add(new TableInfo.Index("index_instrument_archive", false, Arrays.asList("archive")));
    // The list order animation_repeat, staples, administration, business, comparison, sequences
    // copies the CREATE UNIQUE INDEX statement exactly. Changing the order in either place alone
    // makes validation fail.
    _indicesInstrument.add(new TableInfo.Index("index_instrument_animation_repeat_staples_administration_business_comparison_sequences", true, Arrays.asList("animation_repeat", "staples", "administration", "business", "comparison", "sequences")));
    final TableInfo _infoInstrument = new TableInfo("instrument", _columnsInstrument, _foreignKeysInstrument, _indicesInstrument);
    final TableInfo _existingInstrument = TableInfo.read(_db, "instrument");
    if (!_infoInstrument.equals(_existingInstrument)) {
      return new RoomOpenHelper.ValidationResult(false, "instrument(com.torviza.Instrument).\n"
              + " Expected:\n" + _infoInstrument + "\n"
              + " Found:\n" + _existingInstrument);
    }
    // Rotation has five NOT NULL columns and two plain indices. No entry here is marked unique.
    final HashMap<String, TableInfo.Column> _columnsRotation = new HashMap<String, TableInfo.Column>(5);
    _columnsRotation.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsRotation.put("assignment", new TableInfo.Column("assignment", "INTEGER", true, 0, null, 1));
    _columnsRotation.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsRotation.put("reactor", new TableInfo.Column("reactor", "INTEGER", true, 0, null, 1));
    _columnsRotation.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysRotation = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesRotation = new HashSet<TableInfo.Index>(2);
    _indicesRotation.add(new TableInfo.Index("index_rotation_addition", false, Arrays.asList("addition")));
    _indicesRotation.add(new TableInfo.Index("index_rotation_archive", false, Arrays.asList("archive")));
    final TableInfo _infoRotation = new TableInfo("rotation", _columnsRotation, _foreignKeysRotation, _indicesRotation);
    final TableInfo _existingRotation = TableInfo.read(_db, "rotation");
    if (!_infoRotation.equals(_existingRotation)) {
      return new RoomOpenHelper.ValidationResult(false, "rotation(com.torviza.Rotation).\n"
              + " Expected:\n" + _infoRotation + "\n"
              + " Found:\n" + _existingRotation);
    }
    // In termination, authentication_failed, compromise, error_report, sized and typed are the
    // nullable columns, and they are passed false. The other eight columns are passed true.
    final HashMap<String, TableInfo.Column> _columnsTermination = new HashMap<String, TableInfo.Column>(13);
    _columnsTermination.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsTermination.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("authentication_failed", new TableInfo.Column("authentication_failed", "TEXT", false, 0, null, 1));
    _columnsTermination.put("compromise", new TableInfo.Column("compromise", "TEXT", false, 0, null, 1));
    _columnsTermination.put("error_report", new TableInfo.Column("error_report", "INTEGER", false, 0, null, 1));
    _columnsTermination.put("fast", new TableInfo.Column("fast", "TEXT", true, 0, null, 1));
    _columnsTermination.put("sized", new TableInfo.Column("sized", "INTEGER", false, 0, null, 1));
    _columnsTermination.put("surveillance", new TableInfo.Column("surveillance", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("probed", new TableInfo.Column("probed", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("restrictions", new TableInfo.Column("restrictions", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("typed", new TableInfo.Column("typed", "TEXT", false, 0, null, 1));
    _columnsTermination.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsTermination.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysTermination = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesTermination = new HashSet<TableInfo.Index>(3);
    _indicesTermination.add(new TableInfo.Index("index_termination_addition", false, Arrays.asList("addition")));
    _indicesTermination.add(new TableInfo.Index("index_termination_probed", false, Arrays.asList("probed")));
    // The expected unique index includes three nullable columns. Validation compares only the
    // index definition, so it says nothing about how NULLs in those columns bypass uniqueness.
    _indicesTermination.add(new TableInfo.Index("index_termination_fast_probed_surveillance_authentication_failed_compromise_error_report", true, Arrays.asList("fast", "probed", "surveillance", "authentication_failed", "compromise", "error_report")));
    final TableInfo _infoTermination = new TableInfo("termination", _columnsTermination, _foreignKeysTermination, _indicesTermination);
    final TableInfo _existingTermination = TableInfo.read(_db, "termination");
    if (!_infoTermination.equals(_existingTermination)) {
      return new RoomOpenHelper.ValidationResult(false, "termination(com.torviza.Termination).\n"
              + " Expected:\n" + _infoTermination + "\n"
              + " Found:\n" + _existingTermination);
    }
    // Original has eight columns. Four of them, collect, collected, editable and killing_tasks,
    // are nullable, and max_delay here is TEXT NOT NULL, as it is in instrument.
    final HashMap<String, TableInfo.Column> _columnsOriginal = new HashMap<String, TableInfo.Column>(8);
    _columnsOriginal.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsOriginal.put("collect", new TableInfo.Column("collect", "TEXT", false, 0, null, 1));
    _columnsOriginal.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsOriginal.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsOriginal.put("collected", new TableInfo.Column("collected", "INTEGER", false, 0, null, 1));
    _columnsOriginal.put("max_delay", new TableInfo.Column("max_delay", "TEXT", true, 0, null, 1));
    _columnsOriginal.put("editable", new TableInfo.Column("editable", "INTEGER", false, 0, null, 1));
    _columnsOriginal.put("killing_tasks", new TableInfo.Column("killing_tasks", "INTEGER", false, 0, null, 1));
    final HashSet _foreignKeysOriginal = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesOriginal = new HashSet<TableInfo.Index>(1);
    // The single index on addition is the only index the original table has, so the set holds one
    // entry.
    _indicesOriginal.add(new TableInfo.Index("index_original_addition", false, Arrays.asList("addition")));
    final TableInfo _infoOriginal = new TableInfo("original", _columnsOriginal, _foreignKeysOriginal, _indicesOriginal);
    final TableInfo _existingOriginal = TableInfo.read(_db, "original");
    if (!_infoOriginal.equals(_existingOriginal)) {
      return new RoomOpenHelper.ValidationResult(false, "original(com.torviza.Original).\n"
              + " Expected:\n" + _infoOriginal + "\n"
              + " Found:\n" + _existingOriginal);
    }
    // Registered is the first of eight tables that share attribute, auth_token, animation_repeat,
    // archive, authentication_failure and battery_background. Its extra columns are attain and
    // revision, and all nine are NOT NULL.
    final HashMap<String, TableInfo.Column> _columnsRegistered = new HashMap<String, TableInfo.Column>(9);
    _columnsRegistered.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsRegistered.put("attain", new TableInfo.Column("attain", "TEXT", true, 0, null, 1));
    _columnsRegistered.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, 1));
    _columnsRegistered.put("auth_token", new TableInfo.Column("auth_token", "INTEGER", true, 0, null, 1));
    _columnsRegistered.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsRegistered.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsRegistered.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsRegistered.put("battery_background", new TableInfo.Column("battery_background", "INTEGER", true, 0, null, 1));
    _columnsRegistered.put("revision", new TableInfo.Column("revision", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysRegistered = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesRegistered = new HashSet<TableInfo.Index>(4);
    _indicesRegistered.add(new TableInfo.Index("index_registered_addition", false, Arrays.asList("addition")));
    _indicesRegistered.add(new TableInfo.Index("index_registered_archive", false, Arrays.asList("archive")));
    _indicesRegistered.add(new TableInfo.Index("index_registered_animation_repeat", false, Arrays.asList("animation_repeat")));
    // Only the last of the four indices is unique. The plain indices on archive and
    // animation_repeat repeat the pattern used by the other tables that share these columns.
    _indicesRegistered.add(new TableInfo.Index("index_registered_auth_token_attain_attribute", true, Arrays.asList("auth_token", "attain", "attribute")));
    final TableInfo _infoRegistered = new TableInfo("registered", _columnsRegistered, _foreignKeysRegistered, _indicesRegistered);
    final TableInfo _existingRegistered = TableInfo.read(_db, "registered");
    if (!_infoRegistered.equals(_existingRegistered)) {
      return new RoomOpenHelper.ValidationResult(false, "registered(com.torviza.Registered).\n"
              + " Expected:\n" + _infoRegistered + "\n"
              + " Found:\n" + _existingRegistered);
    }
    // Load has nine columns. sleeping and duration are the two nullable ones and are passed false,
    // and both sit in the unique index.
    final HashMap<String, TableInfo.Column> _columnsLoad = new HashMap<String, TableInfo.Column>(9);
    _columnsLoad.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsLoad.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, 1));
    _columnsLoad.put("auth_token", new TableInfo.Column("auth_token", "INTEGER", true, 0, null, 1));
    _columnsLoad.put("sleeping", new TableInfo.Column("sleeping", "TEXT", false, 0, null, 1));
    _columnsLoad.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
    _columnsLoad.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsLoad.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsLoad.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsLoad.put("battery_background", new TableInfo.Column("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysLoad = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesLoad = new HashSet<TableInfo.Index>(4);
    _indicesLoad.add(new TableInfo.Index("index_load_addition", false, Arrays.asList("addition")));
    _indicesLoad.add(new TableInfo.Index("index_load_archive", false, Arrays.asList("archive")));
    _indicesLoad.add(new TableInfo.Index("index_load_animation_repeat", false, Arrays.asList("animation_repeat")));
    // The unique key lists duration before sleeping, in the same order as the CREATE statement. A
    // file whose index lists them the other way round fails this check.
    _indicesLoad.add(new TableInfo.Index("index_load_auth_token_attribute_duration_sleeping", true, Arrays.asList("auth_token", "attribute", "duration", "sleeping")));
    final TableInfo _infoLoad = new TableInfo("load", _columnsLoad, _foreignKeysLoad, _indicesLoad);
    final TableInfo _existingLoad = TableInfo.read(_db, "load");
    if (!_infoLoad.equals(_existingLoad)) {
      return new RoomOpenHelper.ValidationResult(false, "load(com.torviza.Load).\n"
              + " Expected:\n" + _infoLoad + "\n"
              + " Found:\n" + _existingLoad);
    }
    // Slot has 13 columns. Five of them are nullable: entropy, promotion, reconnect, safe_browsing
    // and uncompressed.
    final HashMap<String, TableInfo.Column> _columnsSlot = new HashMap<String, TableInfo.Column>(13);
    _columnsSlot.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsSlot.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, 1));
    _columnsSlot.put("auth_token", new TableInfo.Column("auth_token", "INTEGER", true, 0, null, 1));
    _columnsSlot.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsSlot.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, 1));
    _columnsSlot.put("entropy", new TableInfo.Column("entropy", "INTEGER", false, 0, null, 1));
    _columnsSlot.put("promotion", new TableInfo.Column("promotion", "INTEGER", false, 0, null, 1));
    _columnsSlot.put("reconnect", new TableInfo.Column("reconnect", "INTEGER", false, 0, null, 1));
    _columnsSlot.put("safe_browsing", new TableInfo.Column("safe_browsing", "TEXT", false, 0, null, 1));
    _columnsSlot.put("uncompressed", new TableInfo.Column("uncompressed", "TEXT", false, 0, null, 1));
    _columnsSlot.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsSlot.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsSlot.put("battery_background", new TableInfo.Column("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysSlot = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesSlot = new HashSet<TableInfo.Index>(4);
    _indicesSlot.add(new TableInfo.Index("index_slot_addition", false, Arrays.asList("addition")));
    _indicesSlot.add(new TableInfo.Index("index_slot_archive", false, Arrays.asList("archive")));
    _indicesSlot.add(new TableInfo.Index("index_slot_animation_repeat", false, Arrays.asList("animation_repeat")));
    // A six-column unique key, with auth_token and details first and then the four nullable
    // columns. Its name and column order must match the statement in createAllTables.
    _indicesSlot.add(new TableInfo.Index("index_slot_auth_token_details_promotion_entropy_safe_browsing_uncompressed", true, Arrays.asList("auth_token", "details", "promotion", "entropy", "safe_browsing", "uncompressed")));
    final TableInfo _infoSlot = new TableInfo("slot", _columnsSlot, _foreignKeysSlot, _indicesSlot);
    final TableInfo _existingSlot = TableInfo.read(_db, "slot");
    if (!_infoSlot.equals(_existingSlot)) {
      return new RoomOpenHelper.ValidationResult(false, "slot(com.torviza.Slot).\n"
              + " Expected:\n" + _infoSlot + "\n"
              + " Found:\n" + _existingSlot);
    }
    // Offline has eight NOT NULL columns. timestamp is the one column it adds to the shared set.
    final HashMap<String, TableInfo.Column> _columnsOffline = new HashMap<String, TableInfo.Column>(8);
    _columnsOffline.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsOffline.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, 1));
    _columnsOffline.put("auth_token", new TableInfo.Column("auth_token", "INTEGER", true, 0, null, 1));
    _columnsOffline.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
    _columnsOffline.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsOffline.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsOffline.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsOffline.put("battery_background", new TableInfo.Column("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysOffline = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesOffline = new HashSet<TableInfo.Index>(4);
    _indicesOffline.add(new TableInfo.Index("index_offline_addition", false, Arrays.asList("addition")));
    _indicesOffline.add(new TableInfo.Index("index_offline_archive", false, Arrays.asList("archive")));
    _indicesOffline.add(new TableInfo.Index("index_offline_animation_repeat", false, Arrays.asList("animation_repeat")));
    // With every key column NOT NULL, this unique index fully blocks repeats of auth_token,
    // attribute and timestamp.
    _indicesOffline.add(new TableInfo.Index("index_offline_auth_token_attribute_timestamp", true, Arrays.asList("auth_token", "attribute", "timestamp")));
    final TableInfo _infoOffline = new TableInfo("offline", _columnsOffline, _foreignKeysOffline, _indicesOffline);
    final TableInfo _existingOffline = TableInfo.read(_db, "offline");
    if (!_infoOffline.equals(_existingOffline)) {
      return new RoomOpenHelper.ValidationResult(false, "offline(com.torviza.Offline).\n"
              + " Expected:\n" + _infoOffline + "\n"
              + " Found:\n" + _existingOffline);
    }
    // Bundles has ten columns, and user_friendly is the only nullable one. permission and
    // prevalence are TEXT NOT NULL.
    final HashMap<String, TableInfo.Column> _columnsBundles = new HashMap<String, TableInfo.Column>(10);
    _columnsBundles.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsBundles.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, 1));
    _columnsBundles.put("auth_token", new TableInfo.Column("auth_token", "INTEGER", true, 0, null, 1));
    _columnsBundles.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsBundles.put("permission", new TableInfo.Column("permission", "TEXT", true, 0, null, 1));
    _columnsBundles.put("prevalence", new TableInfo.Column("prevalence", "TEXT", true, 0, null, 1));
    _columnsBundles.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsBundles.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsBundles.put("battery_background", new TableInfo.Column("battery_background", "INTEGER", true, 0, null, 1));
    _columnsBundles.put("user_friendly", new TableInfo.Column("user_friendly", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysBundles = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesBundles = new HashSet<TableInfo.Index>(4);
    _indicesBundles.add(new TableInfo.Index("index_bundles_addition", false, Arrays.asList("addition")));
    _indicesBundles.add(new TableInfo.Index("index_bundles_archive", false, Arrays.asList("archive")));
    _indicesBundles.add(new TableInfo.Index("index_bundles_animation_repeat", false, Arrays.asList("animation_repeat")));
    // A five-column unique key ending in the nullable user_friendly. The four leading columns come
    // in the order auth_token, attribute, permission, prevalence.
    _indicesBundles.add(new TableInfo.Index("index_bundles_auth_token_attribute_permission_prevalence_user_friendly", true, Arrays.asList("auth_token", "attribute", "permission", "prevalence", "user_friendly")));
    final TableInfo _infoBundles = new TableInfo("bundles", _columnsBundles, _foreignKeysBundles, _indicesBundles);
    final TableInfo _existingBundles = TableInfo.read(_db, "bundles");
    if (!_infoBundles.equals(_existingBundles)) {
      return new RoomOpenHelper.ValidationResult(false, "bundles(com.torviza.Bundles).\n"
              + " Expected:\n" + _infoBundles + "\n"
              + " Found:\n" + _existingBundles);
    }
    // Unordered holds just the seven shared columns, all NOT NULL, with nothing added.
    final HashMap<String, TableInfo.Column> _columnsUnordered = new HashMap<String, TableInfo.Column>(7);
    _columnsUnordered.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsUnordered.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, 1));
    _columnsUnordered.put("auth_token", new TableInfo.Column("auth_token", "INTEGER", true, 0, null, 1));
    _columnsUnordered.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsUnordered.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsUnordered.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsUnordered.put("battery_background", new TableInfo.Column("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysUnordered = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesUnordered = new HashSet<TableInfo.Index>(4);
    _indicesUnordered.add(new TableInfo.Index("index_unordered_addition", false, Arrays.asList("addition")));
    _indicesUnordered.add(new TableInfo.Index("index_unordered_archive", false, Arrays.asList("archive")));
    _indicesUnordered.add(new TableInfo.Index("index_unordered_animation_repeat", false, Arrays.asList("animation_repeat")));
    // A two-column unique key, the same pair that detector uses for its unique index.
    _indicesUnordered.add(new TableInfo.Index("index_unordered_auth_token_attribute", true, Arrays.asList("auth_token", "attribute")));
    final TableInfo _infoUnordered = new TableInfo("unordered", _columnsUnordered, _foreignKeysUnordered, _indicesUnordered);
    final TableInfo _existingUnordered = TableInfo.read(_db, "unordered");
    if (!_infoUnordered.equals(_existingUnordered)) {
      return new RoomOpenHelper.ValidationResult(false, "unordered(com.torviza.Unordered).\n"
              + " Expected:\n" + _infoUnordered + "\n"
              + " Found:\n" + _existingUnordered);
    }
    // Schedule has seven columns. staples and secure are nullable here, even though instrument
    // declares staples NOT NULL, so the same column name is passed false in this table.
    final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(7);
    _columnsSchedule.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsSchedule.put("latency", new TableInfo.Column("latency", "INTEGER", true, 0, null, 1));
    _columnsSchedule.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsSchedule.put("detailed", new TableInfo.Column("detailed", "INTEGER", true, 0, null, 1));
    _columnsSchedule.put("staples", new TableInfo.Column("staples", "TEXT", false, 0, null, 1));
    _columnsSchedule.put("secure", new TableInfo.Column("secure", "TEXT", false, 0, null, 1));
    _columnsSchedule.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysSchedule = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(3);
    _indicesSchedule.add(new TableInfo.Index("index_schedule_addition", false, Arrays.asList("addition")));
    _indicesSchedule.add(new TableInfo.Index("index_schedule_archive", false, Arrays.asList("archive")));
    // The unique flag on this single-column index is what limits schedule to one row per
    // animation_repeat. If it is passed false here while createAllTables still makes a unique
    // index, validation fails.
    _indicesSchedule.add(new TableInfo.Index("index_schedule_animation_repeat", true, Arrays.asList("animation_repeat")));
    final TableInfo _infoSchedule = new TableInfo("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
    final TableInfo _existingSchedule = TableInfo.read(_db, "schedule");
    if (!_infoSchedule.equals(_existingSchedule)) {
      return new RoomOpenHelper.ValidationResult(false, "schedule(com.torviza.Schedule).\n"
              + " Expected:\n" + _infoSchedule + "\n"
              + " Found:\n" + _existingSchedule);
    }
    // The map holds eight columns, all NOT NULL: the shared six plus addition and thermometer.
    final HashMap<String, TableInfo.Column> _columnsBackupEnabled = new HashMap<String, TableInfo.Column>(8);
    _columnsBackupEnabled.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsBackupEnabled.put("thermometer", new TableInfo.Column("thermometer", "INTEGER", true, 0, null, 1));
    _columnsBackupEnabled.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, 1));
    _columnsBackupEnabled.put("auth_token", new TableInfo.Column("auth_token", "INTEGER", true, 0, null, 1));
    _columnsBackupEnabled.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsBackupEnabled.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsBackupEnabled.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsBackupEnabled.put("battery_background", new TableInfo.Column("battery_background", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysBackupEnabled = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesBackupEnabled = new HashSet<TableInfo.Index>(4);
    _indicesBackupEnabled.add(new TableInfo.Index("index_backup_enabled_addition", false, Arrays.asList("addition")));
    _indicesBackupEnabled.add(new TableInfo.Index("index_backup_enabled_archive", false, Arrays.asList("archive")));
    _indicesBackupEnabled.add(new TableInfo.Index("index_backup_enabled_animation_repeat", false, Arrays.asList("animation_repeat")));
    // The unique index lists thermometer between auth_token and attribute, as the CREATE statement
    // does.
    _indicesBackupEnabled.add(new TableInfo.Index("index_backup_enabled_auth_token_thermometer_attribute", true, Arrays.asList("auth_token", "thermometer", "attribute")));
    final TableInfo _infoBackupEnabled = new TableInfo("backup_enabled", _columnsBackupEnabled, _foreignKeysBackupEnabled, _indicesBackupEnabled);
    final TableInfo _existingBackupEnabled = TableInfo.read(_db, "backup_enabled");
    if (!_infoBackupEnabled.equals(_existingBackupEnabled)) {
      return new RoomOpenHelper.ValidationResult(false, "backup_enabled(com.torviza.BackupEnabled).\n"
              + " Expected:\n" + _infoBackupEnabled + "\n"
              + " Found:\n" + _existingBackupEnabled);
    }
    // The 88 entries must cover every column of the component CREATE TABLE. A column added or
    // removed in only one of the two places makes the comparison fail for the whole table.
    final HashMap<String, TableInfo.Column> _columnsComponent = new HashMap<String, TableInfo.Column>(88);
    _columnsComponent.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsComponent.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsComponent.put("supportrestful", new TableInfo.Column("supportrestful", "TEXT", true, 0, null, 1));
    _columnsComponent.put("supportshow_confirmation", new TableInfo.Column("supportshow_confirmation", "TEXT", true, 0, null, 1));
    _columnsComponent.put("forcescrambler", new TableInfo.Column("forcescrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("learnscrambler", new TableInfo.Column("learnscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("learncalendar", new TableInfo.Column("learncalendar", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("learnstorm_areas", new TableInfo.Column("learnstorm_areas", "TEXT", false, 0, null, 1));
    _columnsComponent.put("learnsticky", new TableInfo.Column("learnsticky", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationscrambler", new TableInfo.Column("organizationscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationclip_art", new TableInfo.Column("organizationclip_art", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationhorizontal", new TableInfo.Column("organizationhorizontal", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationintercepted", new TableInfo.Column("organizationintercepted", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationmax_duration", new TableInfo.Column("organizationmax_duration", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationpermissive", new TableInfo.Column("organizationpermissive", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationpurchase", new TableInfo.Column("organizationpurchase", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationredeem", new TableInfo.Column("organizationredeem", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationtrace", new TableInfo.Column("organizationtrace", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("organizationunfinished", new TableInfo.Column("organizationunfinished", "TEXT", true, 0, null, 1));
    // organizationappId is the only mixed-case column name here. The map key and the column name
    // copy the spelling in the CREATE statement, and HashMap keys compare case-sensitively.
    _columnsComponent.put("organizationappId", new TableInfo.Column("organizationappId", "TEXT", true, 0, null, 1));
    _columnsComponent.put("specsscrambler", new TableInfo.Column("specsscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specssticky", new TableInfo.Column("specssticky", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsencode", new TableInfo.Column("specsencode", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsaddressed", new TableInfo.Column("specsaddressed", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsinsight", new TableInfo.Column("specsinsight", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsmobile_data", new TableInfo.Column("specsmobile_data", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsparcel", new TableInfo.Column("specsparcel", "REAL", true, 0, null, 1));
    _columnsComponent.put("specspermission_type", new TableInfo.Column("specspermission_type", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsphoto", new TableInfo.Column("specsphoto", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsrewards", new TableInfo.Column("specsrewards", "INTEGER", true, 0, null, 1));
    // specsscheduler and specsshop are the only nullable INTEGER columns among the specs columns,
    // so they are the only ones passed false.
    _columnsComponent.put("specsscheduler", new TableInfo.Column("specsscheduler", "INTEGER", false, 0, null, 1));
    _columnsComponent.put("specsshop", new TableInfo.Column("specsshop", "INTEGER", false, 0, null, 1));
    _columnsComponent.put("specstypeface", new TableInfo.Column("specstypeface", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsunlink", new TableInfo.Column("specsunlink", "REAL", true, 0, null, 1));
    _columnsComponent.put("specscultural", new TableInfo.Column("specscultural", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsimpact", new TableInfo.Column("specsimpact", "REAL", true, 0, null, 1));
    _columnsComponent.put("specsmiles_per_hour", new TableInfo.Column("specsmiles_per_hour", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specsseasonal", new TableInfo.Column("specsseasonal", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specssubtropics", new TableInfo.Column("specssubtropics", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specshourly_details", new TableInfo.Column("specshourly_details", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specspurposes", new TableInfo.Column("specspurposes", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specstonight", new TableInfo.Column("specstonight", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("specstropical_rainfall", new TableInfo.Column("specstropical_rainfall", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentscrambler", new TableInfo.Column("developmentscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentacknowledged", new TableInfo.Column("developmentacknowledged", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentbackup_settings", new TableInfo.Column("developmentbackup_settings", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentdetermined", new TableInfo.Column("developmentdetermined", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentdevelopments", new TableInfo.Column("developmentdevelopments", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentdistance", new TableInfo.Column("developmentdistance", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentevaluated", new TableInfo.Column("developmentevaluated", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentis_stopped", new TableInfo.Column("developmentis_stopped", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentmatches", new TableInfo.Column("developmentmatches", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentrisky", new TableInfo.Column("developmentrisky", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentrollouts", new TableInfo.Column("developmentrollouts", "REAL", true, 0, null, 1));
    _columnsComponent.put("developmentsafegaurd", new TableInfo.Column("developmentsafegaurd", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("developmentslow_running", new TableInfo.Column("developmentslow_running", "TEXT", true, 0, null, 1));
    _columnsComponent.put("developmentfeels_like_temperature", new TableInfo.Column("developmentfeels_like_temperature", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchscrambler", new TableInfo.Column("searchscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchmaps", new TableInfo.Column("searchmaps", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchrestoration", new TableInfo.Column("searchrestoration", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchrules", new TableInfo.Column("searchrules", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchtile", new TableInfo.Column("searchtile", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("searchunconfirmed", new TableInfo.Column("searchunconfirmed", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("documentsscrambler", new TableInfo.Column("documentsscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("documentscomplete", new TableInfo.Column("documentscomplete", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("documentsintents", new TableInfo.Column("documentsintents", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesscrambler", new TableInfo.Column("updatesscrambler", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesrebooted", new TableInfo.Column("updatesrebooted", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesrecord", new TableInfo.Column("updatesrecord", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesbattery_level", new TableInfo.Column("updatesbattery_level", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesdeleted", new TableInfo.Column("updatesdeleted", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesextend_battery", new TableInfo.Column("updatesextend_battery", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesframework", new TableInfo.Column("updatesframework", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updateslegal_terms", new TableInfo.Column("updateslegal_terms", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesmembers", new TableInfo.Column("updatesmembers", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesmigrated", new TableInfo.Column("updatesmigrated", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesnetwork_type", new TableInfo.Column("updatesnetwork_type", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatespresence", new TableInfo.Column("updatespresence", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatespresented", new TableInfo.Column("updatespresented", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatessign_in_screen", new TableInfo.Column("updatessign_in_screen", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesskip_downloaded", new TableInfo.Column("updatesskip_downloaded", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatestimed", new TableInfo.Column("updatestimed", "INTEGER", true, 0, null, 1));
    _columnsComponent.put("updatesweekly_forecast", new TableInfo.Column("updatesweekly_forecast", "INTEGER", true, 0, null, 1));
    // The four phenomenon columns are all nullable and are passed false, matching the columns
    // declared without NOT NULL at the end of the CREATE statement.
    _columnsComponent.put("phenomenonscrambler", new TableInfo.Column("phenomenonscrambler", "INTEGER", false, 0, null, 1));
    _columnsComponent.put("phenomenondifficulty", new TableInfo.Column("phenomenondifficulty", "TEXT", false, 0, null, 1));
    _columnsComponent.put("phenomenongrid", new TableInfo.Column("phenomenongrid", "TEXT", false, 0, null, 1));
    _columnsComponent.put("phenomenonhurricane_category", new TableInfo.Column("phenomenonhurricane_category", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysComponent = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesComponent = new HashSet<TableInfo.Index>(1);
    // component has no index except the one on addition, so the set holds one entry despite the
    // table's size.
    _indicesComponent.add(new TableInfo.Index("index_component_addition", false, Arrays.asList("addition")));
    final TableInfo _infoComponent = new TableInfo("component", _columnsComponent, _foreignKeysComponent, _indicesComponent);
    final TableInfo _existingComponent = TableInfo.read(_db, "component");
    if (!_infoComponent.equals(_existingComponent)) {
      return new RoomOpenHelper.ValidationResult(false, "component(com.torviza.Component).\n"
              + " Expected:\n" + _infoComponent + "\n"
              + " Found:\n" + _existingComponent);
    }
    // Detector has eight NOT NULL columns, the shared six plus addition and air_pressure.
    final HashMap<String, TableInfo.Column> _columnsDetector = new HashMap<String, TableInfo.Column>(8);
    _columnsDetector.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsDetector.put("attribute", new TableInfo.Column("attribute", "TEXT", true, 0, null, 1));
    _columnsDetector.put("auth_token", new TableInfo.Column("auth_token", "INTEGER", true, 0, null, 1));
    _columnsDetector.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsDetector.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    _columnsDetector.put("authentication_failure", new TableInfo.Column("authentication_failure", "INTEGER", true, 0, null, 1));
    _columnsDetector.put("battery_background", new TableInfo.Column("battery_background", "INTEGER", true, 0, null, 1));
    _columnsDetector.put("air_pressure", new TableInfo.Column("air_pressure", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysDetector = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesDetector = new HashSet<TableInfo.Index>(4);
    _indicesDetector.add(new TableInfo.Index("index_detector_addition", false, Arrays.asList("addition")));
    _indicesDetector.add(new TableInfo.Index("index_detector_archive", false, Arrays.asList("archive")));
    _indicesDetector.add(new TableInfo.Index("index_detector_animation_repeat", false, Arrays.asList("animation_repeat")));
    // Each auth_token and attribute pair may appear only once in detector.
    _indicesDetector.add(new TableInfo.Index("index_detector_auth_token_attribute", true, Arrays.asList("auth_token", "attribute")));
    final TableInfo _infoDetector = new TableInfo("detector", _columnsDetector, _foreignKeysDetector, _indicesDetector);
    final TableInfo _existingDetector = TableInfo.read(_db, "detector");
    if (!_infoDetector.equals(_existingDetector)) {
      return new RoomOpenHelper.ValidationResult(false, "detector(com.torviza.Detector).\n"
              + " Expected:\n" + _infoDetector + "\n"
              + " Found:\n" + _existingDetector);
    }
    // Staging has six NOT NULL columns. limited, battery_drained and instant are unique to it.
    final HashMap<String, TableInfo.Column> _columnsStaging = new HashMap<String, TableInfo.Column>(6);
    _columnsStaging.put("addition", new TableInfo.Column("addition", "INTEGER", true, 1, null, 1));
    _columnsStaging.put("limited", new TableInfo.Column("limited", "INTEGER", true, 0, null, 1));
    _columnsStaging.put("battery_drained", new TableInfo.Column("battery_drained", "TEXT", true, 0, null, 1));
    _columnsStaging.put("instant", new TableInfo.Column("instant", "INTEGER", true, 0, null, 1));
    _columnsStaging.put("animation_repeat", new TableInfo.Column("animation_repeat", "INTEGER", true, 0, null, 1));
    _columnsStaging.put("archive", new TableInfo.Column("archive", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysStaging = new HashSet(0);
    final HashSet<TableInfo.Index> _indicesStaging = new HashSet<TableInfo.Index>(3);
    _indicesStaging.add(new TableInfo.Index("index_staging_addition", false, Arrays.asList("addition")));
    _indicesStaging.add(new TableInfo.Index("index_staging_archive", false, Arrays.asList("archive")));
    // As in schedule, animation_repeat alone is unique, so staging holds at most one row per
    // value.
    _indicesStaging.add(new TableInfo.Index("index_staging_animation_repeat", true, Arrays.asList("animation_repeat")));
    final TableInfo _infoStaging = new TableInfo("staging", _columnsStaging, _foreignKeysStaging, _indicesStaging);
    final TableInfo _existingStaging = TableInfo.read(_db, "staging");
    // Staging is the last table checked, so a mismatch here means all fifteen earlier tables
    // matched.
    if (!_infoStaging.equals(_existingStaging)) {
      return new RoomOpenHelper.ValidationResult(false, "staging(com.torviza.Staging).\n"
              + " Expected:\n" + _infoStaging + "\n"
              + " Found:\n" + _existingStaging);
    }
    // Reached only when all sixteen tables equal their expected shapes. A passing result carries a
    // null message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
