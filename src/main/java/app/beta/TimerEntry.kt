package app.beta

import app.base.AppBase
import app.levels.TaggedBase
import app.sync9.BaseRequest
import app.sync9.CellRecord

class TimerEntry(
    override val id: Long,
    override val label: String,
    override val timestamp: Long,
    @JvmField val path: String,
    @JvmField val source: String,
    @JvmField val target: String,
    override val duration: Long,
    @JvmField val enabled: Boolean,
    override val config: TaggedBase,
    @JvmField val note: String?
) : CellRecord() {
    /**
     * factory and kind both return the shared FACTORY instance.
     */
    override val factory: AppBase
        get() = FACTORY

    override val kind: BaseRequest
        get() = FACTORY

    /**
     * Two entries are equal only when every field matches, including a null note; keep this in
     * step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimerEntry) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (timestamp != other.timestamp) return false
        if (path != other.path) return false
        if (source != other.source) return false
        if (target != other.target) return false
        if (duration != other.duration) return false
        if (enabled != other.enabled) return false
        if (config != other.config) return false
        if (note != other.note) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals, using the multiplier 31. A false enabled adds
     * 0 and a null note adds 0, so both still shift the hash.
     */
    override fun hashCode(): Int {
        var hash = id.hashCode()
        hash = 31 * hash + label.hashCode()
        hash = 31 * hash + timestamp.hashCode()
        hash = 31 * hash + path.hashCode()
        hash = 31 * hash + source.hashCode()
        hash = 31 * hash + target.hashCode()
        hash = 31 * hash + duration.hashCode()
        hash = 31 * hash + (if (enabled) 1 else 0)
        hash = 31 * hash + config.hashCode()
        hash = 31 * hash + (note?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String = super.toString()

    companion object {
        @JvmField
        val FACTORY = BetaStub()
    }
}
