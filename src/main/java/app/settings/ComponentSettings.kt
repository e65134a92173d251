package app.settings

/** The development part of a component row (columns development*). */
data class ComponentSettings(
    @JvmField val scrambler: Boolean,
    @JvmField val acknowledged: Boolean,
    @JvmField val backupSettings: Long,
    @JvmField val determined: Boolean,
    @JvmField val developments: Long,
    @JvmField val distance: Long,
    @JvmField val evaluated: Long,
    @JvmField val isStopped: Int,
    @JvmField val matches: Long,
    @JvmField val risky: Int,
    @JvmField val rollouts: Float,
    @JvmField val safeguard: Long,
    @JvmField val slowRunning: String,
    @JvmField val feelsLikeTemperature: Long
)
