package app.sync12;

import k7.OnCompleteListener;
import k7.Task;
import kotlin.ResultKt;
import mj.CancellableContinuation;

/**
 * Resumes a coroutine continuation when a Task completes.
 */
public final class TaskContinuationListener implements OnCompleteListener {

    public final CancellableContinuation continuation;

    public TaskContinuationListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.k();
        // The exception is checked first, so a task carrying an exception resumes with a failure
        // even if m() would also be true.
        if (exception == null) {
            if (task.m()) {
                // Cancels the waiting continuation
                CancellableContinuation.DefaultImpls.a(this.continuation, null, 1, null);
            } else {
                CancellableContinuation continuation = this.continuation;
                Object result = task.l();
                continuation.resumeWith(result);
            }
        } else {
            CancellableContinuation continuation = this.continuation;
            // Wrapping the exception as a failure result makes it rethrow at the suspended caller.
            Object failure = ResultKt.createFailure(exception);
            continuation.resumeWith(failure);
        }
    }
}
