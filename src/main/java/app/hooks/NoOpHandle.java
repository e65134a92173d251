/*
 * CellEvent implementation with no fields or methods of its own.
 */
package app.hooks;

import app.sync5.CellEvent;

public final class NoOpHandle implements CellEvent {
}
