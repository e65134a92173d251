/*
 * Runs a ListFlow's items through a coordinator's processor and hands the resulting collector back
 * to that flow's transform.
 */
package app.flow4

import app.base3.NullSentinel
import app.coordination.Coordinator
import app.flow2.ListFlow
import app.lazy.ResourceCollectLambda
import app.lazy.Timeouts
import app.list.ActionList
import app.outcome.OutcomeResult
import app.sync12.AbstractCacheBase

object FlowRunner {
    suspend fun run(
        transformer: AbstractCacheBase,
        executor: Coordinator,
    ) {
        // Any other AbstractCacheBase subclass is rejected with a bare Throwable before any work
        // starts.
        if (transformer !is ListFlow) throw Throwable()
        val actionList = ActionList(transformer.items, NullSentinel.instance)
        val collectLambda = Timeouts.runWithTimeout(
            66354L,
            ResourceCollectLambda(actionList) { executor.processor.process(it) }
        )
        transformer.transform(collectLambda as OutcomeResult)
    }
}
