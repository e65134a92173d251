/*
 * A single shared instance of a CellSourceBase subclass, built with a null constructor argument.
 */
package app.common;

import app.torlanex.CellSourceBase;

public final class EmptyState extends CellSourceBase {
    public static final EmptyState INSTANCE = new EmptyState();

    public EmptyState() {
        super(null);
    }
}
