/*
 * Builds coroutine scopes on the dispatcher from z0_2.b() combined with SafeCoroutineContext. It
 * also holds a CoroutineExceptionHandler that InitialStateProvider creates on the first
 * getExceptionHandler call and that later calls reuse.
 */
package app.coroutine;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import mj.z0_2;
import mj.z1_2;

import coroutine.ScopeLauncher;
import coroutine.SafeCoroutineContext;

public abstract class Scopes {
    public static final Lazy exceptionHandlerLazy;

    static {
        // LazyKt.lazy uses synchronized initialisation by default, so concurrent first calls still
        // produce a single handler.
        exceptionHandlerLazy = LazyKt.lazy(InitialStateProvider.INSTANCE);
    }

    public static final CoroutineExceptionHandler getExceptionHandler() {
        return (CoroutineExceptionHandler)Scopes.exceptionHandlerLazy.getValue();
    }

    public static final CoroutineScope createScope() {
        // Each call returns a new, independent scope; nothing is cached between calls.
        return CoroutineScopeKt.CoroutineScope(z0_2.b().plus(SafeCoroutineContext.INSTANCE));
    }

    public static ScopeLauncher createJobScope() {
        // The job goes to ScopeLauncher beside the scope rather than into the scope's own context.
        CompletableJob job = z1_2.b(null, 1, null);
        AbstractCoroutineContextElement dispatcher = z0_2.b();
        return new ScopeLauncher(CoroutineScopeKt.CoroutineScope(dispatcher.plus(SafeCoroutineContext.INSTANCE)), job);
    }
}
