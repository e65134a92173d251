/*
 * Holds a snapshot of session values as an immutable data class; only the limit may be null.
 */
package app.session

import app.config2.ConfigBase

data class SessionSnapshot(
    val code: Int,
    val items: List<Any>,
    val entries: List<Any>,
    val count: Int,
    val durationMillis: Long,
    val label: String,
    val tags: List<Any>,
    val limit: Int?
) : ConfigBase()
