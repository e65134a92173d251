/*
 * Config object that pairs an AppBase with a list of entries, reports a fixed id and keeps a
 * replaceable Function1 callback. The callback starts as ResultConsumer.instance, and getCallback
 * and setCallback read and swap it.
 */
package app.notify;

import java.util.List;

import base.AppBase;
import kotlin.jvm.functions.Function1;
import sync12.ConfigBase;

public final class ScheduleSpec extends ConfigBase {
    public final AppBase sourceRef;
    public final List entries;
    public Function1 callback;

    public ScheduleSpec(AppBase appBase, List list) {
        super(null);
        this.sourceRef = appBase;
        this.entries = list;
        this.callback = ResultConsumer.instance;
    }

    @Override // sync12.ConfigBase
    public final long getId() {
        // Constant id, the same for every instance whatever the entries hold.
        return 75550L;
    }

    @Override // sync12.ConfigBase
    public final Function1 getCallback() {
        return this.callback;
    }

    @Override // sync12.ConfigBase
    public final void setCallback(Function1 function1) {
        this.callback = function1;
    }
}
