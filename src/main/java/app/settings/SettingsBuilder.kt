/*
 * Turns optional settings into a component schedule, replacing missing values with fixed defaults.
 */
package app.settings

import app.schedule.ComponentSchedule

data class SettingsBuilder(
    val enabled: Boolean?,
    val retries: Int?,
    val name: String?,
    val timeoutMillis: Long?
) {
    /**
     * For example, all-null input gives enabled true, retry limit 2 and timeout 88473427 ms, while
     * name stays null.
     */
    fun build(): ComponentSchedule =
        ComponentSchedule(
            enabled = this.enabled ?: true,
            retryLimit = this.retries ?: 2,
            name = name,
            timeoutInMillis = timeoutMillis ?: 88473427L
        )
}
