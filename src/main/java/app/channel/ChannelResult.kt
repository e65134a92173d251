/*
 * Wraps either a value or a failure marker in one inline value, so a channel operation can report
 * success, plain failure or closure without allocating for successes. A plain failure shares one
 * marker instance, while a closure carries its cause for exceptionOrNull to expose.
 */
package app.channel

@kotlin.jvm.JvmInline
value class ChannelResult<out T>
@PublishedApi
internal constructor(private val holder: Any?) {
    /**
     * Closed extends Failed, so a closed result also counts as not successful.
     */
    val isSuccess: Boolean get() = holder !is Failed


    val isClosed: Boolean get() = holder is Closed


    /**
     * A plain failure has no cause, so only a Closed holder yields a non-null value here.
     */
    val exceptionOrNull: Throwable?
        get() = when (holder) {
            is Closed -> holder.cause
            else -> null
        }

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    companion object {

        /**
         * Every failure() call reuses this single instance.
         */
        private val failed: Failed = Failed()

        fun <T> success(value: T): ChannelResult<T> = ChannelResult(value)


        fun <T> failure(): ChannelResult<T> = ChannelResult(failed)


        fun <T> closed(cause: Throwable?): ChannelResult<T> =
            ChannelResult(Closed(cause))
    }
}
