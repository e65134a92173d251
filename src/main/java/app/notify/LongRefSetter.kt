/*
 * Writes into a shared LongRef, so every holder of that reference sees the value.
 */
package app.notify

class LongRefSetter(val target:kotlin.jvm.internal.Ref.LongRef) : (Long)->Unit {
    override fun invoke(v: Long) { target.element = v}
}
