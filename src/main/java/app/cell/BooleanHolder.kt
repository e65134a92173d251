package app.cell

/** The force part of a component row (column forcescrambler). */
data class BooleanHolder(@JvmField val scrambler: Boolean)
