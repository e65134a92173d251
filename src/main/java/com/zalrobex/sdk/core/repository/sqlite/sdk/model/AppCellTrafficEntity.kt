/*
 * Maps one row of the app_cell_traffic table through ORMLite and exposes it as an AppCellTraffic.
 * A row is filled by one of two invoke overloads: one copies an existing AppCellTraffic, the other
 * builds from network cell data, app info, byte counts and a granularity. Each overload returns
 * the same instance, so the call can chain straight into a DAO write. Enums and composite values
 * are stored as ints or JSON strings and rebuilt in the getters, while update adds byte and time
 * deltas onto the stored totals.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppCellTraffic
import com.zalrobex.weplansdk.AppInfo
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellType
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.NetworkCellData
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiProviderInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Besides the data interface, the class implements two function types, so an instance acts as its
 * own factory: calling it overwrites its fields and returns itself.
 */
@DatabaseTable(tableName = "app_cell_traffic")
internal class AppCellTrafficEntity: AppCellTraffic, (AppCellTraffic) -> AppCellTrafficEntity, (Int, NetworkCellData, WeplanDate, AppInfo, Long, Long, Int) -> AppCellTrafficEntity {

    /**
     * Generated by the database on insert; allowGeneratedIdInsert also lets a row be inserted with
     * an id already set through setId.
     */
    @DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    private var id: Int = 0

    @DatabaseField(columnName = Field.SUBSCRIPTION_ID)
    private var subscriptionId: Int = 0

    @DatabaseField(columnName = Field.APP_UID)
    private var appUid: Int = 0

    @DatabaseField(columnName = Field.APP_PACKAGE)
    private var appPackage: String? = null

    @DatabaseField(columnName = Field.APP_NAME)
    private var appName: String? = null

    @DatabaseField(columnName = Field.CELL_ID)
    private var cellId: Long = 0L

    @DatabaseField(columnName = Field.CELL_TYPE)
    private var cellType: Int = 0

    /**
     * Resolved once, on first access; reads after that keep that first value even if cellType is
     * later reassigned.
     */
    private val cellTypeEnum: CellType by lazy { CellType.fromValue(cellType) }

    /**
     * Holds the cell identity as JSON; getCellIdentity parses it back according to the cell type,
     * so both columns must describe the same cell.
     */
    @DatabaseField(columnName = Field.CELL_IDENTITY)
    private var cellIdentity: String? = null

    /**
     * The four provider columns describe a Wi-Fi provider's IP range: the network-data invoke
     * always writes them, the copy invoke writes them only for Wi-Fi rows, and update refreshes
     * them when provider info is present.
     */
    @DatabaseField(columnName = Field.ID_IP_RANGE)
    private var idIpRange: Int = 0

    @DatabaseField(columnName = Field.PROVIDER_IP_RANGE)
    private var providerIpRange: String? = null

    @DatabaseField(columnName = Field.PROVIDER_RANGE_START)
    private var providerRangeStart: String? = null

    @DatabaseField(columnName = Field.PROVIDER_RANGE_END)
    private var providerRangeEnd: String? = null

    /**
     * Running totals; update adds deltas to them, so they grow over the life of the row.
     */
    @DatabaseField(columnName = Field.BYTES_IN)
    private var bytesIn: Long = 0L

    @DatabaseField(columnName = Field.BYTES_OUT)
    private var bytesOut: Long = 0L

    @DatabaseField(columnName = Field.NETWORK_TYPE)
    private var networkType: Int = 0

    /**
     * Kept apart from networkType because getNetworkType needs both values to rebuild the
     * NetworkType.
     */
    @DatabaseField(columnName = Field.COVERAGE_TYPE)
    private var coverageType: Int = 0

    @DatabaseField(columnName = Field.CONNECTION_TYPE)
    private var connectionType: Int = 0

    @DatabaseField(columnName = Field.DURATION)
    private var duration: Long = 0L

    @DatabaseField(columnName = Field.GRANULARITY)
    private var granularity: Int = 0

    /**
     * Millis of the row's date; together with timeZone it is recombined into a WeplanDate by
     * getDateTime.
     */
    @DatabaseField(columnName = Field.TIMESTAMP)
    private var timestamp: Long = 0L

    @DatabaseField(columnName = Field.TIMEZONE)
    private var timeZone: String? = null

