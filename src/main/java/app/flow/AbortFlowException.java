/*
 * Cancellation signal tagged with the collector that aborted a flow; fillInStackTrace records no
 * stack frames, which keeps each throw cheap.
 */
package app.flow;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
    /**
     * Being transient, the owner is left out when the exception is serialized.
     */
    public final transient FlowCollector owner;

    public AbortFlowException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public Throwable fillInStackTrace() {
        StackTraceElement[] emptyTrace = new StackTraceElement[0];
        this.setStackTrace(emptyTrace);
        return this;
    }
}
