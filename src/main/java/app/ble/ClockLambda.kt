/*
 * Supplies current wall-clock milliseconds through one shared function instance.
 */
package app.ble

internal class ClockLambda : () -> Long {

    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        val CLOCK = ClockLambda()
    }
}
