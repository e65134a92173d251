/*
 * Untyped flow decorator: every collect wraps the downstream collector in a new NetworkEventFilter
 * and collects upstream into it, returning the suspension marker or Unit.
 */
package app.connectivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link NetworkEventFilter}
 * wrapped around the given collector.
 */
public final class WrappingFlow implements Flow {

    public final Flow upstream;

    public WrappingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector networkEventFilter, Continuation continuation) {
        // The wrapper is created per collect call and dropped when it returns.
        Object collect = this.upstream.collect(new NetworkEventFilter(networkEventFilter), continuation);
        // Only the identity check against COROUTINE_SUSPENDED decides between suspending and
        // completing.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
