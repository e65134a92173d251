/*
 * Boolean flow decorator: each collect wraps the downstream collector in a new BroadcastFlow and
 * collects upstream through it. Suspension is forwarded as the marker; completion returns Unit.
 */
package app.connectivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link BroadcastFlow}
 * wrapped around the given collector.
 */
public final class TransformingFlow<T> implements Flow<Boolean> {

    public final Flow<T> upstream;

    public TransformingFlow(Flow<? extends Boolean> upstream) {
        this.upstream = (Flow<T>) upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super Boolean> booleanFlowCollector, Continuation<? super Unit> continuation) {
        // A fresh BroadcastFlow per call means no wrapper state is kept between collections.
        Object collect = this.upstream.collect(new BroadcastFlow(booleanFlowCollector), continuation);
        // Keeps the coroutine contract: the suspension marker goes back unchanged, otherwise Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
