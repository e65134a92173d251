/*
 * Defines the SDK database's schema migrations as a sealed family of changes, each with a migrate
 * step, and ChangeFactory maps a revision number to the one change for it. Revisions with no
 * branch map to a change that does nothing. Most changes either create a table from an ORMLite
 * entity class or add columns through DefaultFieldChange, which first probes the live table with
 * hasColumn so that running a change again leaves existing columns alone. SyncableNormalizeChange
 * rebuilds a whole table: it renames the table to an _old copy, creates it again from the entity,
 * copies the rows across through readEntity and then drops the copy. Other changes drop tables by
 * declaring placeholder entity classes that carry only a generated _id, or move account data out
 * of the database before dropping its tables. Each change holds the ConnectionSource it was built
 * with, and table names come from ORMLite's TableInfo for the entity class.
 */
package com.zalrobex.sdk.core.database.sdk.changes

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AccessTokenEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AccountInfoEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppCellTrafficEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppUsageEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.BatteryStatusEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellDataEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellIdentityEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.GlobalThroughputEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.IndoorEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationGroupEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.NetworkDevicesEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PhoneCallEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScanWifiSnapshotEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkPreferenceEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SpeedTestEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.VideoEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WebEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AccountSender
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CallType
import com.zalrobex.weplansdk.CellDataNormalizer
import com.zalrobex.weplansdk.CellDbmRange
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.DatabaseChange
import com.zalrobex.weplansdk.DataRoaming
import com.zalrobex.weplansdk.DuplexMode
import com.zalrobex.weplansdk.GlobalThroughputNormalizer
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.NrState
import com.zalrobex.weplansdk.PhoneCallNormalizer
import com.zalrobex.weplansdk.PingNormalizer
import com.zalrobex.weplansdk.SdkModel
import com.zalrobex.weplansdk.SyncableData
import com.zalrobex.weplansdk.VideoNormalizer
import com.zalrobex.weplansdk.WebNormalizer

import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTable
import com.j256.ormlite.table.TableInfo
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

/**
 * Schema change of the SDK database; [ChangeFactory] returns the change to apply for each database version.
 */
