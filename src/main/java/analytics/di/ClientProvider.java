/*
 * Supplies a Client by passing its two InstanceSource objects, not their values, to
 * ClientModule.provideClient; every get repeats that call, which is why ServiceComponent wraps it
 * with CachedProviders.
 */
package analytics.di;

import client.Client;
import clientmodule.ClientModule;
import inject.InstanceSource;
import provider.Checks;
import provider.ValueFactory;

public final class ClientProvider implements ValueFactory {
    public final InstanceSource firstProvider;
    public final InstanceSource secondProvider;

    public ClientProvider(InstanceSource firstSource, InstanceSource secondSource) {
        this.firstProvider = firstSource;
        this.secondProvider = secondSource;
    }

    @Override
    public Object get() {
        // checkProvidesResult guards the produced value before it is cast to Client.
        return (Client) Checks.checkProvidesResult(ClientModule.provideClient(this.firstProvider, this.secondProvider));
    }
}
