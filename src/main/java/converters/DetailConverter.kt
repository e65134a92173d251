package converters

import detail.DetailLevel

/** Turns a stored detailed code back into its DetailLevel. */
class DetailConverter {
    fun toDetailLevel(code: Int): DetailLevel = DetailLevel(code)
}
