/*
 * Rethrows an AbortFlowException whose owner is not the given collector, compared by identity.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class AbortFlowChecks {

    public static final void checkOwner(AbortFlowException e, FlowCollector owner) {
        if (e.owner != owner) {
            throw e;
        }
    }

}
