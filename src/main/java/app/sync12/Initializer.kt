/*
 * Builds an AlarmScheduler from the given dependencies and awaits its suspend initialize before
 * returning it, so callers only get a scheduler that has already run initialize.
 */
package app.sync12

import android.content.Context
import app.core.ComponentStatistics
import app.crypto.EventProcessor
import app.instrument.dao.InstrumentQueries
import app.sync4.SyncService

/** Tạo [AlarmScheduler] và khởi tạo nó trước khi trả về. */
class Initializer {
    suspend fun startSession(
        context: Context,
        config: ComponentStatistics,
        deletions: EventProcessor,
        content: InstrumentQueries,
        dispatcher: SyncService,
    ): AlarmScheduler {
        // deletions is passed as enqueue and content as load.
        val holder = AlarmScheduler(
            context = context,
            config = config,
            enqueue = deletions,
            load = content,
            dispatcher = dispatcher,
        )
        holder.initialize()
        return holder
    }
}
