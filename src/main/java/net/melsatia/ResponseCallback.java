package net.melsatia;

import java.io.IOException;

import kotlin.ResultKt;

import coroutines.Continuation2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Resumes the continuation with the outcome of the call, unless it has already completed.
 */
public final class ResponseCallback implements Callback {
    public final Continuation2 continuation;

    public ResponseCallback(Continuation2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Skips resuming a continuation that has already completed, so a late outcome is dropped.
        if (!continuation.isCompleted()) {
            // a failed Result is passed as its boxed failure value
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Same completion guard as onFailure, applied to a successful response.
        if (!continuation.isCompleted()) {
            continuation.resume(
                response,
                new FetchEntryContinuation(response)
            );
        }
    }
}
