package app.data

/** The phenomenon part of a component row (columns phenomenon*). */
data class SettingsEntry(
    @JvmField val enabled: Boolean,
    @JvmField val id: String?,
    @JvmField val name: String?,
    @JvmField val tag: String?
)
