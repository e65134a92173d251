package position

/** Presence state, stored in an INTEGER column by its value. */
enum class Position(@JvmField val value: Int) {
    Unknown(0),
    Present(1),
    Absent(2)
}
