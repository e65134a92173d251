package app.base5

import model.Item

/** A row of the rotation table. */
data class RotationRecord(
    @JvmField val addition: Long,
    @JvmField val assignment: Long,
    @JvmField val animationRepeat: Long,
    @JvmField val reactor: Boolean,
    @JvmField val archive: String
) : Item()
