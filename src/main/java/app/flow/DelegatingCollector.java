/*
 * Flow collector that forwards each emitted value to a t_2 target through its x method.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;
import app.channel.t_2;

public final class DelegatingCollector implements FlowCollector {

    public final t_2 target;

    public DelegatingCollector(t_2 target) {
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = target.x(value, continuation);
        // The suspension marker is passed up unchanged so the caller suspends; any other result
        // from x is replaced by Unit.
        return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? result : Unit.INSTANCE;
    }

}
