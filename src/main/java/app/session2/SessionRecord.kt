/*
 * Holds a named session snapshot with a timestamp, a count and items, as a KeyedValue.
 */
package app.session2

import app.model.KeyedValue

data class SessionRecord(
    @Transient override val name: String,
    val timestamp: Long,
    val count: Int,
    val items: List<Any>
) : KeyedValue() {

    /**
     * Uses KeyedValue's text form instead of the data-class listing of fields.
     */
    override fun toString(): String = super.toString()
}
