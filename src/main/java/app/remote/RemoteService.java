/*
 * Asynchronous remote operations; each method takes a Kotlin Continuation as its last argument and
 * returns an untyped Object.
 */
package app.remote;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteService {
    Object fetchData(Continuation continuation);

    Object refresh(Continuation continuation);

    Object setActive(boolean active, Continuation continuation);

    Object submitBatch(List items, int count, long timestamp, Continuation continuation);

    Object setVisible(boolean visible, Continuation continuation);
}
