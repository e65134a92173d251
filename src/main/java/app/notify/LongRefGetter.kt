/*
 * Reads a shared LongRef's current value, so it sees later writes through it.
 */
package app.notify

class LongRefGetter(val target:kotlin.jvm.internal.Ref.LongRef) : ()->Long {
    override fun invoke(): Long = target.element
}
