package app.connectivity;

import app.torlanex.CellSourceBase;
import app.channel.ChannelStore;
import app.scan.base.ScanResultBase;
import helper.ScopedDependenciesHelper;

/**
 * Holds the scope, store and config passed in, with a helper bound to this instance.
 */
public final class ScopedDependencies {

    /** scope passed to the constructor */
    public final CellSourceBase mainScope;

    /** store passed to the constructor */
    public final ChannelStore store;

    /** config passed to the constructor */
    public final ScanResultBase config;

    /** helper bound to this instance */
    public final ScopedDependenciesHelper helper;

    /** same scope as mainScope */
    public final CellSourceBase scope;

    public ScopedDependencies(ScanResultBase config, CellSourceBase mainScope, ChannelStore store) {
        this.mainScope = mainScope;
        this.store = store;
        this.config = config;
        // scope and mainScope always refer to the same object.
        this.scope = mainScope;
        // Created last, so the helper receives this instance with every other field already
        // assigned.
        this.helper = new ScopedDependenciesHelper(this);
    }
}
