package lookup

import app.levels.LevelEight
import app.levels.LevelFive
import app.levels.LevelFour
import app.levels.LevelOne
import app.levels.LevelSeven
import app.levels.LevelSix
import app.levels.LevelThree
import app.levels.LevelTwo
import app.levels.LevelZero
import app.levels.TaggedBase

/**
 * Room type converter of the battery_background columns: the stored int is the TaggedBase's tag,
 * and reads map it back to the singleton of app/levels that carries it.
 */
class TypeLookup {
    fun findType(tag: Int): TaggedBase = when (tag) {
        0 -> LevelZero.INSTANCE
        1 -> LevelOne.INSTANCE
        2 -> LevelTwo.INSTANCE
        3 -> LevelThree.INSTANCE
        4 -> LevelFour.INSTANCE
        5 -> LevelFive.INSTANCE
        6 -> LevelSix.INSTANCE
        7 -> LevelSeven.INSTANCE
        8 -> LevelEight.INSTANCE
        else -> throw IllegalArgumentException("no type with tag $tag")
    }
}
