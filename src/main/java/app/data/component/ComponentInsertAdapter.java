/*
 * Room insertion adapter for the component table. createQuery supplies an INSERT OR IGNORE
 * statement naming 88 columns, and bind copies one ComponentRecord into it. Each nested object of
 * the record fills a fixed run of columns prefixed by its group name: support 4–5, force 6, learn
 * 7–10, organization 11–21, specs 22–44, development 45–58, search 59–64, documents 65–67, updates
 * 68–84 and phenomenon 85–88. A null group binds NULL to every column of its run, and booleans are
 * stored as 1 or 0.
 */
package app.data.component;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.alert.AlertSettings;
import app.bundle.db.Settings;
import app.cell.BooleanHolder;
import app.component.ComponentRecord;
import app.component.ComponentSchedule;
import app.component.ComponentStatistics;
import app.data.SettingsEntry;
import app.db.open.SqlBinder;
import app.metrics.ComponentMetrics;
import app.session2.DetectorConfig;
import app.settings.ComponentSettings;
import app.toggles.ComponentToggles;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class ComponentInsertAdapter extends EntityInsertionAdapter {
   public ComponentInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // OR IGNORE makes SQLite skip a row that breaks a constraint instead of failing the insert.
      // nullif(?, 0) stores NULL for an addition of 0, so addition 0 becomes NULL while addition 5
      // stays 5.
      return "INSERT OR IGNORE INTO `component` (`addition`,`animation_repeat`,`archive`,`supportrestful`,`supportshow_confirmation`,`forcescrambler`,`learnscrambler`,`learncalendar`,`learnstorm_areas`,`learnsticky`,`organizationscrambler`,`organizationclip_art`,`organizationhorizontal`,`organizationintercepted`,`organizationmax_duration`,`organizationpermissive`,`organizationpurchase`,`organizationredeem`,`organizationtrace`,`organizationunfinished`,`organizationappId`,`specsscrambler`,`specssticky`,`specsencode`,`specsaddressed`,`specsinsight`,`specsmobile_data`,`specsparcel`,`specspermission_type`,`specsphoto`,`specsrewards`,`specsscheduler`,`specsshop`,`specstypeface`,`specsunlink`,`specscultural`,`specsimpact`,`specsmiles_per_hour`,`specsseasonal`,`specssubtropics`,`specshourly_details`,`specspurposes`,`specstonight`,`specstropical_rainfall`,`developmentscrambler`,`developmentacknowledged`,`developmentbackup_settings`,`developmentdetermined`,`developmentdevelopments`,`developmentdistance`,`developmentevaluated`,`developmentis_stopped`,`developmentmatches`,`developmentrisky`,`developmentrollouts`,`developmentsafegaurd`,`developmentslow_running`,`developmentfeels_like_temperature`,`searchscrambler`,`searchmaps`,`searchrestoration`,`searchrules`,`searchtile`,`searchunconfirmed`,`documentsscrambler`,`documentscomplete`,`documentsintents`,`updatesscrambler`,`updatesrebooted`,`updatesrecord`,`updatesbattery_level`,`updatesdeleted`,`updatesextend_battery`,`updatesframework`,`updateslegal_terms`,`updatesmembers`,`updatesmigrated`,`updatesnetwork_type`,`updatespresence`,`updatespresented`,`updatessign_in_screen`,`updatesskip_downloaded`,`updatestimed`,`updatesweekly_forecast`,`phenomenonscrambler`,`phenomenondifficulty`,`phenomenongrid`,`phenomenonhurricane_category`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object entity) {
      // Indexes are 1-based and follow the column list in createQuery(); reordering either side
      // shifts every later value into the wrong column.
      ComponentRecord record = (ComponentRecord)entity;
      statement.bindLong(1, record.addition);
      statement.bindLong(2, record.animationRepeat);
      if (record.archive == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, record.archive);
      }

      // support fills only columns 4 and 5. Each string is checked on its own, so one can be NULL
      // while the other is set.
      AlertSettings alert = record.support;
      if (alert != null) {
         if (alert.restful == null) {
            statement.bindNull(4);
         } else {
            statement.bindString(4, alert.restful);
         }

         if (alert.showConfirmation == null) {
            statement.bindNull(5);
         } else {
            statement.bindString(5, alert.showConfirmation);
         }
      } else {
         statement.bindNull(4);
         statement.bindNull(5);
      }

      // force contributes a single boolean column; a null force leaves column 6 NULL rather than
      // 0.
      BooleanHolder force = record.force;
      if (force != null) {
         statement.bindLong(6, (long)(force.scrambler ? 1 : 0));
      } else {
         statement.bindNull(6);
      }

      // learn spans columns 7–10. Its else branch nulls all four in one bindNulls call.
      ComponentSchedule learn = record.learn;
      if (learn != null) {
         statement.bindLong(7, (long)(learn.scrambler ? 1 : 0));
         statement.bindLong(8, learn.calendar);
         if (learn.stormAreas == null) {
            statement.bindNull(9);
         } else {
            statement.bindString(9, learn.stormAreas);
         }

         statement.bindLong(10, learn.sticky);
      } else {
         SqlBinder.bindNulls(statement, 7, 8, 9, 10);
      }

      // organization spans eleven columns, 11–21; only unfinished and appId are nullable strings,
      // and the rest are numbers or booleans.
      ComponentMetrics organization = record.organization;
      if (organization != null) {
         statement.bindLong(11, (long)(organization.scrambler ? 1 : 0));
         statement.bindLong(12, organization.clipArt);
         statement.bindLong(13, organization.horizontal);
         statement.bindLong(14, organization.intercepted);
         statement.bindLong(15, organization.maxDuration);
         statement.bindLong(16, organization.permissive);
         statement.bindLong(17, organization.purchase);
         statement.bindLong(18, organization.redeem);
         statement.bindLong(19, organization.trace);
         if (organization.unfinished == null) {
            statement.bindNull(20);
         } else {
            statement.bindString(20, organization.unfinished);
         }

         if (organization.appId == null) {
            statement.bindNull(21);
         } else {
            statement.bindString(21, organization.appId);
         }
      } else {
         // Eleven indexes are covered as two groups of four plus three singles. Each index of the
         // group is bound in both branches, so every column gets an explicit value for this
         // record.
         SqlBinder.bindNulls(statement, 11, 12, 13, 14);
         SqlBinder.bindNulls(statement, 15, 16, 17, 18);
         statement.bindNull(19);
         statement.bindNull(20);
         statement.bindNull(21);
      }

      // specs is the widest group, columns 22–44. parcel, unlink and impact go in with bindDouble;
      // the rest are longs or 1/0 booleans.
      ComponentStatistics specs = record.specs;
      if (specs != null) {
         statement.bindLong(22, (long)(specs.scrambler ? 1 : 0));
         statement.bindLong(23, specs.sticky);
         statement.bindLong(24, (long)(specs.encode ? 1 : 0));
         statement.bindLong(25, specs.addressed);
         statement.bindLong(26, specs.insight);
         statement.bindLong(27, specs.mobileData);
         statement.bindDouble(28, specs.parcel);
         statement.bindLong(29, specs.permissionType);
         statement.bindLong(30, specs.photo);
         statement.bindLong(31, specs.rewards);
         // scheduler and shop are boxed and may be null. Each becomes NULL in that case; otherwise
         // it is unboxed and bound as a long.
         if (specs.scheduler == null) {
            statement.bindNull(32);
         } else {
            statement.bindLong(32, specs.scheduler.intValue());
         }

         if (specs.shop == null) {
            statement.bindNull(33);
         } else {
            statement.bindLong(33, specs.shop);
         }

         statement.bindLong(34, specs.typeface);
         statement.bindDouble(35, specs.unlink);
         statement.bindLong(36, specs.cultural);
         statement.bindDouble(37, specs.impact);
         statement.bindLong(38, specs.milesPerHour);
         statement.bindLong(39, specs.seasonal);
         statement.bindLong(40, (long)(specs.subtropics ? 1 : 0));
         statement.bindLong(41, specs.hourlyDetails);
         statement.bindLong(42, specs.purposes);
         statement.bindLong(43, specs.tonight);
         statement.bindLong(44, specs.tropicalRainfall);
      } else {
         // Twenty-three indexes: five groups of four, then 42, 43 and 44 one by one.
         SqlBinder.bindNulls(statement, 22, 23, 24, 25);
         SqlBinder.bindNulls(statement, 26, 27, 28, 29);
         SqlBinder.bindNulls(statement, 30, 31, 32, 33);
         SqlBinder.bindNulls(statement, 34, 35, 36, 37);
         SqlBinder.bindNulls(statement, 38, 39, 40, 41);
         statement.bindNull(42);
         statement.bindNull(43);
         statement.bindNull(44);
      }

      // development spans columns 45–58. rollouts is the only double, and slowRunning the only
      // nullable string.
      ComponentSettings development = record.development;
      if (development != null) {
         statement.bindLong(45, (long)(development.scrambler ? 1 : 0));
         statement.bindLong(46, (long)(development.acknowledged ? 1 : 0));
         statement.bindLong(47, development.backupSettings);
         statement.bindLong(48, (long)(development.determined ? 1 : 0));
         statement.bindLong(49, development.developments);
         statement.bindLong(50, development.distance);
         statement.bindLong(51, development.evaluated);
         statement.bindLong(52, development.isStopped);
         statement.bindLong(53, development.matches);
         statement.bindLong(54, development.risky);
         statement.bindDouble(55, development.rollouts);
         statement.bindLong(56, development.safeguard);
         if (development.slowRunning == null) {
            statement.bindNull(57);
         } else {
            statement.bindString(57, development.slowRunning);
         }

         statement.bindLong(58, development.feelsLikeTemperature);
      } else {
         SqlBinder.bindNulls(statement, 45, 46, 47, 48);
         SqlBinder.bindNulls(statement, 49, 50, 51, 52);
         SqlBinder.bindNulls(statement, 53, 54, 55, 56);
         statement.bindNull(57);
         statement.bindNull(58);
      }

      // search fills 59–64 with alternating booleans and numbers in the order of the column list.
      DetectorConfig search = record.search;
      if (search != null) {
         statement.bindLong(59, (long)(search.scrambler ? 1 : 0));
         statement.bindLong(60, search.maps);
         statement.bindLong(61, (long)(search.restoration ? 1 : 0));
         statement.bindLong(62, search.rules);
         statement.bindLong(63, search.tile);
         statement.bindLong(64, (long)(search.unconfirmed ? 1 : 0));
      } else {
         SqlBinder.bindNulls(statement, 59, 60, 61, 62);
         statement.bindNull(63);
         statement.bindNull(64);
      }

      // documents maps its three fields to 65–67.
      ComponentToggles documents = record.documents;
      if (documents != null) {
         statement.bindLong(65, (long)(documents.scrambler ? 1 : 0));
         statement.bindLong(66, documents.complete);
         statement.bindLong(67, documents.intents);
      } else {
         statement.bindNull(65);
         statement.bindNull(66);
         statement.bindNull(67);
      }

      // The Settings fields bind by index to the updates columns 68–84, so their order here, not
      // their names, decides which column gets each value.
      Settings updates = record.updates;
      if (updates != null) {
         statement.bindLong(68, (long)(updates.isEnabled ? 1 : 0));
         statement.bindLong(69, updates.delayMs);
         statement.bindLong(70, (long)(updates.isActive ? 1 : 0));
         statement.bindLong(71, updates.startTime);
         statement.bindLong(72, updates.endTime);
         statement.bindLong(73, updates.maxSize);
         statement.bindLong(74, updates.minSize);
         statement.bindLong(75, updates.retryCount);
         statement.bindLong(76, updates.limit);
         statement.bindLong(77, updates.offset);
         statement.bindLong(78, updates.pageSize);
         statement.bindLong(79, updates.threshold);
         statement.bindLong(80, updates.windowSize);
         statement.bindLong(81, updates.capacity);
         statement.bindLong(82, updates.budget);
         statement.bindLong(83, updates.quota);
         statement.bindLong(84, updates.seed);
      } else {
         SqlBinder.bindNulls(statement, 68, 69, 70, 71);
         SqlBinder.bindNulls(statement, 72, 73, 74, 75);
         SqlBinder.bindNulls(statement, 76, 77, 78, 79);
         SqlBinder.bindNulls(statement, 80, 81, 82, 83);
         statement.bindNull(84);
      }

      // phenomenon closes the row at 85–88. Its id, name and tag strings are each nullable on
      // their own.
      SettingsEntry entry = record.phenomenon;
      if (entry != null) {
         statement.bindLong(85, (long)(entry.enabled ? 1 : 0));
         if (entry.id == null) {
            statement.bindNull(86);
         } else {
            statement.bindString(86, entry.id);
         }

         if (entry.name == null) {
            statement.bindNull(87);
         } else {
            statement.bindString(87, entry.name);
         }

         if (entry.tag == null) {
            statement.bindNull(88);
         } else {
            statement.bindString(88, entry.tag);
         }
      } else {
         SqlBinder.bindNulls(statement, 85, 86, 87, 88);
      }

   }
}
