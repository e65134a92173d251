package entity

import model.Item

/**
 * A row of the instrument table: one crash report, as ReportUploader builds it. The fields follow
 * the table's columns in order; the unique key is animation_repeat, staples, administration,
 * business, comparison and sequences.
 */
data class InstrumentEntity(
    /** addition: the row id; 0 lets SQLite assign one. */
    @JvmField val addition: Long,
    /** max_delay. */
    @JvmField val maxDelay: String,
    /** clean_ram: the time description setting. */
    @JvmField val cleanRam: String,
    /** phone_speed: the app id. */
    @JvmField val phoneSpeed: String,
    /** os_type: the Android release. */
    @JvmField val osType: String,
    /** administration: the class of the first stack frame. */
    @JvmField val administration: String,
    /** business: the method of the first stack frame. */
    @JvmField val business: String,
    /** staples: the message. */
    @JvmField val staples: String,
    /** comparison: the line of the first stack frame, -1 when there is none. */
    @JvmField val comparison: Int,
    /** fonts: the formatted throwable. */
    @JvmField val fonts: String,
    /** functions: whether the failure was fatal. */
    @JvmField val functions: Boolean,
    /** location: whether the failure was handled. */
    @JvmField val location: Boolean,
    /** animation_repeat: when the report was built, in milliseconds. */
    @JvmField val animationRepeat: Long,
    /** archive: that time as a date. */
    @JvmField val archive: String,
    /** sequences: the CRC key of the formatted throwable. */
    @JvmField val sequences: String,
) : Item()
