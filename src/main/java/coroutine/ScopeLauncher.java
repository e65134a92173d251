/*
 * Starts coroutines in a stored scope, each under a context built by adding the caller's context
 * to a stored parent job. Both launch paths call i_2.c with the DEFAULT start mode. launch wraps
 * the block in a ChannelStore, while launchIn wraps it in a FetchEntryContinuation.
 * awaitCompletion first calls m0_2.c on the scope, then z1_2.e on the job.
 */
package coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import mj.i_2;
import mj.l0_2;
import mj.m0_2;
import mj.n0_2;
import mj.v1_2;
import mj.z1_2;

/**
 * Launches coroutines in a scope under a shared job. {@code awaitCompletion} cancels the scope and then waits
 * for that job.
 */
public final class ScopeLauncher {
    public final l0_2 scope;
    public final v1_2 job;

    public ScopeLauncher(l0_2 scope, v1_2 job) {
        this.scope = scope;
        this.job = job;
    }

    public final v1_2 launch(CoroutineContext context, Function2 block) {
        // Adding the context to this.job makes the stored job part of every launched coroutine's
        // context.
        v1_2 job = i_2.c(this.scope, this.job.plus(context), n0_2.DEFAULT, new ChannelStore(block, null));
        return job;
    }

    public static v1_2 launchIn(ScopeLauncher launcher, Function2 block) {
        // Passing the empty context means only the launcher's job is added.
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        return i_2.c(launcher.scope, launcher.job.plus(context), n0_2.DEFAULT, new FetchEntryContinuation(block, null));
    }

    public final Object awaitCompletion(Continuation continuation) {
        m0_2.c(this.scope, null, 1, null);
        Object result = z1_2.e(this.job, continuation);
        // When z1_2.e suspends, the marker is returned so the caller suspends too. Any other
        // result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final v1_2 getJob() {
        return this.job;
    }
}
