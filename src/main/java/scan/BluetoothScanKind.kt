package scan

import app.levels.TaggedBase
import model.Item
import position.Position

/** A row of the registered table. */
data class BluetoothScanKind(
    @JvmField val addition: Long,
    @JvmField val attain: String,
    @JvmField val attribute: String,
    @JvmField val authToken: Long,
    @JvmField val animationRepeat: Long,
    @JvmField val archive: String,
    @JvmField val authenticationFailure: Boolean,
    @JvmField val batteryBackground: TaggedBase,
    @JvmField val revision: Position
) : Item()
