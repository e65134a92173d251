package app.core

import model.Item

/**
 * A row of the termination table: one device seen by a scan (Bluetooth or Wi-Fi). The fields
 * follow the table's columns, in their order: addition, animation_repeat, authentication_failed,
 * compromise, error_report, fast, sized, surveillance, probed, restrictions, typed,
 * authentication_failure, archive.
 */
data class DeviceScanRecord(
    @JvmField val addition: Long,
    @JvmField val animationRepeat: Long,
    @JvmField val authenticationFailed: String?,
    @JvmField val compromise: String?,
    @JvmField val errorReport: Int?,
    @JvmField val fast: String,
    @JvmField val sized: Long?,
    @JvmField val surveillance: Long,
    @JvmField val probed: Long,
    @JvmField val restrictions: Boolean,
    @JvmField val typed: String?,
    @JvmField val authenticationFailure: Boolean,
    @JvmField val archive: String
) : Item()
