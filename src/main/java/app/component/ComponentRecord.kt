package app.component

import app.alert.AlertSettings
import app.bundle.db.Settings
import app.cell.BooleanHolder
import app.data.SettingsEntry
import app.metrics.ComponentMetrics
import app.session2.DetectorConfig
import app.settings.ComponentSettings
import app.toggles.ComponentToggles
import model.Item

/** A row of the component table, with its embedded parts. */
data class ComponentRecord(
    @JvmField val addition: Long,
    @JvmField val animationRepeat: Long,
    @JvmField val archive: String,
    @JvmField val support: AlertSettings,
    @JvmField val force: BooleanHolder,
    @JvmField val learn: ComponentSchedule,
    @JvmField val organization: ComponentMetrics,
    @JvmField val specs: ComponentStatistics,
    @JvmField val development: ComponentSettings,
    @JvmField val search: DetectorConfig,
    @JvmField val documents: ComponentToggles,
    @JvmField val updates: Settings,
    @JvmField val phenomenon: SettingsEntry?
) : Item()
