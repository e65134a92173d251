/*
 * Generic flow decorator: every collect wraps the downstream collector in a new
 * WifiFilterCollector and collects upstream through it, returning the suspension marker or Unit.
 */
package app.connectivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link WifiFilterCollector}
 * wrapped around the given collector.
 */
public final class KeyedFlow<T> implements Flow<T> {

    public final Flow<? extends T> upstream;

    public KeyedFlow(Flow<? extends T> upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super T> wifiFilterCollector, Continuation<? super Unit> continuation) {
        // One wrapper per collect call keeps concurrent collections of this flow separate.
        Object collect = this.upstream.collect(new WifiFilterCollector(wifiFilterCollector), continuation);
        // Suspension is propagated as the marker itself; a completed upstream collection yields
        // Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
