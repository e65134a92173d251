/*
 * Flow decorator: each collect wraps the downstream collector and runs the upstream flow through
 * it. The suspension marker is passed back as is; otherwise collection completes with Unit.
 */
package app.connectivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link TypeFilteringCollector}
 * wrapped around the given collector.
 */
public final class ConvertingFlow implements Flow {

    public final Flow upstream;

    public ConvertingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector typeFilteringCollector, Continuation continuation) {
        // A new wrapper is built on every collect call, so separate collections never share one
        // wrapper instance.
        Object collect = this.upstream.collect(new TypeFilteringCollector(typeFilteringCollector), continuation);
        // Returning COROUTINE_SUSPENDED unchanged lets the caller resume later; any other upstream
        // result becomes Unit because this flow has no value of its own.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
