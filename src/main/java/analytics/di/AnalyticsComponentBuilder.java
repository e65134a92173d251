/*
 * Collects modules for AnalyticsComponent: the config and core modules must be set through
 * null-rejecting setters, while the other five modules fall back to fresh defaults in build. build
 * returns the component through its BufferOverflow interface.
 */
package analytics.di;

import di.providers.ApplicationHolder;
import di.providers.BuildEntriesContinuation;
import di.providers.ChannelFactory;
import di.providers.DefaultScope;
import di.providers.DeleteByIdStatements;
import di.providers.ManagerConfig;
import di.providers.PrefetchContinuation;
import provider.Checks;

public final class AnalyticsComponentBuilder {
    public ManagerConfig configModule;
    public ApplicationHolder coreModule;
    /**
     * The five optional modules have no setters; they can only be assigned through these public
     * fields before build.
     */
    public BuildEntriesContinuation privacyModule;
    public ChannelFactory networkModule;
    public PrefetchContinuation storageModule;
    public DeleteByIdStatements sdkModule;
    public DefaultScope tagModule;

    public AnalyticsComponentBuilder() {
    }

    public AnalyticsComponentBuilder(ChannelStore channelStore) {
        this();
    }

    public AnalyticsComponentBuilder setCoreModule(ApplicationHolder applicationHolder) {
        // requireNonNullObject rejects null here, so a missing module is caught at the setter
        // rather than later in build.
        this.coreModule = (ApplicationHolder) Checks.requireNonNullObject(applicationHolder);
        return this;
    }

    public AnalyticsComponentBuilder setConfigModule(ManagerConfig managerConfig) {
        this.configModule = (ManagerConfig) Checks.requireNonNullObject(managerConfig);
        return this;
    }

    /**
     * Defaults are written back into the builder's fields, so calling build twice hands the same
     * default instances to both components.
     */
    public BufferOverflow build() {
        // The required checks run before any default is created, so a missing module fails without
        // touching the optional fields.
        Checks.requireSet(this.configModule, ManagerConfig.class);
        Checks.requireSet(this.coreModule, ApplicationHolder.class);
        if (this.privacyModule == null) {
            this.privacyModule = new BuildEntriesContinuation();
        }
        if (this.networkModule == null) {
            this.networkModule = new ChannelFactory();
        }
        if (this.storageModule == null) {
            this.storageModule = new PrefetchContinuation();
        }
        if (this.sdkModule == null) {
            this.sdkModule = new DeleteByIdStatements();
        }
        if (this.tagModule == null) {
            this.tagModule = new DefaultScope();
        }
        return new AnalyticsComponent(this.configModule, this.coreModule, this.privacyModule, this.networkModule, this.storageModule, this.sdkModule, this.tagModule, null);
    }
}
