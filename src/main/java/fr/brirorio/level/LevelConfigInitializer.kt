package fr.brirorio.level

/**
 * The remote-config values the app reads, with their values when nothing was fetched, and how
 * often a fetch may reach the server.
 */
object LevelConfigInitializer {
    val defaults: Map<String, Any?> = mapOf(
        "show_ad_on_quit" to false,
        "ad_unit_on_quit" to "",
        "ad_unit" to "",
        "show_link" to false,
        "link_label" to "",
        "sku" to "",
        "rate_install_days" to 7,
        "rate_launch_times" to 10,
        "rate_show_at_launch" to true,
        "rate_auto_threshold" to 4,
        "rate_threshold" to 5,
        "buyer_scope_cuebiq" to false,
        "buyer_scope_jungle" to false,
        "buyer_scope_weplan" to false,
        "buyer_scope_huq" to false,
        "buyer_scope_umlaut" to false,
        "buyer_scope_singlespot" to false,
    )

    /** Least time between two fetches: one hour, in milliseconds. */
    fun delayMillis(): Long = 60 * 60 * 1000L
}
