/*
 * Emits Booleans by collecting upstream through a new ConnectedFilterCollector per collect call.
 * The result is the suspension marker when upstream suspends, otherwise Unit.
 */
package app.connectivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link ConnectedFilterCollector}
 * wrapped around the given collector.
 */
public final class MappedFlow<T> implements Flow<Boolean> {

    public final Flow<T> upstream;

    public MappedFlow(Flow<? extends Boolean> upstream) {
        // Stored under the type parameter T although the constructor only accepts Boolean flows.
        this.upstream = (Flow<T>) upstream;
    }

    @Override
    public final Object collect(FlowCollector<? super Boolean> networkEventFilter, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect(new ConnectedFilterCollector(networkEventFilter), continuation);
        // The marker comparison is by identity; anything other than COROUTINE_SUSPENDED is
        // reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
