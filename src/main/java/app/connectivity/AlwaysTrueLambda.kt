/*
 * A parameterless function object whose every call returns true.
 */
package app.connectivity

object AlwaysTrueLambda : Function0<Boolean> {
    override fun invoke(): Boolean = true
}
