/*
 * Wires eight service modules into a graph of Bindings and exposes two Engine results through
 * getPrimary and getSecondary. initialize creates a shared lazy source and a cached Client source
 * first, then hands both to every module factory, feeding earlier bindings into later ones:
 * session and the ConfigModuleFactory feed analytics, StorageModuleFactory feeds network, and the
 * crypto and app bindings combine most of the rest. The crypto and app bindings are then attached
 * to this component through ToggleBindings, and setEnabled switches the module bindings on or off
 * together.
 */
package analytics.di;

import binding.Binding;
import engine.Engine;
import inject.InstanceSource;
import lifecycle.ToggleBindings;
import lifecycle.ToggleableComponent;
import provider.CachedProviders;
import provider.ConstantFactory;
import provider.EmptySetFactory;
import servicemodules.AnalyticsModule;
import servicemodules.AnalyticsModuleFactory;
import servicemodules.AppModule;
import servicemodules.AppModuleFactory;
import servicemodules.ConfigModule;
import servicemodules.ConfigModuleFactory;
import servicemodules.CryptoModule;
import servicemodules.CryptoModuleFactory;
import servicemodules.EventModule;
import servicemodules.EventModuleFactory;
import servicemodules.LazyValueFactory;
import servicemodules.NetworkModule;
import servicemodules.NetworkModuleFactory;
import servicemodules.SessionModule;
import servicemodules.SessionModuleFactory;
import servicemodules.StorageModule;
import servicemodules.StorageModuleFactory;

public final class ServiceComponent implements ToggleableComponent {
    public InstanceSource clientProvider;
    public InstanceSource dispatcherProvider;
    public InstanceSource lazyProvider;
    public Binding primaryProvider;
    public Binding secondaryProvider;
    public Binding sessionProvider;
    /**
     * Assigned before initialize so ConstantFactory captures this component, not null.
     */
    public final ServiceComponent self;
    public Binding uploadProvider;
    public Binding storageProvider;
    public Binding eventProvider;
    public Binding deviceProvider;
    public Binding configProvider;
    public Binding pageProvider;
    public Binding heartbeatProvider;

    public ServiceComponent(AppModule appModule, ConfigModule configModule, SessionModule sessionModule, NetworkModule networkModule, StorageModule storageModule, CryptoModule cryptoModule, AnalyticsModule analyticsModule, EventModule eventModule) {
        this.self = this;
        initialize(appModule, configModule, sessionModule, networkModule, storageModule, cryptoModule, analyticsModule, eventModule);
    }

    public ServiceComponent(AppModule appModule, ConfigModule configModule, SessionModule sessionModule, NetworkModule networkModule, StorageModule storageModule, CryptoModule cryptoModule, AnalyticsModule analyticsModule, EventModule eventModule, GetCurrentContinuation getCurrentContinuation) {
        // ServiceComponentBuilder uses this form with null for getCurrentContinuation; it
        // constructs exactly as the eight-argument form.
        this(appModule, configModule, sessionModule, networkModule, storageModule, cryptoModule, analyticsModule, eventModule);
    }

    public static ServiceComponentBuilder builder() {
        return new ServiceComponentBuilder(null);
    }

    public final void initialize(AppModule appModule, ConfigModule configModule, SessionModule sessionModule, NetworkModule networkModule, StorageModule storageModule, CryptoModule cryptoModule, AnalyticsModule analyticsModule, EventModule eventModule) {
        this.lazyProvider = CachedProviders.wrap(LazyValueFactory.create());
        // A constant source of this component is the first input to ClientProvider, so the client
        // is built from the component itself.
        this.clientProvider = ConstantFactory.create(this.self);
        // EmptySetFactory.emptyProvider supplies the client's second input; the cached wrapper
        // becomes dispatcherProvider and is handed to every module factory below.
        InstanceSource cachedClient = CachedProviders.wrap(new ClientProvider(this.clientProvider, EmptySetFactory.emptyProvider()));
        this.dispatcherProvider = cachedClient;
        this.sessionProvider = SessionModuleFactory.create(sessionModule, this.lazyProvider, cachedClient);
        // The ConfigModuleFactory is kept both as storageProvider and as a typed local, because
        // AnalyticsModuleFactory.create takes it directly.
        ConfigModuleFactory configModuleFactory = (ConfigModuleFactory) ConfigModuleFactory.create(configModule, this.lazyProvider, this.dispatcherProvider);
        this.storageProvider = configModuleFactory;
        this.eventProvider = AnalyticsModuleFactory.create(analyticsModule, this.lazyProvider, this.dispatcherProvider, this.sessionProvider, configModuleFactory);
        this.deviceProvider = EventModuleFactory.create(eventModule, this.lazyProvider, this.dispatcherProvider);
        // Likewise the StorageModuleFactory is kept as configProvider and passed on to
        // NetworkModuleFactory.
        StorageModuleFactory storageModuleFactory = (StorageModuleFactory) StorageModuleFactory.create(storageModule, this.lazyProvider, this.dispatcherProvider);
        this.configProvider = storageModuleFactory;
        NetworkModuleFactory networkModuleFactory = (NetworkModuleFactory) NetworkModuleFactory.create(networkModule, this.lazyProvider, this.dispatcherProvider, this.sessionProvider, storageModuleFactory);
        this.pageProvider = networkModuleFactory;
        // The crypto binding depends on the event, device, session, network and storage bindings,
        // so it must be built after all of them.
        this.uploadProvider = CryptoModuleFactory.create(cryptoModule, this.lazyProvider, this.dispatcherProvider, this.eventProvider, this.deviceProvider, this.sessionProvider, networkModuleFactory, this.storageProvider);
        // attach links the crypto binding to this component; getPrimary reads this attached form,
        // not uploadProvider itself.
        this.primaryProvider = ToggleBindings.attach(this.uploadProvider, this.self);
        // The app binding needs the session, storage and page bindings, which is why it is built
        // last.
        this.heartbeatProvider = AppModuleFactory.create(appModule, this.lazyProvider, this.dispatcherProvider, this.sessionProvider, this.storageProvider, this.pageProvider);
        this.secondaryProvider = ToggleBindings.attach(this.heartbeatProvider, this.self);
    }

    public Engine getPrimary() {
        return this.primaryProvider.get();
    }

    public Engine getSecondary() {
        return this.secondaryProvider.get();
    }

    @Override
    public void setEnabled(boolean enabled) {
        ToggleBindings.setEnabled(this.heartbeatProvider, enabled);
        ToggleBindings.setEnabled(this.uploadProvider, enabled);
        ToggleBindings.setEnabled(this.pageProvider, enabled);
        ToggleBindings.setEnabled(this.configProvider, enabled);
        ToggleBindings.setEnabled(this.deviceProvider, enabled);
        ToggleBindings.setEnabled(this.eventProvider, enabled);
        ToggleBindings.setEnabled(this.storageProvider, enabled);
        ToggleBindings.setEnabled(this.sessionProvider, enabled);
    }
}
