package app.torlanex

/** A cell's key: its country code, operator and cell id. */
data class CellIdKey(
    @JvmField val mcc: Int,
    @JvmField val operator: String,
    @JvmField val cid: Int
)
