/*
 * Writes the current state of a ComponentRecord over the `component` row with the same `addition`
 * value, through Room's update adapter. createQuery sets every flattened column, `addition`
 * included, and bind fills those 88 SET placeholders in column order, then the key for the WHERE
 * clause. Nested objects are flattened with the same column names and the same
 * position-by-position binding as ComponentInsertionAdapter, so a change to the column list must
 * be made in both queries and both bind methods. A null nested object sets all of its columns to
 * NULL.
 */
package app.data.component;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.bundle.db.Settings;

import app.alert.AlertSettings;
import app.cell.BooleanHolder;
import app.data.SettingsEntry;
import app.db.open.SqlBinder;
import app.session2.DetectorConfig;
import app.component.ComponentRecord;
import app.component.ComponentSchedule;
import app.component.ComponentStatistics;
import app.metrics.ComponentMetrics;
import app.settings.ComponentSettings;
import app.toggles.ComponentToggles;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

/**
 * bind casts its Object argument without a check, so it must receive ComponentRecord instances;
 * anything else throws ClassCastException.
 */
public final class ComponentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Room uses the database to compile the update once and reuse it for each record.
     */
    public ComponentUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its own changes while
        // leaving earlier statements of an enclosing transaction in place. If no row has the given
        // `addition`, nothing is changed and no error is raised.
        return "UPDATE OR ABORT `component` SET `addition` = ?,`animation_repeat` = ?,`archive` = ?,`supportrestful` = ?,`supportshow_confirmation` = ?,`forcescrambler` = ?,`learnscrambler` = ?,`learncalendar` = ?,`learnstorm_areas` = ?,`learnsticky` = ?,`organizationscrambler` = ?,`organizationclip_art` = ?,`organizationhorizontal` = ?,`organizationintercepted` = ?,`organizationmax_duration` = ?,`organizationpermissive` = ?,`organizationpurchase` = ?,`organizationredeem` = ?,`organizationtrace` = ?,`organizationunfinished` = ?,`organizationappId` = ?,`specsscrambler` = ?,`specssticky` = ?,`specsencode` = ?,`specsaddressed` = ?,`specsinsight` = ?,`specsmobile_data` = ?,`specsparcel` = ?,`specspermission_type` = ?,`specsphoto` = ?,`specsrewards` = ?,`specsscheduler` = ?,`specsshop` = ?,`specstypeface` = ?,`specsunlink` = ?,`specscultural` = ?,`specsimpact` = ?,`specsmiles_per_hour` = ?,`specsseasonal` = ?,`specssubtropics` = ?,`specshourly_details` = ?,`specspurposes` = ?,`specstonight` = ?,`specstropical_rainfall` = ?,`developmentscrambler` = ?,`developmentacknowledged` = ?,`developmentbackup_settings` = ?,`developmentdetermined` = ?,`developmentdevelopments` = ?,`developmentdistance` = ?,`developmentevaluated` = ?,`developmentis_stopped` = ?,`developmentmatches` = ?,`developmentrisky` = ?,`developmentrollouts` = ?,`developmentsafegaurd` = ?,`developmentslow_running` = ?,`developmentfeels_like_temperature` = ?,`searchscrambler` = ?,`searchmaps` = ?,`searchrestoration` = ?,`searchrules` = ?,`searchtile` = ?,`searchunconfirmed` = ?,`documentsscrambler` = ?,`documentscomplete` = ?,`documentsintents` = ?,`updatesscrambler` = ?,`updatesrebooted` = ?,`updatesrecord` = ?,`updatesbattery_level` = ?,`updatesdeleted` = ?,`updatesextend_battery` = ?,`updatesframework` = ?,`updateslegal_terms` = ?,`updatesmembers` = ?,`updatesmigrated` = ?,`updatesnetwork_type` = ?,`updatespresence` = ?,`updatespresented` = ?,`updatessign_in_screen` = ?,`updatesskip_downloaded` = ?,`updatestimed` = ?,`updatesweekly_forecast` = ?,`phenomenonscrambler` = ?,`phenomenondifficulty` = ?,`phenomenongrid` = ?,`phenomenonhurricane_category` = ? WHERE `addition` = ?";
    }

    /**
     * Fills positions 1 to 89. The same value goes to position 1 and to position 89, so the row
     * keeps its key: updating a record with addition 42 rewrites row 42 and sets its addition to
     * 42 again.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ComponentRecord record = (ComponentRecord) obj;
        // There is no nullif in this query, so an addition of 0 is written as 0 and also looked up
        // as 0.
        statement.bindLong(1, record.addition);
        statement.bindLong(2, record.animationRepeat);
        String archive = record.archive;
        if (archive == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, archive);
        }
        // A null support sets both of its columns to NULL and erases what the row held there; this
        // update never leaves a column as it was.
        AlertSettings support = record.support;
        if (support != null) {
            String restful = support.restful;
            if (restful == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, restful);
            }
            String showConfirmation = support.showConfirmation;
            if (showConfirmation != null) {
                statement.bindString(5, showConfirmation);
            } else {
                statement.bindNull(5);
            }
        } else {
            statement.bindNull(4);
            statement.bindNull(5);
        }
        BooleanHolder force = record.force;
        // Booleans are stored as 1 or 0; a missing force object stores NULL instead.
        if (force != null) {
            statement.bindLong(6, (long) (force.scrambler ? 1 : 0));
        } else {
            statement.bindNull(6);
        }
        ComponentSchedule learn = record.learn;
        if (learn != null) {
            statement.bindLong(7, (long) (learn.scrambler ? 1 : 0));
            statement.bindLong(8, learn.calendar);
            String stormAreas = learn.stormAreas;
            if (stormAreas == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, stormAreas);
            }
            statement.bindLong(10, learn.sticky);
        } else {
            // The null branch must cover exactly positions 7 to 10, the ones the non-null branch
            // binds, so no SET placeholder of learn is skipped.
            SqlBinder.bindNulls(statement, 7, 8, 9, 10);
        }
        ComponentMetrics organization = record.organization;
        if (organization != null) {
            statement.bindLong(11, (long) (organization.scrambler ? 1 : 0));
            statement.bindLong(12, organization.clipArt);
            statement.bindLong(13, organization.horizontal);
            statement.bindLong(14, organization.intercepted);
            statement.bindLong(15, organization.maxDuration);
            statement.bindLong(16, organization.permissive);
            statement.bindLong(17, organization.purchase);
            statement.bindLong(18, organization.redeem);
            statement.bindLong(19, organization.trace);
            String unfinished = organization.unfinished;
            if (unfinished == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, unfinished);
            }
            String appId = organization.appId;
            if (appId == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, appId);
            }
        } else {
            // Positions 11 to 21: two groups of four through SqlBinder.bindNulls, then three
            // single bindNull calls.
            SqlBinder.bindNulls(statement, 11, 12, 13, 14);
            SqlBinder.bindNulls(statement, 15, 16, 17, 18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
        }
        ComponentStatistics specs = record.specs;
        if (specs != null) {
            statement.bindLong(22, (long) (specs.scrambler ? 1 : 0));
            statement.bindLong(23, specs.sticky);
            statement.bindLong(24, (long) (specs.encode ? 1 : 0));
            statement.bindLong(25, specs.addressed);
            statement.bindLong(26, specs.insight);
            statement.bindLong(27, specs.mobileData);
            // parcel is bound as a double, as are unlink, impact and development's rollouts; the
            // rest of the numeric fields go through bindLong.
            statement.bindDouble(28, specs.parcel);
            statement.bindLong(29, specs.permissionType);
            statement.bindLong(30, specs.photo);
            statement.bindLong(31, specs.rewards);
            // scheduler is a boxed Integer and may be absent, in which case the column becomes
            // NULL; a value such as 7 is unboxed and stored as 7.
            Integer scheduler = specs.scheduler;
            if (scheduler == null) {
                statement.bindNull(32);
            } else {
                statement.bindLong(32, scheduler.intValue());
            }
            // shop is a boxed Long; a non-null value is unboxed automatically by the bindLong
            // call.
            Long shop = specs.shop;
            if (shop == null) {
                statement.bindNull(33);
            } else {
                statement.bindLong(33, shop);
            }
            statement.bindLong(34, specs.typeface);
            statement.bindDouble(35, specs.unlink);
            statement.bindLong(36, specs.cultural);
            statement.bindDouble(37, specs.impact);
            statement.bindLong(38, specs.milesPerHour);
            statement.bindLong(39, specs.seasonal);
            statement.bindLong(40, (long) (specs.subtropics ? 1 : 0));
            statement.bindLong(41, specs.hourlyDetails);
            statement.bindLong(42, specs.purposes);
            statement.bindLong(43, specs.tonight);
            statement.bindLong(44, specs.tropicalRainfall);
        } else {
            // Positions 22 to 44, twenty-three in all, are cleared as five groups of four plus
            // three singles, matching the 23 binds above.
            SqlBinder.bindNulls(statement, 22, 23, 24, 25);
            SqlBinder.bindNulls(statement, 26, 27, 28, 29);
            SqlBinder.bindNulls(statement, 30, 31, 32, 33);
            SqlBinder.bindNulls(statement, 34, 35, 36, 37);
            SqlBinder.bindNulls(statement, 38, 39, 40, 41);
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
        }
        // development fills positions 45 to 58 with three booleans stored as 0 or 1, longs, one
        // double and one nullable string.
        ComponentSettings development = record.development;
        if (development != null) {
            statement.bindLong(45, (long) (development.scrambler ? 1 : 0));
            statement.bindLong(46, (long) (development.acknowledged ? 1 : 0));
            statement.bindLong(47, development.backupSettings);
            statement.bindLong(48, (long) (development.determined ? 1 : 0));
            statement.bindLong(49, development.developments);
            statement.bindLong(50, development.distance);
            statement.bindLong(51, development.evaluated);
            statement.bindLong(52, development.isStopped);
            statement.bindLong(53, development.matches);
            statement.bindLong(54, development.risky);
            // rollouts is a double, so this column gets a REAL value.
            statement.bindDouble(55, development.rollouts);
            statement.bindLong(56, development.safeguard);
            String slowRunning = development.slowRunning;
            if (slowRunning == null) {
                statement.bindNull(57);
            } else {
                statement.bindString(57, slowRunning);
            }
            statement.bindLong(58, development.feelsLikeTemperature);
        } else {
            SqlBinder.bindNulls(statement, 45, 46, 47, 48);
            SqlBinder.bindNulls(statement, 49, 50, 51, 52);
            SqlBinder.bindNulls(statement, 53, 54, 55, 56);
            statement.bindNull(57);
            statement.bindNull(58);
        }
        // search fills positions 59 to 64, mixing booleans stored as 0 or 1 with integer values.
        DetectorConfig search = record.search;
        if (search != null) {
            statement.bindLong(59, (long) (search.scrambler ? 1 : 0));
            statement.bindLong(60, search.maps);
            statement.bindLong(61, (long) (search.restoration ? 1 : 0));
            statement.bindLong(62, search.rules);
            statement.bindLong(63, search.tile);
            statement.bindLong(64, (long) (search.unconfirmed ? 1 : 0));
        } else {
            SqlBinder.bindNulls(statement, 59, 60, 61, 62);
            statement.bindNull(63);
            statement.bindNull(64);
        }
        // documents owns only positions 65 to 67: one flag and two integers.
        ComponentToggles documents = record.documents;
        if (documents != null) {
            statement.bindLong(65, (long) (documents.scrambler ? 1 : 0));
            statement.bindLong(66, documents.complete);
            statement.bindLong(67, documents.intents);
        } else {
            statement.bindNull(65);
            statement.bindNull(66);
            statement.bindNull(67);
        }
        // updates binds its Settings fields in order against the `updates…` columns; only the
        // position pairs a field with a column, so reordering the fields here or the names in the
        // query shifts values into the wrong columns without any error.
        Settings updates = record.updates;
        if (updates != null) {
            statement.bindLong(68, (long) (updates.isEnabled ? 1 : 0));
            statement.bindLong(69, updates.delayMs);
            statement.bindLong(70, (long) (updates.isActive ? 1 : 0));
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
        // phenomenon fills positions 85 to 88: one flag, then the nullable strings id, name and
        // tag.
        SettingsEntry phenomenon = record.phenomenon;
        if (phenomenon != null) {
            statement.bindLong(85, (long) (phenomenon.enabled ? 1 : 0));
            String id = phenomenon.id;
            if (id == null) {
                statement.bindNull(86);
            } else {
                statement.bindString(86, id);
            }
            String name = phenomenon.name;
            if (name == null) {
                statement.bindNull(87);
            } else {
                statement.bindString(87, name);
            }
            String tag = phenomenon.tag;
            if (tag == null) {
                statement.bindNull(88);
            } else {
                statement.bindString(88, tag);
            }
        } else {
            // After position 88 only the key at 89 remains. SQLite treats an unbound parameter as
            // NULL, and `addition = NULL` matches no row, so without that last bind the update
            // would change nothing.
            SqlBinder.bindNulls(statement, 85, 86, 87, 88);
        }
        // Key for the WHERE clause.
        statement.bindLong(89, record.addition);
    }

}
