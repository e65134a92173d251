package app.alert

/** The support part of a component row (columns support*). */
data class AlertSettings(
    @JvmField val restful: String,
    @JvmField val showConfirmation: String
)
