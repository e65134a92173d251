/*
 * Holds a source key, a source object and a replaceable listener that starts as
 * NoOpConsumer.INSTANCE. getListener and setListener read and write the same handler field, and
 * getDuration returns a fixed value.
 */
package app.binding;

import app.base3.AbstractBase;
import app.sync12.ConfigBase;

import kotlin.jvm.functions.Function1;

import model.Item;

public final class HandlerBinding extends ConfigBase {

    public final Item sourceKey;
    public final AbstractBase source;

    public Function1 handler;

    /**
     * The bindingKey argument is stored as sourceKey.
     */
    public HandlerBinding(Item bindingKey, AbstractBase source) {
        this.sourceKey = bindingKey;
        this.source = source;
        this.handler = NoOpConsumer.INSTANCE;
    }

    @Override
    public final long getDuration() {
        return 64_351L;
    }

    @Override
    public final Function1 getListener() {
        return handler;
    }

    @Override
    public final void setListener(Function1 function1) {
        handler = function1;
    }
}
