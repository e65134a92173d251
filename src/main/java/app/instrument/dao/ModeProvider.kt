package app.instrument.dao

import position.Position

/** Turns a stored int back into the Position with that value. */
class ModeProvider {
    fun getByIndex(index: Int): Position = Position.entries.first { it.value == index }
}
