package app.cell

import model.Item

/** A row of the original table. */
data class CellSnapshotDraft(
    @JvmField val addition: Long,
    @JvmField val collect: String?,
    @JvmField val animationRepeat: Long,
    @JvmField val archive: String,
    @JvmField val collected: Long?,
    @JvmField val maxDelay: String,
    @JvmField val editable: Long?,
    @JvmField val killingTasks: Boolean?
) : Item()