    /**
     * Neither invoke nor update writes sdkVersion or sdkVersionName, so a row keeps these initial
     * values unless a database read sets them.
     */
    @DatabaseField(columnName = Field.SDK_VERSION)
    private var sdkVersion: Int = 331

    @DatabaseField(columnName = Field.SDK_VERSION_NAME)
    private var sdkVersionName: String? = "3.0.3"

    /**
     * JSON form of the SIM connection status; a null column reads back as
     * SimConnectionStatus.Default.
     */
    @DatabaseField(columnName = Field.DATA_SIM_CONNECTION_STATUS)
    private var dataSimConnectionStatus: String? = null

    /**
     * Setting the id of an existing row makes a later ORMLite createOrUpdate of this object update
     * that row instead of inserting.
     */
    fun setId(id: Int) {
        this.id = id
    }

    fun getId() = id

    /**
     * Copies every data field from another AppCellTraffic, storing enums by value and the identity
     * and SIM status as JSON. The id is not copied, so the result keeps this object's own id. For
     * a non-Wi-Fi source, the provider fields keep whatever this object already held.
     */
    override operator fun invoke(info: AppCellTraffic) : AppCellTrafficEntity {
        subscriptionId = info.subscriptionId
        appUid = info.appUid
        appPackage = info.appPackage
        appName = info.appName
        cellId = info.cellId
        cellType = info.cellType.getValue()
        cellIdentity = info.cellIdentity?.toJsonString()
        idIpRange = info.idIpRange
        bytesIn = info.bytesIn
        bytesOut = info.bytesOut
        networkType = info.networkType.getValue()
        // Coverage is taken from the network type and stored in its own column.
        coverageType = info.networkType.getCoverage().getValue()
        connectionType = info.connectionType.getValue()
        duration = info.duration
        granularity = info.granularity
        timestamp = info.dateTime.millis
        timeZone = info.dateTime.timezone
        dataSimConnectionStatus = info.simConnectionStatus.toJsonString()

        // Provider range data is only copied for Wi-Fi connections
        if (connectionType == ConnectionType.WIFI.getValue()) {
            providerIpRange = info.providerIpRange
            providerRangeStart = info.ipRangeStart
            providerRangeEnd = info.ipRangeEnd
        }
        return this
    }

    /**
     * Builds a row from a fresh network snapshot. Unlike the copy overload, it always writes the
     * provider fields: with no wifiInfo, idIpRange becomes 0 and the three strings become empty.
     * For example, a mobile connection without wifiInfo stores idIpRange 0 and an empty
     * providerIpRange.
     */
    override operator fun invoke(subscriptionId: Int, networkData: NetworkCellData, dateTime: WeplanDate, appInfo: AppInfo, bytesIn: Long, bytesOut: Long, granularity: Int) : AppCellTrafficEntity {
        this.subscriptionId = subscriptionId
        this.appUid = appInfo.uid
        this.appPackage = appInfo.packageName
        this.appName = appInfo.appName
        this.cellId = networkData.cellData.cellId
        this.cellType = networkData.cellData.type.getValue()
        this.cellIdentity = networkData.cellData.identity?.toJsonString()
        this.idIpRange = networkData.wifiInfo?.wifiProviderId ?: 0
        this.providerIpRange = networkData.wifiInfo?.wifiProviderName ?: ""
        this.providerRangeStart = networkData.wifiInfo?.ipRangeStart ?: ""
        this.providerRangeEnd = networkData.wifiInfo?.ipRangeEnd ?: ""
        this.bytesIn = bytesIn
        this.bytesOut = bytesOut
        this.networkType = networkData.network.getValue()
        this.coverageType = networkData.network.getCoverage().getValue()
        this.connectionType = networkData.connection.getValue()
        // The starting duration comes from the snapshot; update adds further time to it.
        this.duration = networkData.durationInMillis
        this.granularity = granularity
        this.timestamp = dateTime.millis
        this.timeZone = dateTime.timezone
        this.dataSimConnectionStatus = networkData.simConnectionStatus.toJsonString()
        return this
    }

