/*
 * Declares the coroutine-style operations of a sync service. Each method takes a trailing
 * Continuation and returns Object, the form Kotlin suspend functions take on the JVM, so either a
 * result or a suspension marker comes back.
 */
package app.sync4;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.data.SettingsEntry;
import app.levels.TaggedBase;
import callbacks.SuspendAction;
import geo.Position;

public interface SyncService extends SuspendAction {
    Object resolve(TaggedBase context, Position location, Continuation $completion);

    Object fetchSchedule(TaggedBase context, Position location, Continuation $completion);

    Object refresh(long jobId, Continuation $completion);

    Object applyConfig(SettingsEntry config, Continuation $completion);

    Object schedule(int job, List values, long id, Integer gpsTimeout, List wifiTimeout, Continuation $completion);

    Object reset(Continuation $completion);

    Object prepare(Continuation $completion);

    Object sync(Continuation $completion);
}
