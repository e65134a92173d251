/*
 * Collects the eight service modules for ServiceComponent. The config, event, session, storage and
 * network modules must come through setters that reject null; the app, crypto and analytics
 * modules have no setters, only public fields, and default to new instances when left unset.
 */
package analytics.di;

import provider.Checks;
import servicemodules.AnalyticsModule;
import servicemodules.AppModule;
import servicemodules.ConfigModule;
import servicemodules.CryptoModule;
import servicemodules.EventModule;
import servicemodules.NetworkModule;
import servicemodules.SessionModule;
import servicemodules.StorageModule;

public final class ServiceComponentBuilder {
    public AnalyticsModule analyticsModule;
    public AppModule appModule;
    public ConfigModule configModule;
    public CryptoModule cryptoModule;
    public EventModule eventModule;
    public NetworkModule networkModule;
    public SessionModule sessionModule;
    public StorageModule storageModule;

    public ServiceComponentBuilder() {
    }

    /**
     * ServiceComponent.builder passes null here; the argument is not stored.
     */
    public ServiceComponentBuilder(GetCurrentContinuation getCurrentContinuation) {
        this();
    }

    public ServiceComponentBuilder setConfigModule(ConfigModule module) {
        this.configModule = (ConfigModule) Checks.requireNonNullObject(module);
        return this;
    }

    public ServiceComponentBuilder setEventModule(EventModule module) {
        this.eventModule = (EventModule) Checks.requireNonNullObject(module);
        return this;
    }

    public ServiceComponentBuilder setSessionModule(SessionModule module) {
        this.sessionModule = (SessionModule) Checks.requireNonNullObject(module);
        return this;
    }

    public ServiceComponentBuilder setStorageModule(StorageModule module) {
        this.storageModule = (StorageModule) Checks.requireNonNullObject(module);
        return this;
    }

    public ServiceComponentBuilder setNetworkModule(NetworkModule module) {
        this.networkModule = (NetworkModule) Checks.requireNonNullObject(module);
        return this;
    }

    /**
     * build fills defaults and checks required modules in a fixed order: appModule first, then
     * four required checks, then the crypto and analytics defaults, then the eventModule check. A
     * builder missing only eventModule therefore has all three defaults written into its fields
     * before requireSet fails.
     */
    public ServiceComponent build() {
        if (this.appModule == null) {
            this.appModule = new AppModule();
        }
        Checks.requireSet(this.configModule, ConfigModule.class);
        Checks.requireSet(this.sessionModule, SessionModule.class);
        Checks.requireSet(this.networkModule, NetworkModule.class);
        Checks.requireSet(this.storageModule, StorageModule.class);
        if (this.cryptoModule == null) {
            this.cryptoModule = new CryptoModule();
        }
        if (this.analyticsModule == null) {
            this.analyticsModule = new AnalyticsModule();
        }
        Checks.requireSet(this.eventModule, EventModule.class);
        // Because defaults stay in the fields, a second build passes the same app, crypto and
        // analytics instances again.
        return new ServiceComponent(this.appModule, this.configModule, this.sessionModule, this.networkModule, this.storageModule, this.cryptoModule, this.analyticsModule, this.eventModule, null);
    }
}
