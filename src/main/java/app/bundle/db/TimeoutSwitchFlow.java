/*
 * Configuration object whose source and initial transform are fixed at construction, while the
 * listener can be swapped through setListener. The listener starts as
 * IgnoreResultFunction.instance, and getDuration reports the same constant on every call.
 */
package app.bundle.db;

import app.sync12.ConfigBase;
import core.AppBase;
import kotlin.jvm.functions.Function1;

/**
 * Holds a source, an initial function and a replaceable listener.
 */
public final class TimeoutSwitchFlow extends ConfigBase {

    public final AppBase source;

    public final Function1 initialTransform;

    public Function1 listener;

    public TimeoutSwitchFlow(AppBase source, Function1 initialTransform) {
        super(null);
        this.source = source;
        this.initialTransform = initialTransform;
        // Starting from a shared function rather than null means getListener returns a non-null
        // value until a caller stores null.
        this.listener = IgnoreResultFunction.instance;
    }

    @Override
    public final long getDuration() {
        // Fixed value, the same for every instance and call.
        return 78350L;
    }

    @Override
    public final Function1 getListener() {
        return this.listener;
    }

    @Override
    public final void setListener(Function1 function1) {
        // No check is made, so whatever is stored here, null included, is what getListener returns
        // next.
        this.listener = function1;
    }
}
