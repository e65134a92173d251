/*
 * Returns a Regex built from the "develop" fallback string, or null when that string is empty.
 */
package app.lazy

import app.text.StringFallbacks

object DevelopRegexProvider : () -> Regex? {
    override fun invoke(): Regex? {
        val pattern = StringFallbacks.valueOrDefault("develop", "")
        return if (pattern == "") null else Regex(pattern)
    }
}
