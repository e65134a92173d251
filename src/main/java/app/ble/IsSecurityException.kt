package app.ble

// Predicate that matches SecurityException
object IsSecurityException : (Throwable) -> Boolean
{
    override fun invoke(error: Throwable): Boolean
    {
        // Matches SecurityException and its subclasses; every other error gives false.
        return error is SecurityException
    }
}
