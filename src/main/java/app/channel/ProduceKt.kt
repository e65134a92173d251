/*
 * Builds a producer coroutine that owns a fresh channel and exposes it to callers as a
 * ReceiveChannel, plus a helper that keeps a producer suspended until its channel closes.
 * produceImpl creates the channel, wraps it in ProducerCoroutine, attaches any completion handler,
 * then starts the block with the coroutine as its receiver.
 */
package app.channel

import coroutines.CoroutineScope
import coroutines.CoroutineStart
import coroutines.Job
import coroutines.newCoroutineContext
import coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // Compares the calling coroutine's Job with this scope, so the call fails with
    // IllegalStateException unless it runs inside the producer's own coroutine.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Running block in finally means the cleanup runs both when the channel closes and when
        // the waiting coroutine is cancelled.
        block()
    }
}

fun <E> CoroutineScope.produce(
    context: CoroutineContext,
    capacity: Int,
    @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> = produceImpl(context, capacity, BufferOverflow.SUSPEND, start = CoroutineStart.DEFAULT, onCompletion = null, block = block)

fun <E> CoroutineScope.produceImpl(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    // The handler is attached before start, so it is already in place when the block begins
    // running.
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    // The coroutine itself is returned as the channel, so consumers read from it rather than from
    // the inner channel.
    return coroutine
}
