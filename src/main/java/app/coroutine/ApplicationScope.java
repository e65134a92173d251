/*
 * Provides one shared coroutine scope, built once from the dispatcher that SchedulerHolder
 * returns. Its context is exposed through the CoroutineScope interface, so INSTANCE can launch
 * work directly.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import mj.z0_2;

import app.sync12.SchedulerHolder;

public final class ApplicationScope implements CoroutineScope {
    public static final ApplicationScope INSTANCE = new ApplicationScope();
    public final CoroutineScope scope;

    public ApplicationScope() {
        z0_2 dispatchers = z0_2.a;
        this.scope = CoroutineScopeKt.CoroutineScope(SchedulerHolder.getDispatcher());
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
