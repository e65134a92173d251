/*
 * Wraps KeyValueLookup.getString in a Kotlin Result, so any Throwable, errors included, yields the
 * supplied default.
 */
package app.text;

import app.sync12.KeyValueLookup;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class StringFallbacks {

    // Returns the lookup's value for [key], or [defaultValue] if the lookup throws
    public static final String valueOrDefault(String key, String defaultValue) {
        Object fallback = defaultValue;

        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(KeyValueLookup.getString(key));
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }

        // A successful lookup that returns null is not a failure, so null comes back rather than
        // defaultValue.
        return (String) (!Result.isFailure_impl(result) ? result : fallback);
    }
}
