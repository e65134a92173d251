/*
 * Tests whether an integer is strictly positive: 1 gives true, while 0 and -3 give false.
 */
package app.data2

object PositiveCheck : Function1<Int, Boolean> {
    override fun invoke(p1: Int): Boolean {
        return (p1 > 0)
    }
}
