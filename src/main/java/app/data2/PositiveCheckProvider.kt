/*
 * Supplies the shared PositiveCheck predicate, returning that same object on every call.
 */
package app.data2

internal object PositiveCheckProvider : Function0<Function1<Int, Boolean>> {
    override fun invoke(): Function1<Int, Boolean> {
        return PositiveCheck
    }
}