    /**
     * Merges one more measurement into this row. Deltas are added rather than assigned, so bytesIn
     * 1000 with deltaBytesIn 250 becomes 1250. Passing running totals instead of deltas would
     * count them twice. Provider fields change only when wifiInfo is non-null and reports provider
     * info; otherwise the previous values stay.
     */
    fun update(deltaBytesIn: Long, deltaBytesOut: Long, deltaTime: Long, wifiInfo: WifiProviderInfo?) {
        bytesIn += deltaBytesIn
        bytesOut += deltaBytesOut
        duration += deltaTime
        if (wifiInfo?.hasWifiProviderInfo() == true) {
            idIpRange = wifiInfo.wifiProviderId
            providerIpRange = wifiInfo.wifiProviderName
            providerRangeStart = wifiInfo.ipRangeStart
            providerRangeEnd = wifiInfo.ipRangeEnd
        }
    }

    override fun getSubscriptionId(): Int {
        return subscriptionId
    }

    override fun getAppUid(): Int {
        return appUid
    }

    override fun getAppPackage(): String? {
        return appPackage
    }

    override fun getAppName(): String? {
        return appName
    }

    override fun getCellId(): Long {
        return cellId
    }

    override fun getCellType(): CellType {
        return cellTypeEnum
    }

    /**
     * Parses the stored JSON on each call, using the cached cell type to choose the identity form.
     */
    override fun getCellIdentity(): CellIdentity? {
        return CellIdentity.fromJson(cellTypeEnum, cellIdentity)
    }

    override fun getIdIpRange(): Int {
        return idIpRange
    }

    /**
     * A null column, such as a provider field never written by the copy overload for non-Wi-Fi
     * data, reads back as an empty string here and in the two getters below.
     */
    override fun getProviderIpRange(): String {
        return providerIpRange ?: ""
    }

    override fun getIpRangeStart(): String {
        return providerRangeStart ?: ""
    }

    override fun getIpRangeEnd(): String {
        return providerRangeEnd ?: ""
    }

    override fun getBytesIn(): Long {
        return bytesIn
    }

    override fun getBytesOut(): Long {
        return bytesOut
    }

    /**
     * Rebuilt from both the network and coverage columns.
     */
    override fun getNetworkType(): NetworkType {
        return NetworkType.fromValue(networkType, coverageType)
    }

    override fun getConnectionType(): ConnectionType {
        return ConnectionType.fromValue(connectionType)
    }

    override fun getDuration(): Long {
        return duration
    }

    override fun getGranularity(): Int {
        return granularity
    }

    /**
     * Creates a new WeplanDate on each call from the stored millis and timezone.
     */
    override fun getDateTime(): WeplanDate {
        return WeplanDate(timestamp, timeZone)
    }

    override fun getSdkVersion(): Int {
        return sdkVersion
    }

    override fun getSdkVersionName(): String? {
        return sdkVersionName
    }

    /**
     * fromJson runs only for a non-null column; a null column returns Default.
     */
    override fun getSimConnectionStatus(): SimConnectionStatus {
        return dataSimConnectionStatus?.run { SimConnectionStatus.fromJson(this) } ?: SimConnectionStatus.Default
    }

    /**
     * Column names used by the annotations above; changing a value changes the column the field
     * maps to in the table.
     */
    object Field {
        const val ID = "_id"
        const val SUBSCRIPTION_ID = "subscription_id"
        const val APP_UID = "app_uid"
        const val APP_PACKAGE = "app_package"
        const val APP_NAME = "app_name"
        const val CELL_ID = "cell_id"
        const val CELL_TYPE = "cell_type"
        const val CELL_IDENTITY = "cell_identity"
        const val ID_IP_RANGE = "id_ip_range"
        const val PROVIDER_IP_RANGE = "provider_ip_range"
        const val PROVIDER_RANGE_START = "provider_range_start"
        const val PROVIDER_RANGE_END = "provider_range_end"
        const val BYTES_IN = "bytes_in"
        const val BYTES_OUT = "bytes_out"
        const val NETWORK_TYPE = "network_type"
        const val COVERAGE_TYPE = "coverage_type"
        const val CONNECTION_TYPE = "connection_type"
        const val DURATION = "duration"
        const val GRANULARITY = "granularity"
        const val TIMESTAMP = "timestamp"
        const val TIMEZONE = "timezone"
        const val SDK_VERSION = "sdk_version"
        const val SDK_VERSION_NAME = "sdk_version_name"
        const val DATA_SIM_CONNECTION_STATUS = "data_sim_connection_status"
    }
}
