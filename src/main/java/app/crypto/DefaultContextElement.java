/*
 * Shared CellSourceBase instance built with null as its only constructor argument; INSTANCE is
 * created once when the class loads.
 */
package app.crypto;

import app.torlanex.CellSourceBase;

public final class DefaultContextElement extends CellSourceBase {

    public static final DefaultContextElement INSTANCE = new DefaultContextElement();

    public DefaultContextElement() {
        super(null);
    }
}
