/*
 * Limits one scan session to timeoutMillis. A child coroutine collects repository.scanEvents into
 * a buffered channel, dropping empty batches, while the caller's collector drains that channel.
 * When the timeout expires, both are cancelled and produce returns normally, because
 * withTimeoutOrNull yields null instead of throwing.
 */
package app.ble

import android.net.wifi.ScanResult
import app.log.ConditionalErrorLambda
import app.scan2.ScanRecorder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class TimedScanProducer(
    private val timeoutMillis: Long,
    private val repository: DeviceScanner,
    private val source: ScanRecorder,
    private val delayMillis: Long
) 
{
    suspend fun produce(collector: FlowCollector<List<ScanResult>>)
    {
        val channel = Channel<List<ScanResult>>(Channel.BUFFERED)
        
        withTimeoutOrNull(timeoutMillis)
        {
            // Scan in the background and forward non-empty batches to the channel
            launch {
                val flow = repository.scanEvents(source, delayMillis)
                flow.onEach 
                { items ->
                    if (!items.isEmpty()) 
                    {
                        channel.send(items)
                    }
                }.catch(ConditionalErrorLambda(IsSecurityException)).collect()
            }
        
            // Nothing closes the channel, so this collection runs until the timeout cancels the
            // block.
            collector.emitAll(channel)
        }
    }
}
