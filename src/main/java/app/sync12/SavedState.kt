/*
 * Holds a nullable value and an enabled flag, and exposes the value as title and a looked-up label
 * as subtitle.
 */
package app.sync12

/** Trạng thái đã lưu: một giá trị và một cờ. */
class SavedState(
    val value: String?,
    val enabled: Boolean,
) : TitledItem() {
    val tag: String = KeyValueLookup.getString("saved")

    override fun title(): String? {
        return value
    }

    override fun subtitle(): String? {
        return tag
    }

    /**
     * Equality and hash use only value and enabled, not tag. For example, value null with enabled
     * true hashes to 0*31+1 = 1.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedState) return false
        if (value != other.value) return false
        if (enabled != other.enabled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + if (enabled) 1 else 0
        return result
    }
}
