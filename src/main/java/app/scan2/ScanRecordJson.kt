package app.scan2

import android.bluetooth.le.ScanRecord
import app.scanrecord.ScanRecordUtil
import app.sync5.LazyHolders
import com.google.gson.JsonObject

/**
 * Serializes [ScanRecord] data to a JSON string.
 */
internal class ScanRecordJson {

    constructor(sl: LazyHolders) {
        this.keys = sl
    }

    /**
     * Converts a [ScanRecord] to a JSON string.
     * @return JSON string representing the record, or null when the record is null
     */
    fun toJson(record: ScanRecord?): String? {
        // A null record yields null rather than an empty JSON object, so callers can tell "no
        // record" apart from "record with no fields".
        if (null == record) return null
        val jo = JsonObject()
        /*
         * null properties are not serialized
         */
        // tx power
        val sxpwr = ScanRecordUtil.getTxPowerLevel(record)
        // A field is added only when its value is non-null, so absent fields are left out of the
        // output instead of being written as JSON null.
        if (null != sxpwr) jo.addProperty(this.keys.timeout.value, sxpwr.toInt())
        // all bytes [JSONArray]
        val bs = ScanRecordUtil.getBytes(record)
        if (null != bs) {
            val jbs = ScanRecordUtil.bytesToJsonArray(bs)
            jo.add(this.keys.retry.value, jbs)
        }
        // manufacturer data [SparseArray]
        val md = ScanRecordUtil.getManufacturerData(record)
        // jmd stays null when there is no manufacturer data, so its key is left out. An empty
        // SparseArray still produces an empty object.
        var jmd: JsonObject? = null
        if (null != md) {
            jmd = JsonObject()
            for (c in 0 until md.size()) {
                // md data [byte[]]
                val mdd = md.valueAt(c)
                // md id [int]
                val mdi = md.keyAt(c)
                if (null != mdd) {
                    // Manufacturer ids become string keys in the object. For example, id 10 is
                    // written as "10".
                    jmd.add(Integer.toString(mdi), ScanRecordUtil.bytesToJsonArray(mdd))
                }
            }
        }
        if (null != jmd) jo.add(this.keys.delay.value, jmd)
        // service uuids
        val suids = ScanRecordUtil.toJsonArray(ScanRecordUtil.getServiceUuids(record))
        if (null != suids) jo.add(this.keys.batch.value , suids)
        // service solicitation uuids
        val ssuids = ScanRecordUtil.toJsonArray(ScanRecordUtil.getServiceSolicitationUuids(record))
        if (null != ssuids) jo.add(this.keys.limit.value , ssuids)
        // advertise flags
        val af = ScanRecordUtil.getAdvertiseFlags(record)
        if (null != af) jo.addProperty(this.keys.size.value, af.toInt())
        // service data
        val sd = ScanRecordUtil.mapToJson(ScanRecordUtil.getServiceData(record))
        if (null != sd) jo.add(this.keys.interval.value, sd)
        return jo.toString()
    }

    private val keys: LazyHolders
}
