/*
 * Exposes the constant zero; loading the class also creates a Kotlin lazy value from
 * LazyValueFactory.
 */
package app.constants;

import kotlin.LazyKt;

public abstract class Constants {

    public static final int zero;

    static {
        zero = 0;
        LazyKt.lazy(LazyValueFactory.INSTANCE);
    }

}
