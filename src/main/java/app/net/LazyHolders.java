/*
 * Holds two lazily created values, produced by ClientAvailabilityCheck and
 * RequestBodyAvailabilityCheck on each one's first getValue.
 */
package app.net;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolders {
    public static final Lazy firstLazy;
    public static final Lazy secondLazy;

    static {
        firstLazy = LazyKt.lazy(ClientAvailabilityCheck.INSTANCE);
        secondLazy = LazyKt.lazy(RequestBodyAvailabilityCheck.INSTANCE);
    }
}
