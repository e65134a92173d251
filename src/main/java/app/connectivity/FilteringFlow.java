/*
 * Boolean flow decorator: each collect wraps the downstream collector in a new FilteringCollector
 * and forwards upstream values into it. Returns the suspension marker when upstream suspends, else
 * Unit.
 */
package app.connectivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link FilteringCollector}
 * wrapped around the given collector.
 */
public final class FilteringFlow implements Flow<Boolean> {

    /** upstream flow */
    public final Flow<Boolean> upstream;

    // initializer
    public FilteringFlow(Flow<? extends Boolean> upstream) {
        // The wildcard is narrowed so the field can be typed Flow<Boolean>; the flow is only
        // collected from, never given values.
        this.upstream = (Flow<Boolean>) upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super Boolean> booleanFlowCollector, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect(new FilteringCollector(booleanFlowCollector), continuation);
        // COROUTINE_SUSPENDED must pass through untouched so the coroutine machinery can resume;
        // all other results collapse to Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
