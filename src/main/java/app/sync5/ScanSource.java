/*
 * Declares a scan source: current() answers directly, and both scan methods are suspend-style,
 * taking a CellSession and a Continuation.
 */
package app.sync5;

import kotlin.coroutines.Continuation;

import app.coroutines.queue.CellSession;

public interface ScanSource {
    Object current();

    Object scanWithCallback(CellSession location, CellEvent callback, Continuation $completion);

    Object scanOnce(CellSession location, Continuation $completion);
}
