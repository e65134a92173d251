/*
 * Builds the object graph that configures a KAnalyticsTag. The constructor stores the config,
 * core, storage, sdk and tag modules, then wire turns modules into InstanceSource providers,
 * chaining each into the next so a later provider can read an earlier one. configure then gives
 * the tag a core session, a privacy manager from sdkProvider, a logger built from session info, an
 * event bus from deviceProvider and an SdkParametersManager. createCoreSession and
 * createSessionInfo work from the stored modules alone, so they do not depend on the provider
 * fields.
 */
package analytics.di;

import com.k.analyticstag.KAnalyticsTag;
import com.app.basemanager.BaseConfig;
import com.app.basemanager.SessionInfo;
import com.app.basemanager.TagInjector;

import di.providers.ApplicationHolder;
import di.providers.BuildEntriesContinuation;
import di.providers.ChannelFactory;
import di.providers.ConfigProvider;
import di.providers.ContextProvider;
import di.providers.DefaultScope;
import di.providers.DeleteByIdStatements;
import di.providers.ManagerConfig;
import di.providers.ManagerProvider;
import di.providers.PrefetchContinuation;
import di.providers.ScheduleProvider;
import di.providers.ServiceProvider;
import events.EventDispatcher;
import inject.InstanceSource;
import laconfig.LaConfigManager;
import privacy.PrivacyManager;
import provider.CachedProviders;
import provider.Checks;
import sdkparams.SdkParametersManager;

public final class AnalyticsComponent implements BufferOverflow {
    /**
     * Provider fields are not final because wire fills them in after the constructor's own
     * assignments.
     */
    public InstanceSource configProvider;
    public InstanceSource coreProvider;
    public InstanceSource deviceProvider;
    public InstanceSource keyProvider;
    public InstanceSource sdkProvider;
    /**
     * Module fields are final and set before wire runs; createCoreSession reads configModule and
     * coreModule directly.
     */
    public final ManagerConfig configModule;
    public final ApplicationHolder coreModule;
    public final PrefetchContinuation storageModule;
    public final DeleteByIdStatements sdkModule;
    public final DefaultScope tagModule;

    public AnalyticsComponent(ManagerConfig managerConfig, ApplicationHolder applicationHolder, BuildEntriesContinuation buildEntriesContinuation, ChannelFactory channelFactory, PrefetchContinuation prefetchContinuation, DeleteByIdStatements deleteByIdStatements, DefaultScope defaultScope) {
        this.configModule = managerConfig;
        this.coreModule = applicationHolder;
        this.storageModule = prefetchContinuation;
        this.sdkModule = deleteByIdStatements;
        this.tagModule = defaultScope;
        // Only five of the seven modules reach wire; the sdk and tag modules are stored but not
        // passed in.
        wire(managerConfig, applicationHolder, buildEntriesContinuation, channelFactory, prefetchContinuation);
    }

    public AnalyticsComponent(ManagerConfig managerConfig, ApplicationHolder applicationHolder, BuildEntriesContinuation buildEntriesContinuation, ChannelFactory channelFactory, PrefetchContinuation prefetchContinuation, DeleteByIdStatements deleteByIdStatements, DefaultScope defaultScope, ChannelStore channelStore) {
        // AnalyticsComponentBuilder uses this form with null for channelStore; construction then
        // matches the seven-argument form.
        this(managerConfig, applicationHolder, buildEntriesContinuation, channelFactory, prefetchContinuation, deleteByIdStatements, defaultScope);
    }

    public static AnalyticsComponentBuilder builder() {
        // Passes null to the builder's ChannelStore constructor, which just delegates to the
        // no-argument one.
        return new AnalyticsComponentBuilder(null);
    }

    public void configure(KAnalyticsTag kAnalyticsTag) {
        // Every call to configure calls createCoreSession again instead of keeping one session for
        // the component.
        kAnalyticsTag.setConfig(createCoreSession());
        kAnalyticsTag.setPrivacyManager((PrivacyManager) this.sdkProvider.get());
        TagInjector.injectLogger(kAnalyticsTag, createSessionInfo());
        TagInjector.injectEventBus(kAnalyticsTag, (EventDispatcher) this.deviceProvider.get());
        // Builds the parameters manager in two layers: a LaConfigManager from session info and the
        // core session, then the SdkParametersManager from that manager and another session info,
        // with Checks.checkProvidesResult around each constructed object.
        kAnalyticsTag.setSdkParametersManager((SdkParametersManager) Checks.checkProvidesResult(new SdkParametersManager((LaConfigManager) Checks.checkProvidesResult(new LaConfigManager(createSessionInfo(), createCoreSession())), createSessionInfo())));
    }

    /**
     * Order matters: coreProvider and configProvider must be assigned before sdkProvider is built,
     * because ServiceProvider reads them from the fields; scheduleSource is both stored as
     * deviceProvider and passed to ServiceProvider, so configure's event bus and the service
     * provider use the same wrapped source.
     */
    public final void wire(ManagerConfig managerConfig, ApplicationHolder applicationHolder, BuildEntriesContinuation buildEntriesContinuation, ChannelFactory channelFactory, PrefetchContinuation prefetchContinuation) {
        ContextProvider contextProvider = new ContextProvider(applicationHolder);
        this.coreProvider = contextProvider;
        ManagerProvider managerProvider = new ManagerProvider(managerConfig, contextProvider);
        this.keyProvider = managerProvider;
        // ConfigProvider takes the storage module plus the managerProvider just created, the same
        // object kept in keyProvider.
        this.configProvider = new ConfigProvider(prefetchContinuation, managerProvider);
        InstanceSource scheduleSource = CachedProviders.wrap(new ScheduleProvider(channelFactory));
        this.deviceProvider = scheduleSource;
        this.sdkProvider = CachedProviders.wrap(new ServiceProvider(buildEntriesContinuation, this.coreProvider, this.configProvider, scheduleSource));
    }

    public final BaseConfig createCoreSession() {
        // Calls the static provide methods on the modules directly, bypassing coreProvider and
        // keyProvider, so it works even before wire has run.
        return ManagerProvider.provide(this.configModule, ContextProvider.provide(this.coreModule));
    }

    public final SessionInfo createSessionInfo() {
        BaseConfig coreSession = createCoreSession();
        // The key comes from the core session built one line up; the boolean argument is always
        // false here.
        return (SessionInfo) Checks.checkProvidesResult(new SessionInfo(coreSession.getKey(), "1.8.2", false));
    }
}
