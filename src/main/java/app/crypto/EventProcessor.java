/*
 * SuspendAction that exposes an events holder and processes a ConfigBase in Kotlin suspend style,
 * taking a Continuation.
 */
package app.crypto;

import kotlin.coroutines.Continuation;

import callbacks.SuspendAction;
import prefs.ConfigBase;
import app.sync12.PrefsKeyHolder;

public interface EventProcessor extends SuspendAction {
    PrefsKeyHolder getEvents();

    Object process(ConfigBase configBase, Continuation continuation);
}
