package detail

/** The schedule row's level of detail, stored in an INTEGER column by its value. */
data class DetailLevel(@JvmField val value: Int)
