/*
 * Returns a ComponentRecord carrying the given settings, building a new one and running the
 * callback only when the settings actually change.
 */
package app.transaction

import app.data.SettingsEntry
import pb.ComponentRecord

/**
 * A null settings, or settings equal to the current ones by equals(), returns the input unchanged
 * without calling block. The result of block is ignored.
 */
suspend fun switchContext(context: ComponentRecord, settings: SettingsEntry?, block: suspend (ComponentRecord) -> Any?): ComponentRecord {
    var context: ComponentRecord = context
    if (settings != null) {
        if (settings != context.settings) {
            context = ComponentRecord.withSettings(context, settings)
            block(context)
        }
    }
    return context
}
