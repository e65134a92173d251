package app.runtime

/**
 * Holds one instance, made by factory on first use.
 */
open class LazyValue<T>(factory: () -> T) {
    private val value by lazy(factory)

    fun getInstance(): T = value
}