sealed class WeplanSdkDatabaseChange(
    private val connectionSource: ConnectionSource
) : DatabaseChange {

    /**
     * Creates the table for an ORMLite entity class only when it does not exist yet, so running
     * the same change twice, or against a table that is already present, leaves the table and its
     * rows as they are. A SQLException is logged and swallowed. The calling change therefore keeps
     * going and its migrate returns normally even when the table was not created.
     */
    fun <T> createTable(clazz: Class<T>) {
        try {
            Logger.Log.tag("DATABASE").info("Creating table ${clazz.getTableName()}")
            TableUtils.createTableIfNotExists(connectionSource, clazz)
            Logger.Log.tag("DATABASE").info("Created table ${clazz.getTableName()}")
        } catch (e: SQLException) {
            Logger.Log.tag("DATABASE").error(e, "Can't create table ${clazz.getTableName()}")
        }
    }

    /**
     * Returns a DAO whose id type is left as Any. Callers here use it only to build a TableInfo,
     * run raw statements and batch tasks, and call createOrUpdate, so the real id type is never
     * needed.
     */
    fun <T> getDao(clazz: Class<T>): BaseDaoImpl<T, Any> {
        return createDao(clazz)
    }

    /**
     * The result of DaoManager.createDao is cast unchecked to whatever DAO type the caller infers.
     * A wrong type argument therefore fails later, where the DAO is used, rather than here.
     */
    fun <DAO : Dao<T, ID>, T, ID> createDao(clazz: Class<T>): DAO {
        return DaoManager.createDao(connectionSource, clazz) as DAO
    }

    /**
     * Asks SQLite for the table's column layout without reading any row: a SELECT with LIMIT 0
     * still yields a cursor whose column names can be looked up. getColumnIndex gives -1 for an
     * unknown column, and a null cursor is mapped to -1 as well, so both count as missing. Any
     * exception, such as the table not existing, also gives false, so callers treat a missing
     * table the same as a missing column.
     */
    fun <T> hasColumn(database: SQLiteDatabase, clazz: Class<T>, columnName: String?): Boolean {
        var cursor: Cursor? = null
        return try {
            // Backticks quote the table name for SQLite, and no rows come back because of LIMIT 0.
            cursor = database.rawQuery("SELECT * FROM `${clazz.getTableName()}` LIMIT 0", null)
            // The elvis operator binds tighter than !=, so this reads as (index ?: -1) != -1. For
            // example, a column at index 3 gives true, and an absent column gives -1 and so false.
            cursor?.getColumnIndex(columnName) ?: -1 != -1
        } catch (ignored: Exception) {
            false
        } finally {
            // The cursor is closed on every path, including after the query threw.
            cursor?.close()
        }
    }

    fun <T> Class<T>.getTableInfo(): TableInfo<T, Any> {
        return TableInfo(connectionSource, getDao(this), this)
    }

    /**
     * Used for log messages and raw statements throughout. Each call builds a TableInfo and
     * fetches a DAO, and addColumn calls it up to three times for a single column.
     */
    fun <T> Class<T>.getTableName(): String {
        return getTableInfo().tableName
    }

    /**
     * Holds the single switch from revision number to change. Supporting a new revision means
     * adding a branch here and a matching change class below.
     */
    companion object ChangeFactory {

        /**
         * Context reaches only AccountInfoMigrationChange, NormalizeSyncChange and
         * NormalizeDataChange. The raw SQLiteDatabase reaches only the changes that inspect
         * columns or run raw SQL themselves; table creation changes need the connection source
         * alone.
         */
        fun createChange(
            context: Context,
            connectionSource: ConnectionSource,
            database: SQLiteDatabase,
            revision: Int
        ): WeplanSdkDatabaseChange {
            // Any revision without a branch, including 1 and every number above 68, falls to
            // EmptyChange, as do the dummy revisions listed. Asking for such a revision returns a
            // change that does nothing instead of throwing.
            return when (revision) {
                2 -> BatteryTableCreateChange(connectionSource)
                3 -> EmptyChange(connectionSource) // Dummy update
                4 -> PreferenceTableCreateChange(connectionSource)
                5 -> EmptyChange(connectionSource) // Dummy update
                // Adds opt_in with default 1. Revision 8 reads this column when it moves the
                // account data out.
                6 -> AccountOptInChange(connectionSource, database)
                7 -> CellIdentityTableCreateChange(connectionSource)
                // Reads the account row, including the opt_in column from revision 6, then drops
                // both account tables.
                8 -> AccountInfoMigrationChange(context, connectionSource, database)
                9 -> ProviderIpRangeChange(connectionSource, database)
                10 -> PingTableCreateChange(connectionSource)
                11 -> CellFirstTimestampChange(connectionSource, database)
                12 -> ProviderRangeChange(connectionSource, database)
                13 -> ScanWifiTableCreateChange(connectionSource)
                14 -> LocationGroupTableCreateChange(connectionSource)
                // Uses the same createTableIfNotExists path as revision 14, so where revision 14
                // already built the table this step only logs.
                15 -> LocationGroupRecreateChange(connectionSource)
                16 -> GlobalThroughputTableCreateChange(connectionSource)
                17 -> BatteryStatusChange(connectionSource, database)
                18 -> PhoneCallTableCreateChange(connectionSource)
                19 -> ScanWifiMobilityChange(connectionSource, database)
                20 -> EmptyChange(connectionSource) // Dummy update
                21 -> EmptyChange(connectionSource) // Dummy update
                22 -> LocationGroupMobilityChange(connectionSource, database)
                23 -> GlobalThroughputUpdateChange(connectionSource, database)
                24 -> PhoneCallMobilityChange(connectionSource, database)
                25 -> PingStateChange(connectionSource, database)
                26 -> EmptyChange(connectionSource) // Dummy update
                27 -> IndoorTableCreateChange(connectionSource)
                28 -> EmptyChange(connectionSource) // Dummy update
                29 -> NetworkDevicesTableCreateChange(connectionSource)
                30 -> DataRoamingChange(connectionSource, database)
                31 -> CellWifiDataChange(connectionSource, database)
                32 -> IndoorDataSimChange(connectionSource, database)
                33 -> DataSimConnectionStatusChange(connectionSource, database)
                34 -> SdkVersionChange(connectionSource, database)
                35 -> CallStatusChange(connectionSource, database)
                36 -> LocationCellTableCreateChange(connectionSource)
                37 -> LocationSecondaryCellsChange(connectionSource, database)
                38 -> LocationConnectionChange(connectionSource, database)
                39 -> IndoorNeighbouringCellsChange(connectionSource, database)
                40 -> RemoveCallDeprecatedClasses(connectionSource)
                41 -> GlobalServiceStateChange(connectionSource, database)
                42 -> DataConnectivityChange(connectionSource, database)
                43 -> DeviceFieldChange(connectionSource, database)
                44 -> CoverageChange(connectionSource, database)
                45 -> NrStateChange(connectionSource, database)
                46 -> ServiceStateChange(connectionSource, database)
                47 -> SecondaryCellTypeChange(connectionSource, database)
                // Same change as revision 41. addColumn skips a column that is already present, so
                // after 41 this adds nothing, while a global throughput table still lacking
                // service_state gets it here.
                48 -> GlobalServiceStateChange(connectionSource, database)
                49 -> IndoorConnectivityChange(connectionSource, database)
                50 -> VideoTableCreateChange(connectionSource)
                // Revisions 51 and 56 rebuild whole tables through normalizers instead of adding
                // columns. Revision 51 covers phone call, ping, web and video, and revision 56
                // covers cell data and global throughput.
                51 -> NormalizeSyncChange(context, connectionSource, database)
                52 -> SubscriptionIdChange(connectionSource, database)
                53 -> CarrierAggregationChange(connectionSource, database)
                54 -> CellTimestampChange(connectionSource, database)
                55 -> ProcessInfoChange(connectionSource, database)
                56 -> NormalizeDataChange(context, connectionSource, database)
                // Drops five legacy tables: screen usage, mobility, app throughput, active
                // snapshot and log info.
                57 -> DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables(connectionSource)
                58 -> AppLaunchesChange(connectionSource, database)
                59 -> CellIdleStateChange(connectionSource, database)
                60 -> WifiProviderPrivateIpChange(connectionSource, database)
                61 -> WifiCountersChange(connectionSource, database)
                62 -> CellDbmRangeChange(connectionSource, database)
                63 -> WebTableCreateChange(connectionSource)
                64 -> SecondaryCellListChange(connectionSource, database)
                65 -> PhoneCallTypeChange(connectionSource, database)
                66 -> CellDataCallTypeChange(connectionSource, database)
                67 -> SpeedTestTableCreateChange(connectionSource)
                68 -> GlobalThroughputBytesHistogramChange(connectionSource, database)
                else -> EmptyChange(connectionSource)
            }
        }

    }

    /**
     * Rows that exist before this column is added get the text [] as their bytes_histogram,
     * because addTextField turns the default into DEFAULT '[]'.
     */
    class GlobalThroughputBytesHistogramChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(GlobalThroughputEntity::class.java, "bytes_histogram", "[]")
        }
    }

    /**
     * Cell data rows recorded before this column default to CallType.None, while phone call rows
     * at revision 65 default to CallType.Call. The two tables share the column name but not the
     * default.
     */
    class CellDataCallTypeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "call_type", CallType.None.value)
        }
    }

    class PhoneCallTypeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(PhoneCallEntity::class.java, "call_type", CallType.Call.value)
        }
    }

    /**
     * Adds a secondary cell list text column to cell data and to six other entity tables, plus
     * has_secondary_cell_data_list on cell data. That integer flag has no default, so cell data
     * rows that already exist hold NULL in it.
     */
    class SecondaryCellListChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(CellDataEntity::class.java, "secondary_cell_data_list")
            addIntegerField(CellDataEntity::class.java, "has_secondary_cell_data_list")
            addTextField(GlobalThroughputEntity::class.java, "secondary_cell_list")
            addTextField(IndoorEntity::class.java, "secondary_cell_list")
            addTextField(LocationCellEntity::class.java, "secondary_cell_list")
            addTextField(PingEntity::class.java, "secondary_cell_list")
            addTextField(VideoEntity::class.java, "secondary_cell_list")
            addTextField(WebEntity::class.java, "secondary_cell_list")
        }
    }

    /**
     * Goes through createTable, so a web table that already exists is left untouched along with
     * its rows.
     */
    class WebTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            createTable(WebEntity::class.java)
        }

    }

    /**
     * Only the two cell dBm range columns get defaults, taken from the first and last values of
     * CellDbmRange.range, so older rows carry those bounds. The four wifi integer columns have no
     * default and read NULL on older rows.
     */
    class CellDbmRangeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {
        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "cell_dbm_range_start", CellDbmRange.range.first)
            addIntegerField(CellDataEntity::class.java, "cell_dbm_range_end", CellDbmRange.range.last)
            addIntegerField(CellDataEntity::class.java, "wifi_rssi_range_start")
            addIntegerField(CellDataEntity::class.java, "wifi_rssi_range_end")
            addIntegerField(CellDataEntity::class.java, "wifi_rssi")
            addIntegerField(CellDataEntity::class.java, "wifi_frequency")
        }
    }

    /**
     * The four wifi counters default to 0, so cell data rows recorded before this change hold 0
     * rather than NULL. wifi_key gets the quoted default that addTextField builds.
     */
    class WifiCountersChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {
        override fun migrate() {
            addTextField(CellDataEntity::class.java, "wifi_key")

            addIntegerField(CellDataEntity::class.java, "wifi_tx_bad", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_tx_retries", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_tx_success", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_rx_success", 0)
        }
    }

    /**
     * Adds private_ip to the wifi provider table, the same table that ProviderRangeChange empties
     * at revision 12.
     */
    class WifiProviderPrivateIpChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(WifiProviderEntity::class.java, "private_ip")
        }
    }

    /**
     * Both idle state flags default to 0 for cell data rows that already exist.
     */
    class CellIdleStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "idle_state_light", 0)
            addIntegerField(CellDataEntity::class.java, "idle_state_deep", 0)
        }

    }

    /**
     * Two integer columns without a default, so cell data rows that predate this change hold NULL
     * for both the foreground duration and the launch count.
     */
    class AppLaunchesChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "app_foreground_duration")
            addIntegerField(CellDataEntity::class.java, "app_launches")
        }

    }

    class DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables(
        private val connectionSource: ConnectionSource
    ) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Placeholder that only carries the screen_usage table name. The _id field inherited from
         * DatabaseEntityBase gives ORMLite the annotated field it needs to build a TableInfo.
         */
        @DatabaseTable(tableName = "screen_usage")
        class ScreenUsageEntity : DatabaseEntityBase()

        @DatabaseTable(tableName = "mobility")
        class MobilitySnapshotEntity : DatabaseEntityBase()

        @DatabaseTable(tableName = "app_throughput")
        class AppThroughputEntity : DatabaseEntityBase()

        @DatabaseTable(tableName = "active_snapshot")
        class ActiveSnapshotEntity : DatabaseEntityBase()


        @DatabaseTable(tableName = "log_info")
        class SdkLogInfoEntity : DatabaseEntityBase()


        /**
         * Each drop passes ignoreErrors = true and also sits in its own try, so any exception from
         * one table is discarded and the remaining drops still run. The order of the five drops
         * has no effect on the result.
         */
        override fun migrate() {
            try {
                TableUtils.dropTable(connectionSource, ScreenUsageEntity::class.java, true)
            } catch (ignored: Exception) { }

            try {
                TableUtils.dropTable(connectionSource, MobilitySnapshotEntity::class.java, true)
            } catch (ignored: Exception) { }

            try {
                TableUtils.dropTable(connectionSource, AppThroughputEntity::class.java, true)
            } catch (ignored: Exception) { }

            try {
                TableUtils.dropTable(connectionSource, ActiveSnapshotEntity::class.java, true)
            } catch (ignored: Exception) { }

            try {
                TableUtils.dropTable(connectionSource, SdkLogInfoEntity::class.java, true)
            } catch (ignored: Exception) { }
        }

    }

    /**
     * Rebuilds the cell data and global throughput tables by running their normalizers, each of
     * which renames, recreates, copies and drops in turn.
     */
    class NormalizeDataChange(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        /**
         * WeplanDateUtils is initialised with the context before any normalizer runs. Each
         * normalizer's exception is logged with its entity class and swallowed, so a failure on
         * cell data does not stop the global throughput rebuild.
         */
        override fun migrate() {
            WeplanDateUtils.init(context)
            createNormalizers(connectionSource, database).forEach { normalizer ->
                try {
                    normalizer.migrate()
                } catch (e: Exception) {
                    Logger.Log.error(e, "Error normalizing ${normalizer.entityClass}")
                }
            }
        }

        /**
         * Normalizers run in list order, and both receive the same connection source and database
         * as this change.
         */
        private fun createNormalizers(
            source: ConnectionSource,
            database: SQLiteDatabase
        ): List<SyncableNormalizeChange<*, *, *>> = listOf(
            CellDataNormalizer(source, database),
            GlobalThroughputNormalizer(source, database)
        )

    }

    /**
     * Adds a process_info text column to four tables: global throughput, location cell, ping and
     * video.
     */
    class ProcessInfoChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(GlobalThroughputEntity::class.java, "process_info")
            addTextField(LocationCellEntity::class.java, "process_info")
            addTextField(PingEntity::class.java, "process_info")
            addTextField(VideoEntity::class.java, "process_info")
        }
    }

    /**
     * An integer column without a default, so cell_timestamp is NULL on rows older than this
     * change, unlike first_timestamp from revision 11, which defaults to 0.
     */
    class CellTimestampChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "cell_timestamp")
        }
    }

    /**
     * channel defaults to -1 and duplex_mode to DuplexMode.Unknown. carrier_aggregation has no
     * default and reads NULL on older rows.
     */
    class CarrierAggregationChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "carrier_aggregation")
            addIntegerField(CellDataEntity::class.java, "channel", -1)
            addIntegerField(CellDataEntity::class.java, "duplex_mode", DuplexMode.Unknown.value)
        }
    }

    /**
     * Adds a subscription id text column to thirteen tables. The scan wifi snapshot table alone
     * uses the camel-case column name subscriptionId, and every other table uses subscription_id.
     */
    class SubscriptionIdChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(GlobalThroughputEntity::class.java, "subscription_id")
            addTextField(LocationCellEntity::class.java, "subscription_id")
            addTextField(PhoneCallEntity::class.java, "subscription_id")
            addTextField(PingEntity::class.java, "subscription_id")
            addTextField(VideoEntity::class.java, "subscription_id")
            addTextField(AppCellTrafficEntity::class.java, "subscription_id")
            addTextField(AppUsageEntity::class.java, "subscription_id")
            addTextField(BatteryStatusEntity::class.java, "subscription_id")
            addTextField(CellDataEntity::class.java, "subscription_id")
            addTextField(IndoorEntity::class.java, "subscription_id")
            addTextField(LocationGroupEntity::class.java, "subscription_id")
            addTextField(NetworkDevicesEntity::class.java, "subscription_id")
            addTextField(ScanWifiSnapshotEntity::class.java, "subscriptionId")
        }
    }

    /**
     * Same run pattern as NormalizeDataChange, applied to the phone call, ping, web and video
     * tables.
     */
    class NormalizeSyncChange(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        /**
         * Dates are initialised first, then each normalizer runs in turn. A failure is logged with
         * its entity class and does not stop the ones after it.
         */
        override fun migrate() {
            WeplanDateUtils.init(context)
            createNormalizers(connectionSource, database).forEach { normalizer ->
                try {
                    normalizer.migrate()
                } catch (e: Exception) {
                    Logger.Log.error(e, "Error normalizing ${normalizer.entityClass}")
                }
            }
        }

        /**
         * The four normalizers run in this order against the same connection source and database.
         */
        private fun createNormalizers(
            source: ConnectionSource,
            database: SQLiteDatabase
        ): List<SyncableNormalizeChange<*, *, *>> = listOf(
            PhoneCallNormalizer(source, database),
            PingNormalizer(source, database),
            WebNormalizer(source, database),
            VideoNormalizer(source, database)
        )

    }

    /**
     * Creates the video table only if it is absent, through createTable.
     */
    class VideoTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            createTable(VideoEntity::class.java)
        }

    }

    /**
     * Indoor receives data_connectivity and device here, later than the other tables that got them
     * at revisions 42 and 43.
     */
    class IndoorConnectivityChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(IndoorEntity::class.java, "data_connectivity")
            addTextField(IndoorEntity::class.java, "device")
        }

    }

    /**
     * The secondary cell type is an integer with no default, and its signal strength is stored as
     * text.
     */
    class SecondaryCellTypeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "secondary_cell_type")
            addTextField(CellDataEntity::class.java, "secondary_cell_signal_strength")
        }

    }

    /**
     * Adds service_state to ping and indoor. Global throughput gets the same column from
     * GlobalServiceStateChange.
     */
    class ServiceStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(PingEntity::class.java, "service_state")
            addTextField(IndoorEntity::class.java, "service_state")
        }

    }

    /**
     * Cell data rows that already exist default to NrState.None.
     */
    class NrStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "nr_state", NrState.None.value)
        }

    }

    /**
     * Every coverage column defaults to Coverage.COVERAGE_UNKNOWN. Phone calls keep separate
     * values for the start and the end of a call.
     */
    class CoverageChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(GlobalThroughputEntity::class.java, "coverage", Coverage.COVERAGE_UNKNOWN.value)
            addIntegerField(IndoorEntity::class.java, "coverage", Coverage.COVERAGE_UNKNOWN.value)
            addIntegerField(PhoneCallEntity::class.java, "coverage_start", Coverage.COVERAGE_UNKNOWN.value)
            addIntegerField(PhoneCallEntity::class.java, "coverage_end", Coverage.COVERAGE_UNKNOWN.value)
        }

    }

    /**
     * Adds device to four tables. Indoor gets its device column later, at revision 49.
     */
    class DeviceFieldChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(LocationCellEntity::class.java, "device")
            addTextField(GlobalThroughputEntity::class.java, "device")
            addTextField(PingEntity::class.java, "device")
            addTextField(PhoneCallEntity::class.java, "device")
        }
    }

    /**
     * Adds data_connectivity to three tables. Indoor gets its column at revision 49.
     */
    class DataConnectivityChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(LocationCellEntity::class.java, "data_connectivity")
            addTextField(GlobalThroughputEntity::class.java, "data_connectivity")
            addTextField(PingEntity::class.java, "data_connectivity")
        }
    }

    /**
     * Used for both revision 41 and revision 48. The second run finds the column already present
     * and adds nothing.
     */
    class GlobalServiceStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(GlobalThroughputEntity::class.java, "service_state")
        }
    }

    /**
     * Drops the legacy call table. Unlike the multi-table drop change, there is no surrounding
     * try, so only ignoreErrors = true decides what is swallowed, and any exception dropTable
     * still throws leaves migrate.
     */
    class RemoveCallDeprecatedClasses(
        private val connectionSource: ConnectionSource
    ) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Placeholder that carries the call table name, with the inherited _id as its only
         * annotated field.
         */
        @DatabaseTable(tableName = "call")
        class CallEntity : DatabaseEntityBase()

        override fun migrate() {
            TableUtils.dropTable(connectionSource, CallEntity::class.java, true)
        }

    }

    /**
     * Indoor rows that already exist get the text [] as their neighbouring cells.
     */
    class IndoorNeighbouringCellsChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(IndoorEntity::class.java, "neighbouring_cells", "[]")
        }

    }

    /**
     * connection is an integer with no default, and wifi is stored as text on the location cell
     * table.
     */
    class LocationConnectionChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(LocationCellEntity::class.java, "connection")
            addTextField(LocationCellEntity::class.java, "wifi")
        }

    }

    /**
     * Location cell rows that already exist get the text [] as their secondary cells.
     */
    class LocationSecondaryCellsChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(LocationCellEntity::class.java, "secondary_cells", "[]")
        }

    }

    /**
     * Creates the location cell table only if it is absent.
     */
    class LocationCellTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            createTable(LocationCellEntity::class.java)
        }

    }

    /**
     * Cell data rows that already exist default to CallStatus.Unknown.
     */
    class CallStatusChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "call_status", CallStatus.Unknown.value)
        }
    }

    /**
     * Gives rows in eleven tables one fixed SDK version code and name, set as column defaults, so
     * every row that existed before this change carries the same pair. The pair is repeated for
     * each table, so changing it means editing every line.
     */
    class SdkVersionChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        @Suppress("SpellCheckingInspection")
        override fun migrate() {
            // The integer default goes into the SQL unquoted and addTextField quotes the name,
            // giving DEFAULT 331 and DEFAULT '3.0.3' respectively.
            addIntegerField(AppCellTrafficEntity::class.java, "sdk_version", 331)
            addTextField(AppCellTrafficEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(AppUsageEntity::class.java, "sdk_version", 331)
            addTextField(AppUsageEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(BatteryStatusEntity::class.java, "sdk_version", 331)
            addTextField(BatteryStatusEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(CellDataEntity::class.java, "sdk_version", 331)
            addTextField(CellDataEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(GlobalThroughputEntity::class.java, "sdk_version", 331)
            addTextField(GlobalThroughputEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(IndoorEntity::class.java, "sdk_version", 331)
            addTextField(IndoorEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(LocationGroupEntity::class.java, "sdk_version", 331)
            addTextField(LocationGroupEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(NetworkDevicesEntity::class.java, "sdk_version", 331)
            addTextField(NetworkDevicesEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(PhoneCallEntity::class.java, "sdk_version", 331)
            addTextField(PhoneCallEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(PingEntity::class.java, "sdk_version", 331)
            addTextField(PingEntity::class.java, "sdk_version_name", "3.0.3")
            addIntegerField(ScanWifiSnapshotEntity::class.java, "sdk_version", 331)
            addTextField(ScanWifiSnapshotEntity::class.java, "sdk_version_name", "3.0.3")
        }
    }

    /**
     * Adds the data SIM status column to nine tables. On phone calls it adds a voice SIM status
     * column instead, and indoor got its data SIM column at revision 32.
     */
    class DataSimConnectionStatusChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(AppCellTrafficEntity::class.java, "data_sim_connection_status")
            addTextField(AppUsageEntity::class.java, "data_sim_connection_status")
            addTextField(BatteryStatusEntity::class.java, "data_sim_connection_status")
            addTextField(GlobalThroughputEntity::class.java, "data_sim_connection_status")
            addTextField(LocationGroupEntity::class.java, "data_sim_connection_status")
            addTextField(NetworkDevicesEntity::class.java, "data_sim_connection_status")
            addTextField(PhoneCallEntity::class.java, "voice_sim_connection_status")
            addTextField(PingEntity::class.java, "data_sim_connection_status")
            addTextField(ScanWifiSnapshotEntity::class.java, "data_sim_connection_status")
            addTextField(CellDataEntity::class.java, "data_sim_connection_status")
        }
    }

    /**
     * Adds only the indoor data SIM column, one revision before the other tables get theirs.
     */
    class IndoorDataSimChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(IndoorEntity::class.java, "data_sim_connection_status")
        }
    }

    /**
     * Adds wifi_data to cell data as text with the quoted default from addTextField.
     */
    class CellWifiDataChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addTextField(CellDataEntity::class.java, "wifi_data")
        }
    }

    /**
     * Cell data rows that already exist default to DataRoaming.Unknown.
     */
    class DataRoamingChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "data_roaming", DataRoaming.Unknown.value)
        }
    }

    /**
     * Logs a fixed message before createTable, which logs again with the table name resolved from
     * the entity.
     */
    class NetworkDevicesTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table NetworkDevicesStatEntity")
            createTable(NetworkDevicesEntity::class.java)
        }
    }

    /**
     * Logs a fixed message before createTable, which creates the indoor table only if it is
     * absent.
     */
    class IndoorTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table IndoorStatEntity")
            createTable(IndoorEntity::class.java)
        }
    }

    /**
     * screen_state and call_state are integers with no default, so older ping rows hold NULL in
     * them. mobility_status is text.
     */
    class PingStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(PingEntity::class.java, "screen_state")
            addIntegerField(PingEntity::class.java, "call_state")
            addTextField(PingEntity::class.java, "mobility_status")
        }
    }

    /**
     * offhook_time is an integer with no default. The mobility at the start and at the end of a
     * call is stored as text.
     */
    class PhoneCallMobilityChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addIntegerField(PhoneCallEntity::class.java, "offhook_time")
            addTextField(PhoneCallEntity::class.java, "mobility_start")
            addTextField(PhoneCallEntity::class.java, "mobility_end")
        }
    }

    /**
     * Adds three text columns to the global throughput table, each through its own helper that
     * logs before adding.
     */
    class GlobalThroughputUpdateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        /**
         * The three helpers add independent columns, so their order has no effect on the result,
         * and each is skipped when its column already exists.
         */
        override fun migrate() {
            updateSessionStats()
            updateMobility()
            updateForegroundPackage()
        }

        private fun updateSessionStats() {
            Logger.Log.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "sesion_stats")
        }

        private fun updateMobility() {
            Logger.Log.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "mobility")
        }

        private fun updateForegroundPackage() {
            Logger.Log.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "foreground_package_name")
        }
    }

    class LocationGroupMobilityChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            updateMobility()
        }

        /**
         * Adds mobility as text to the location group table after logging the table being updated.
         */
        private fun updateMobility() {
            Logger.Log.tag("DATABASE").info("Updating table LocationGroupEntity")
            addTextField(LocationGroupEntity::class.java, "mobility")
        }
    }

    /**
     * Logs, then creates the scan wifi snapshot table only if it is absent.
     */
    class ScanWifiTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table ScanWifiSnapshotEntity")
            createTable(ScanWifiSnapshotEntity::class.java)
        }
    }

    /**
     * Gives older scan wifi rows a mobility value and a total wifi count as column defaults.
     */
    class ScanWifiMobilityChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addMobilityField()
            addTotalWifi()
        }

        private fun addMobilityField() {
            // MobilityStatus.UNKNOWN.value is passed as the text default, so addTextField quotes
            // it into the DEFAULT clause.
            addTextField(ScanWifiSnapshotEntity::class.java, "mobility", MobilityStatus.UNKNOWN.value)
        }

        private fun addTotalWifi() {
            // Older scan wifi rows get 0 as their total wifi count.
            addIntegerField(ScanWifiSnapshotEntity::class.java, "total_wifi", 0)
        }
    }

    /**
     * Logs, then creates the phone call table only if it is absent.
     */
    class PhoneCallTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table PhoneCallEntity")
            createTable(PhoneCallEntity::class.java)
        }
    }


    /**
     * Logs, then creates the location group table only if it is absent.
     */
    class LocationGroupTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table LocationGroupEntity")
            createTable(LocationGroupEntity::class.java)
        }
    }

    /**
     * Calls the same createTableIfNotExists path as LocationGroupTableCreateChange, so on a
     * database where revision 14 already built the table it changes nothing and only logs.
     */
    class LocationGroupRecreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Recreating table LocationGroupEntity. Should skip in updates")
            createTable(LocationGroupEntity::class.java)
        }
    }

    /**
     * Logs, then creates the global throughput table only if it is absent.
     */
    class GlobalThroughputTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table GlobalThroughputEntity")
            createTable(GlobalThroughputEntity::class.java)
        }
    }


    class BatteryStatusChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        /**
         * Adds four charging state text columns and a date text column to the battery status
         * table. The two helpers are independent.
         */
        override fun migrate() {
            addCellChargingFields()
            addDateField()
        }

        private fun addCellChargingFields() {
            addTextField(BatteryStatusEntity::class.java, "cell_charging")
            addTextField(BatteryStatusEntity::class.java, "cell_full")
            addTextField(BatteryStatusEntity::class.java, "cell_discharging")
            addTextField(BatteryStatusEntity::class.java, "cell_not_charging")
        }

        private fun addDateField() {
            addTextField(BatteryStatusEntity::class.java, "date")
        }

    }

    /**
     * Both first_timestamp and reconnection default to 0 on cell data rows that already exist.
     */
    class CellFirstTimestampChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            addFirstTimestamp()
            addReconnection()
        }

        private fun addFirstTimestamp() {
            addIntegerField(CellDataEntity::class.java, "first_timestamp", 0)
        }

        private fun addReconnection() {
            addIntegerField(CellDataEntity::class.java, "reconnection", 0)
        }
    }

    // region Ping

    class PingTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Logs, then creates the ping table only if it is absent.
         */
        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table Ping")
            createTable(PingEntity::class.java)
        }
    }

    // endregion

    class ProviderRangeChange(
        private val connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) :
        DefaultFieldChange(connectionSource, database) {

        /**
         * Order matters only inside clearWifiProvider. The three later steps add provider range
         * columns to cell data, app usage and app cell traffic and keep those tables' rows.
         */
        override fun migrate() {
            clearWifiProvider()
            addProviderRangeCellData()
            addProviderRangeAppUsage()
            addProviderRangeCellTraffic()
        }

        /**
         * The two range columns are added before the table is cleared, so the emptied table
         * already has its new layout. Every wifi provider row is deleted, not filled in, and
         * migrate ignores the count that clearTable returns.
         */
        private fun clearWifiProvider(): Int {
            addTextField(WifiProviderEntity::class.java, "range_start")
            addTextField(WifiProviderEntity::class.java, "range_end")
            return TableUtils.clearTable(connectionSource, WifiProviderEntity::class.java)
        }

        private fun addProviderRangeCellData() {
            addTextField(CellDataEntity::class.java, "provider_range_start")
            addTextField(CellDataEntity::class.java, "provider_range_end")
        }

        private fun addProviderRangeAppUsage() {
            addTextField(AppUsageEntity::class.java, "provider_range_start")
            addTextField(AppUsageEntity::class.java, "provider_range_end")
        }

        private fun addProviderRangeCellTraffic() {
            addTextField(AppCellTrafficEntity::class.java, "provider_range_start")
            addTextField(AppCellTrafficEntity::class.java, "provider_range_end")
        }
    }

    class ProviderIpRangeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        /**
         * Adds wifi_bssid to the wifi provider table and provider_ip_range to cell data, app usage
         * and app cell traffic, all as text.
         */
        override fun migrate() {
            addWifiBssid()
            addProviderIpRangeCellData()
            addProviderIpRangeAppUsage()
            addProviderIpRangeCellTraffic()
        }

        private fun addWifiBssid() {
            addTextField(WifiProviderEntity::class.java, "wifi_bssid")
        }

        private fun addProviderIpRangeCellData() {
            addTextField(CellDataEntity::class.java, "provider_ip_range")
        }

        private fun addProviderIpRangeAppUsage() {
            addTextField(AppUsageEntity::class.java, "provider_ip_range")
        }

        private fun addProviderIpRangeCellTraffic() {
            addTextField(AppCellTrafficEntity::class.java, "provider_ip_range")
        }
    }

    /**
     * Moves the stored account out of the SDK database and then removes the account tables.
     */
    class AccountInfoMigrationChange(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Reads the stored account and hands it to AccountSender only when both username and
         * password are present. The two drops below run even when the read found nothing or
         * failed, because readAccountInfo catches its own errors.
         */
        override fun migrate() {
            val entity = readAccountInfo(database)

            // Both credentials must be non-null for the account to be sent; otherwise only the
            // tables are dropped.
            if (entity?.username != null && entity.password != null) {
                AccountSender.Builder(context)
                    .send(
                        entity.username ?: "",
                        entity.password ?: "",
                        entity.creationDate,
                        entity.weplanAccountId,
                        entity.relationWeplanDeviceId,
                        entity.relationLinePlanId,
                        entity.isOptIn
                    )
            }

            // ignoreErrors = true lets each drop proceed when its table is already missing. The
            // account table is dropped first and the access token table second.
            TableUtils.dropTable(connectionSource, AccountInfoEntity::class.java, true)
            TableUtils.dropTable(connectionSource, AccessTokenEntity::class.java, true)
        }

        /**
         * Returns null when the query fails, the cursor is null, or any column read throws. Errors
         * are logged, not rethrown, and the cursor is always closed.
         */
        private fun readAccountInfo(database: SQLiteDatabase): AccountInfoEntity? {
            var entity: AccountInfoEntity? = null
            var cursor: Cursor? = null

            try {
                // Only the first row is read, because of LIMIT 1.
                cursor = database.rawQuery("SELECT * FROM `account_info` LIMIT 1", null)
                // A null cursor goes through logNoCursor, which yields null, so the entity stays
                // null.
                entity = cursor?.run(::readAccount) ?: logNoCursor()

            } catch (e: Exception) {
                Logger.Log.error(e, "Error trying to get current Account info from sdk database")
            } finally {
                cursor?.close()
            }

            return entity
        }

        /**
         * Reads by column name, so the column order in the table does not matter. On an empty
         * table moveToFirst fails and the first read throws, and a missing column gives index -1
         * and also makes its read throw. readAccountInfo catches both and returns null.
         */
        private fun readAccount(cursor: Cursor): AccountInfoEntity? {
            cursor.moveToFirst()
            val username = cursor.getString(cursor.getColumnIndex("username"))
            val password = cursor.getString(cursor.getColumnIndex("password"))
            val weplanAccountId = cursor.getInt(cursor.getColumnIndex("id_weplan_account"))
            val relationWeplanDeviceId = cursor.getInt(cursor.getColumnIndex("id_relation_weplan_device"))
            val relationLinePlanId = cursor.getInt(cursor.getColumnIndex("id_relation_line_plan"))
            // The account counts as opted in only when opt_in equals exactly 1; 0, 2 or any other
            // value gives false.
            val canUploadData = cursor.getInt(cursor.getColumnIndex("opt_in")) == 1
            // creation_timestamp is read as a long and feeds both the WeplanDate passed to invoke
            // and the first argument of AccountInfoExtra.
            val creationChange = cursor.getLong(cursor.getColumnIndex("creation_timestamp"))

            return AccountInfoEntity().apply {
                this.invoke(username, password, WeplanDate(creationChange))
                updateExtra(AccountInfoExtra(creationChange, weplanAccountId, relationLinePlanId, relationWeplanDeviceId, canUploadData))
            }
        }

        /**
         * Used as the elvis fallback when rawQuery gives no cursor. It logs and returns null.
         */
        private fun logNoCursor(): AccountInfoEntity? {
            Logger.Log.info("No cursor available")

            return null
        }

    }

    class CellIdentityTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Logs, then creates the cell identity table only if it is absent.
         */
        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table CellIdentity")
            createTable(CellIdentityEntity::class.java)
        }
    }

    class AccountOptInChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : DefaultFieldChange(connectionSource, database) {

        override fun migrate() {
            // Account rows that already exist get opt_in = 1, which readAccount later reads as
            // opted in.
            addIntegerField(AccountInfoEntity::class.java, "opt_in", 1)
        }
    }

    class PreferenceTableCreateChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Logs, then creates the SDK preference table only if it is absent.
         */
        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table Preference")
            createTable(SdkPreferenceEntity::class.java)
        }
    }

    class BatteryTableCreateChange(
        connectionSource: ConnectionSource
    ) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {

        /**
         * Logs, then creates the battery status table, the first change, at revision 2.
         */
        override fun migrate() {
            Logger.Log.tag("DATABASE").info("Creating table BatteryStatus")
            createTable(BatteryStatusEntity::class.java)
        }

    }

    /**
     * Returned for the dummy revisions and for every revision without a branch, so the factory
     * always has a change to return.
     */
    class EmptyChange(
        connectionSource: ConnectionSource
    ) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {

        override fun migrate() {
            //nothing happening here
        }

    }

    class SpeedTestTableCreateChange(
        connectionSource: ConnectionSource
    ) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {

        /**
         * Creates the speed test table only if it is absent, at revision 67.
         */
        override fun migrate() {
            createTable(SpeedTestEntity::class.java)
        }

    }



    //region Base class for DefaultFieldChange
    abstract class DefaultFieldChange(
        connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Integers go into the SQL without quotes, and a null default leaves the DEFAULT clause
         * out, so existing rows get NULL. For example, addIntegerField(X, "channel", -1) ends as
         * ALTER TABLE name ADD COLUMN channel INTEGER DEFAULT -1.
         */
        fun <T> addIntegerField(clazz: Class<T>, fieldName: String, defaultValue: Int? = null) {
            addColumn(clazz, fieldName, "INTEGER", defaultValue?.toString())
        }

        /**
         * The default is wrapped in single quotes so that SQLite stores it as a text literal. For
         * example, "[]" becomes DEFAULT '[]', and "3.0.3" becomes DEFAULT '3.0.3'.
         */
        fun <T> addTextField(clazz: Class<T>, fieldName: String, defaultValue: String? = null) {
            addColumn(clazz, fieldName, "TEXT", "'$defaultValue'")
        }

        /**
         * Checks the live table first, so every field change can run again without touching
         * columns already present. If hasColumn returned false because the table is missing, the
         * ALTER fails, and that SQLException is not caught here, so it leaves migrate.
         */
        private fun <T> addColumn(clazz: Class<T>, fieldName: String, fieldType: String, defaultValue: String?) {

            if (!hasColumn(database, clazz, fieldName)) {
                Logger.Log.tag("DATABASE").info("Adding field '$fieldName' of type $fieldType to table ${clazz.getTableName()} with default value of $defaultValue")
                // SQLite's ALTER TABLE ADD COLUMN fills the rows that already exist with the
                // DEFAULT value, or with NULL when there is none.
                getDao(clazz).executeRawNoArgs("ALTER TABLE ${clazz.getTableName()} ADD COLUMN $fieldName $fieldType ${defaultClause(defaultValue)}")
            }
        }

        /**
         * Returns an empty string for null, so the ALTER ends with no DEFAULT clause.
         */
        private fun defaultClause(defaultValue: String?): String {
            return defaultValue?.let { "DEFAULT $defaultValue" } ?: ""
        }


    }


    /**
     * Base for changes that rebuild one table from its own rows. SYNC is the row type read back
     * from the old table, ENTITY is the entity written to the new one, and entityFactory makes a
     * blank entity, once to learn its class and once for each copied row.
     */
    abstract class SyncableNormalizeChange<MODEL : SdkModel, SYNC : SyncableData, ENTITY: SyncableEntity<MODEL>>(
        connectionSource: ConnectionSource,
        private val database: SQLiteDatabase,
        private val entityFactory: () -> ENTITY
    ) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Final, so subclasses only supply readEntity and cannot change the order of rename,
         * create, copy and drop.
         */
        final override fun migrate() {
            migrateTable(database)
        }

        /**
         * Computed once at construction by calling entityFactory and taking the result's class. It
         * decides the table names and the DAO, and it names the entity in the normalize changes'
         * error logs.
         */
        val entityClass: Class<ENTITY> = entityFactory().javaClass

        /**
         * The table is renamed to its _old name first, then createTable builds an empty table
         * under the original name, the rows are copied from _old, and _old is dropped last. If the
         * rename fails, for instance because the table does not exist, the failure is logged and
         * createTable creates a fresh table. readOldData then finds no _old table and returns an
         * empty list.
         */
        private fun migrateTable(database: SQLiteDatabase) {
            val tableName = entityClass.getTableName()
            val oldTableName = entityClass.getOldTableName()
            try {
                database.execSQL("ALTER TABLE $tableName RENAME TO $oldTableName")
            } catch (e: Exception) {
                Logger.Log.tag("DATABASE").error(e, "Error renaming Table $tableName to $oldTableName")
            }
            Logger.Log.tag("DATABASE").info("Create new $tableName")
            createTable(entityClass)
            val dao = getDao(entityClass)
            // callBatchTasks runs the whole copy and the final drop as one batch. The lambda
            // returns null because the Callable needs a value and the result is not used.
            dao.callBatchTasks {
                readOldData().forEach { old ->
                    try {
                        // A fresh entity for each row: the SDK info, the common info and the
                        // custom data are set from the old row before createOrUpdate writes it. A
                        // row whose conversion or write throws is logged and skipped, and the loop
                        // continues.
                        val entity = entityFactory()
                        entity.setSdkInfo(old.sdkVersion, old.sdkVersionName)
                        entity.setCommonInfo(old.subscriptionId, old)
                        entity.setCustomData(old)
                        dao.createOrUpdate(entity)
                    } catch (e: Exception) {
                        Logger.Log.tag("DATABASE").error(e, "Error inserting element in $tableName")
                    }

                }
                try {
                    // The old table is dropped after the loop, whether or not every row was
                    // copied.
                    database.execSQL("DROP TABLE $oldTableName")
                } catch (e: Exception) {
                    Logger.Log.tag("DATABASE").error(e, "Error dropping $oldTableName")
                }
                null
            }
        }

        /**
         * Appends _old to the current table name; for example, a table named t gives t_old.
         */
        private fun Class<ENTITY>.getOldTableName(): String {
            return getTableName() + "_old"
        }

        /**
         * Loads every row of the _old table into memory before any insert. On an exception the
         * rows read so far are returned, and the cursor is always closed.
         */
        private fun readOldData(tableName: String = entityClass.getOldTableName()): List<SYNC> {
            val list = arrayListOf<SYNC>()
            var cursor: Cursor? = null
            try {
                cursor = database.rawQuery("SELECT * FROM `$tableName`", null)
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // A null from readEntity leaves that row out. The loop checks isLast
                        // before moveToNext, so it stops after the final row.
                        readEntity(cursor)?.let(list::add)
                    } while (cursor.isLast.not() && cursor.moveToNext())
                }
            } catch (e: Exception) {
                Logger.Log.tag("DATABASE").error(e, "Error getting old LocationCell data")
            } finally {
                cursor?.close()
            }
            return list
        }

        /**
         * Maps the cursor's current row to SYNC, or returns null to leave the row out of the
         * rebuilt table. readOldData moves the cursor itself between calls.
         */
        abstract fun readEntity(cursor: Cursor): SYNC?

    }
    //endregion

    abstract class DatabaseEntityBase {
        /**
         * A generated integer key named _id, with allowGeneratedIdInsert so that an explicit id
         * can also be written. For the placeholder drop entities it is the single annotated field
         * ORMLite needs to build their TableInfo.
         */
        @Suppress("Used with reflection")
        @DatabaseField(columnName = "_id", allowGeneratedIdInsert = true, generatedId = true)
        private var id = 0
    }


}
