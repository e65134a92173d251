package app.events;

import app.core.DeviceScanRecord;

import kotlin.jvm.functions.Function1;

public final class CallbackHolder extends EventHandlerBase {
    public final DeviceScanRecord owner;
    public Function1 callback;

    public CallbackHolder(DeviceScanRecord owner) {
        this.owner = owner;
        // Starts with EmptyConsumer, so getListener returns a non-null value until setListener is
        // given null.
        this.callback = EmptyConsumer.INSTANCE;
    }

    @Override
    public Function1 getListener() {
        return this.callback;
    }

    @Override
    public long getDuration() {
        // A fixed constant, independent of owner and callback.
        return 94312L;
    }

    @Override
    public void setListener(Function1 consumer) {
        this.callback = consumer;
    }
}
