/*
 * Builds the ad service's dependency graph by hand: most fields hold a Binding made by a factory,
 * and each factory is given the already-built bindings it depends on, so the order of statements
 * is the dependency order. The constructor first stores component, context and config, then calls
 * initialize to create the mutable bindings (context holder, state, dispatch, setter maps,
 * observers, limits, timeouts and per-area background sources). After that it builds the final
 * bindings that consume them: a large element set, a renderer map keyed by renderer name, and the
 * auction, fetcher, pipeline, inspector, gate and route bindings. The overridden getters read a
 * few of these bindings when called and cast the result to the service type, while createSession
 * passes the graph itself to a new AdSessionGraph.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import bindings.MediationSourceFactory;
import bindings.SettingsProviderFactory;
import defaults.RendererDefaults;
import defaults.RequestDefaults;
import util.Capacities;

/**
 * Extends AdServiceGraphBase and supplies its renderer, storage, clock, scheduler, context-holder
 * and session accessors from the bindings held in the fields below.
 */
public final class AdServiceGraph extends AdServiceGraphBase {
    /**
     * Holds this same graph, set as the constructor's very first step; createSession passes it to
     * each new AdSessionGraph so a session reaches its parent graph through this field.
     */
    public final AdServiceGraph self;
    /**
     * Application component whose executors, clock, configs and settings are read by nearly every
     * factory below. It must be assigned before initialize runs, because initialize reads
     * this.component directly instead of taking it as a parameter.
     */
    public final AppComponent component;
    /**
     * Context module: contextHolder, eventBus, clockSource, sanitizerSource and adapterWrapper are
     * built from it, and getContextHolder builds its result from it on each call.
     */
    public final ContextModule context;
    /**
     * Final, yet assigned in the middle of the constructor rather than with the other early
     * fields; eventSource is built from it on the very next statement.
     */
    public final Binding eventBus;
    /**
     * Config module: getClock returns its clock field directly, and many batch, gate and route
     * factories take it as a plain argument rather than through a binding.
     */
    public final ConfigModule config;
    /**
     * The bindings from here through identityList are not final because initialize assigns them,
     * and Java lets a final instance field be assigned only in a constructor or an initializer.
     * Each is assigned once during construction and then read as input by the constructor.
     */
    public Binding contextHolder;
    public Binding holderWrapper;
    public Binding configSource;
    public Binding holderProvider;
    public Binding stateProvider;
    public Binding stateHandler;
    public Binding stateFactory;
    public Binding holderFactory;
    public Binding mediaProvider;
    public Binding engineSupplier;
    public Binding probeProvider;
    public Binding rendererHolder;
    public Binding typeMap;
    public Binding router;
    public Binding routerProvider;
    public Binding listFactory;
    public Binding bidProvider;
    public Binding bidSource;
    public Binding tokenHolder;
    public Binding bidWrapper;
    public Binding sdkSource;
    public Binding featureSource;
    public Binding featureProvider;
    public Binding featureHolder;
    public Binding featureWrapper;
    public Binding featureList;
    public Binding dispatchList;
    public Binding dispatchWrapper;
    public Binding dispatchProvider;
    public Binding npaSetter;
    public Binding inspectorSetter;
    public Binding setterMap;
    public Binding serviceHolder;
    public Binding cookieSetter;
    public Binding renderInBrowserSetter;
    public Binding optOutSetter;
    public Binding verticalOptOutSetter;
    public Binding consentSetter;
    public Binding gestureSetter;
    public Binding testModeSetter;
    public Binding consentApiProvider;
    public Binding topicsHolder;
    public Binding topicsSetter;
    public Binding setterMap2;
    public Binding setterProvider2;
    public Binding recordProvider;
    public Binding trackerProvider;
    public Binding observerProvider;
    public Binding observerSource;
    public Binding observerHolder;
    public Binding limitHolder;
    public Binding limitProvider;
    public Binding limitSource;
    public Binding timeoutProvider;
    public Binding timeoutSource;
    public Binding timeoutWrapper;
    public Binding pipelineHolder;
    public Binding pipelineSource;
    public Binding pipelineWrapper;
    public Binding accessHolder;
    public Binding accessProvider;
    public Binding accessWrapper;
    public Binding accessFactory;
    public Binding accessSource;
    public Binding accessChain;
    public Binding featureCarrier;
    public Binding featureSource2;
    public Binding callbackHolder;
    public Binding callbackProvider;
    public Binding callbackFactory;
    public Binding callbackWrapper;
    public Binding eventHolder;
    public Binding eventProvider;
    public Binding eventFactory;
    public Binding eventWrapper;
    public Binding scopeHolder;
    public Binding scopeWrapper;
    public Binding scopeSource2;
    public Binding scopeFactory;
    public Binding scopeChain;
    public Binding lifecycleWrapper;
    public Binding lifecycleHolder;
    public Binding lifecycleProvider;
    public Binding lifecycleFactory;
    public Binding lifecycleSource;
    public Binding lifecycleChain;
    public Binding lifecycleWrapper2;
    public Binding clockFactory;
    public Binding clockProvider;
    public Binding clockSource2;
    public Binding clockWrapper;
    public Binding clockHolder2;
    public Binding clockChain;
    public Binding identityHolder;
    public Binding identityFactory;
    public Binding identityProvider;
    public Binding identitySource;
    public Binding identityWrapper;
    public Binding identityChain;
    public Binding identityList;
    /**
     * The final bindings from here on are assigned only in the constructor, after initialize has
     * returned, so any of them may take a binding from the mutable group above as input.
     */
    public final Binding sessionProvider;
    public final Binding rendererSource;
    public final Binding engineProvider;
    public final Binding signalSource;
    public final Binding loaderProvider;
    public final Binding loaderSource;
    public final Binding requestProvider;
    public final Binding requestSource;
    public final Binding tokenProvider;
    public final Binding tokenSource;
    public final Binding cacheProvider;
    public final Binding cacheSource;
    public final Binding clientProvider;
    public final Binding clientSource;
    public final Binding clientWrapper;
    public final Binding bannerRenderer;
    public final Binding interstitialProvider;
    public final Binding trackerSource;
    public final Binding eventSource;
    public final Binding viewProvider;
    public final Binding viewSource;
    public final Binding settingsProvider;
    public final Binding appProvider;
    public final Binding mediationSource;
    public final Binding networkProvider;
    public final Binding adapterProvider;
    public final Binding listenerSource;
    public final Binding consentProvider;
    public final Binding sdkProvider;
    public final Binding verifierSource;
    public final Binding assetProvider;
    public final Binding rendererList;
    public final Binding loaderChain;
    public final Binding wrapperProvider;
    public final Binding wrapperSource;
    public final Binding mapProvider;
    public final Binding mapSource;
    public final Binding dispatcherSource;
    public final Binding serviceSource;
    public final Binding serviceProvider;
    public final Binding gatewayProvider;
    public final Binding gatewayList;
    public final Binding rendererPool;
    public final Binding clockSource;
    public final Binding timerProvider;
    public final Binding schedulerProvider;
    public final Binding contextProvider;
    public final Binding handlerProvider;
    public final Binding scopeProvider;
    public final Binding scopeSource;
    public final Binding callbackSource;
    public final Binding dispatcher;
    public final Binding tracker;
    public final Binding storeProvider;
    public final Binding storeSource;
    public final Binding httpProvider;
    public final Binding logSource;
    public final Binding sessionFactory;
    public final Binding firstPartyRenderer;
    public final Binding sanitizerSource;
    public final Binding sanitizerProvider;
    public final Binding recursiveRenderer;
    public final Binding rendererMap;
    public final Binding networkSource;
    public final Binding auctionSource;
    public final Binding auctionProvider;
    public final Binding fetcherProvider;
    public final Binding fetcherSource;
    public final Binding fetcherList;
    public final Binding fetcherChain;
    public final Binding cookieSource;
    public final Binding cookieProvider;
    public final Binding topicsSource;
    public final Binding topicsProvider;
    public final Binding networkChain;
    public final Binding networkSource2;
    public final Binding adapterSource;
    public final Binding networkAdapter;
    public final Binding networkMap;
    public final Binding signalsProvider;
    public final Binding rendererProvider;
    public final Binding signalsSource;
    public final Binding networkFactory;
    public final Binding localFactory;
    public final Binding remoteFactory;
    public final Binding measurementProvider;
    public final Binding measurementSource;
    public final Binding storageProvider;
    public final Binding storageSource;
    public final Binding storageChain;
    public final Binding pipelineList;
    public final Binding pipelineProvider;
    public final Binding pipelineFactory;
    public final Binding inspectorSource;
    public final Binding inspectorFactory;
    public final Binding inspectorChain;
    public final Binding inspectorProvider;
    public final Binding inspectorSource2;
    public final Binding inspectorWrapper;
    public final Binding gatewayWrapper;
    public final Binding coordinatorProvider;
    public final Binding batchProvider;
    public final Binding batchSource;
    public final Binding batchFactory;
    public final Binding batchChain;
    public final Binding batchWrapper;
    public final Binding presenterSource;
    public final Binding signalPipeline;
    public final Binding adapterWrapper;
    public final Binding gateHolder;
    public final Binding gateProvider;
    public final Binding gateWrapper;
    public final Binding gateFactory;
    public final Binding gateSource;
    public final Binding gateChain;
    public final Binding gateList;
    public final Binding gateWrapper2;
    public final Binding gateSource2;
    public final Binding gateProvider2;
    public final Binding gateHolder2;
    public final Binding gateFactory2;
    public final Binding routeProvider;
    public final Binding routeSource;
    public final Binding routeHolder;
    public final Binding routeWrapper;
    public final Binding routeFactory;
    public final Binding routeChain;
    public final Binding routeSource2;
    public final Binding routeProvider2;
    public final Binding routeWrapper2;
    public final Binding routeHolder2;
    public final Binding routeList;
    public final Binding routeProvider3;
    public final Binding routeFactory2;
    public final Binding routeWrapper3;
    public final Binding routeSource3;
    public final Binding routeHolder3;
    public final Binding routeList2;
    public final Binding routeProvider4;
    public final Binding routeFactory3;
    public final Binding routeSource4;

    /**
     * Builds the whole graph in one pass with no lazy setup. A mutable field that is read before
     * it is assigned would be passed along as null, so moving a statement above the one that
     * assigns its inputs changes what the factory receives.
     */
    public AdServiceGraph(AppComponent component, RequestModule requestModule, ObserverModule observerModule, RequestModule signalsModule, TokenModule tokenModule, ConfigModule config, ContextModule context, ReporterModule reporter, MetadataModule metadata, LimitModule limitModule, IdentityModule identityModule) {
        // These four assignments come before initialize: initialize reads this.component, and the
        // later factories read component, context and config.
        this.self = this;
        this.component = component;
        this.context = context;
        this.config = config;
        // Must run before every statement below, which take contextHolder, stateProvider,
        // serviceHolder, dispatchProvider, observerSource, accessChain and the other mutable
        // bindings that initialize assigns as inputs.
        this.initialize(requestModule, observerModule, signalsModule, tokenModule, config, context, reporter, null, limitModule, identityModule);
        // The next five pairs share one shape: a provider factory over CommonBindings.SHARED plus
        // some inputs, followed by a source factory that takes that provider and the background
        // executor. Only the source of each pair is later added to rendererList; the providers are
        // reached only through their sources.
        this.sessionProvider = new SessionProviderFactory(CommonBindings.SHARED, component.debugSettings);
        this.rendererSource = new RendererSourceFactory(this.sessionProvider, component.backgroundExecutor, 7);
        this.engineProvider = new EngineProviderFactory(CommonBindings.SHARED, this.contextHolder);
        this.signalSource = new SignalSourceFactory(this.engineProvider, component.backgroundExecutor, 5);
        this.loaderProvider = new LoaderProviderFactory(CommonBindings.SHARED, this.contextHolder, component.loaderConfig);
        this.loaderSource = new LoaderSourceFactory(this.loaderProvider, component.backgroundExecutor, 6);
        this.requestProvider = new RequestProviderFactory(component.appContext, CommonBindings.SHARED, this.contextHolder, component.clock);
        this.requestSource = new RequestSourceFactory(this.requestProvider, component.backgroundExecutor, 5);
        this.tokenProvider = new TokenProviderFactory(CommonBindings.SHARED, 3);
        this.tokenSource = new TokenSourceFactory(this.tokenProvider, component.backgroundExecutor, 3);

        // cacheSource pairs its provider with the app context rather than an executor, and it is
        // the one source of this group that rendererList adds through addCollection instead of
        // addElement.
        this.cacheProvider = new CacheProviderFactory(CommonBindings.SHARED, component.appContext);
        this.cacheSource = new CacheSourceFactory(this.cacheProvider, component.appContext, 3);
        // clientProvider is wrapped by CachedBindings.of and then combined with the main executor
        // into clientSource. clientWrapper, bannerRenderer, fetcherProvider, signalsProvider,
        // batchFactory, gateHolder, gateChain and routeProvider all reach the client through
        // clientSource.
        this.clientProvider = CachedBindings.of(new ClientProviderFactory(component.mainExecutor, component.deviceInfo, this.contextHolder, 1));
        this.clientSource = androidx.fragment.app.b1_2.b(component.mainExecutor, this.clientProvider, 1);
        this.clientWrapper = new ClientWrapperFactory(context, this.clientSource);
        // Banner rendering also reads observerSource and stateProvider, both assigned in
        // initialize, so this statement relies on initialize having already run.
        this.bannerRenderer = new BannerRendererFactory(component.appContext, this.clientWrapper, component.clientConfig,
                this.clientSource, this.observerSource, this.contextHolder, this.stateProvider,
                component.bannerConfig, component.bannerOptions);
        this.interstitialProvider = new InterstitialProviderFactory(component.mainExecutor, this.contextHolder, 4);
        // Built over accessChain, the single-element SetBinding that initialize creates from
        // holderWrapper.
        this.trackerSource = new TrackerSourceFactory(this.accessChain, 4);
        // The bus is built from the context module alone and is the only input to eventSource.
        this.eventBus = new EventBusFactory(context);
        this.eventSource = new EventSourceFactory(this.eventBus, 6);

        // viewProvider joins the access holder and access provider from initialize with the app
        // context; viewSource is built over limitHolder, which wraps the limitModule argument.
        this.viewProvider = new ViewProviderFactory(this.accessHolder, this.accessProvider, component.appContext, 0);
        this.viewSource = new ViewSourceFactory(this.limitHolder, 8);

        this.settingsProvider = new SettingsProviderFactory(CommonBindings.SHARED, this.contextHolder, component.clock, component.deviceInfo, 1);

        // appProvider feeds mediationSource. networkProvider, cached below, is shared by
        // adapterProvider and storeProvider, so the mediation adapters and the rewarded-renderer
        // store receive the same binding object.
        this.appProvider = CachedBindings.of(new AppProviderFactory(component.appInfo, component.appContext, CommonBindings.SHARED, 2));
        this.mediationSource = new MediationSourceFactory(this.appProvider, CommonBindings.SHARED, component.backgroundExecutor, 1);
        this.networkProvider = CachedBindings.of(new NetworkProviderFactory(component.networkConfig, 3));
        // The adapter factory draws on holderWrapper, serviceHolder and contextHolder from
        // initialize together with networkProvider and the adapter and network settings of the
        // component.
        this.adapterProvider = new AdapterProviderFactory(CommonBindings.SHARED, component.backgroundExecutor, this.holderWrapper, component.adapterConfig, this.serviceHolder, this.contextHolder, this.networkProvider, component.networkConfig, component.adapterOptions);
        // Built with the same factory type as interstitialProvider, but from mediaProvider and
        // holderProvider instead of the main executor and context holder.
        this.listenerSource = new InterstitialProviderFactory(this.mediaProvider, this.holderProvider, 6);
        this.consentProvider = new ConsentProviderFactory(CommonBindings.SHARED, component.backgroundExecutor, this.holderWrapper, this.serviceHolder, this.contextHolder, component.consentInfo);
        this.sdkProvider = new SdkProviderFactory(component.appContext, component.sdkInfo, component.backgroundExecutor, CommonBindings.SHARED, 0);
        this.verifierSource = new VerifierSourceFactory(component.appContext, 5);
        // assetProvider reads topicsHolder from initialize, the same holder that backs the topics
        // setter in the setter map.
        this.assetProvider = new AssetProviderFactory(component.optOutSettings, component.appContext, CommonBindings.SHARED, component.backgroundExecutor, this.topicsHolder, this.contextHolder, 1);
        // The two constructor arguments equal what is added below: 37 single elements (30
        // addElement calls, then seven direct appends to builder.elements) and 2 collections
        // (identityList and cacheSource through addCollection).
        SetBindingBuilder builder = new SetBindingBuilder(37, 2);
        builder.addElement(this.accessSource);
        builder.addElement(this.featureSource2);
        builder.addElement(this.callbackProvider);
        builder.addElement(this.callbackWrapper);
        builder.addElement(this.eventProvider);
        builder.addElement(this.eventWrapper);
        builder.addElement(this.scopeWrapper);
        builder.addElement(this.scopeSource2);
        builder.addElement(this.scopeChain);
        builder.addElement(this.lifecycleWrapper);
        builder.addElement(this.lifecycleProvider);
        builder.addElement(this.lifecycleSource);
        builder.addElement(this.lifecycleWrapper2);
        builder.addElement(this.clockProvider);
        builder.addElement(this.clockWrapper);
        builder.addElement(this.clockChain);
        builder.addElement(this.identityProvider);
        builder.addElement(this.identityWrapper);
        builder.addCollection(this.identityList);
        builder.addElement(this.rendererSource);
        builder.addElement(this.signalSource);
        builder.addElement(this.loaderSource);
        builder.addElement(this.requestSource);
        builder.addElement(this.tokenSource);
        builder.addCollection(this.cacheSource);
        builder.addElement(this.bannerRenderer);
        builder.addElement(this.interstitialProvider);
        builder.addElement(this.trackerSource);
        builder.addElement(this.eventSource);
        builder.addElement(this.viewProvider);
        builder.addElement(this.viewSource);
        builder.addElement(this.settingsProvider);
        ((List) builder.elements).add(this.mediationSource);
        ((List) builder.elements).add(this.adapterProvider);
        ((List) builder.elements).add(this.listenerSource);
        ((List) builder.elements).add(this.consentProvider);
        ((List) builder.elements).add(this.sdkProvider);
        ((List) builder.elements).add(this.verifierSource);
        ((List) builder.elements).add(this.assetProvider);
        // The last seven bindings are appended straight onto builder.elements rather than through
        // addElement; together with the 30 addElement calls they make the 37 given above. The
        // built set is read only by loaderChain.
        this.rendererList = builder.build();

        // loaderChain takes the whole rendererList along with configSource and the loader options,
        // and is itself an input of dispatcherSource.
        this.loaderChain = new LoaderChainFactory(component.appContext, CommonBindings.SHARED, this.rendererList, this.configSource, component.loaderOptions);
        // Cached wrapper over the main executor, banner config, context holder and holderProvider;
        // both wrapperSource and routeSource are built from it.
        this.wrapperProvider = CachedBindings.of(new WrapperProviderFactory(component.mainExecutor, component.bannerConfig, this.contextHolder, this.holderProvider, 0));

        this.wrapperSource = CachedBindings.of(new WrapperSourceFactory(this.wrapperProvider, 0));
        // mapProvider is a SetBinding whose first list is empty and whose second holds only
        // wrapperSource. The same two-list shape, with one side left empty, recurs in fetcherList,
        // routeList, routeList2, accessChain and listFactory.
        final List noneList = Collections.emptyList();
        final ArrayList singleList = new ArrayList(1);
        singleList.add(this.wrapperSource);
        this.mapProvider = new SetBinding(noneList, singleList);
        this.mapSource = CachedBindings.of(new MapSourceFactory(this.mapProvider, 0));

        // Brings together dispatch, clock, access, state, opt-out, media, loader, context and map
        // bindings. serviceSource and coordinatorProvider both take this same binding, so they
        // share one dispatcher source.
        this.dispatcherSource = new DispatcherSourceFactory(this.dispatchProvider, component.clock, this.accessHolder,
                this.stateFactory, StaticBindings.SOURCE, this.accessProvider, this.accessWrapper,
                component.optOutSettings, this.mediaProvider, this.loaderChain,
                this.contextHolder, this.mapSource);

        // serviceSource adds the SDK and feature bindings from initialize on top of
        // dispatcherSource; serviceProvider caches the result and is reused by gatewayProvider and
        // routeProvider2.
        this.serviceSource = new ServiceSourceFactory(component.appContext, this.dispatcherSource, this.sdkSource, this.featureProvider,
                component.optOutSettings);
        this.serviceProvider = CachedBindings.of(new ServiceProviderFactory(this.serviceSource, component.optOutSettings, 4));
        this.gatewayProvider = CachedBindings.of(new SignalSourceFactory(this.serviceProvider, CommonBindings.SHARED, 3));

        // gatewayList is split across two lists: the first holds observerHolder, limitSource,
        // timeoutSource, pipelineWrapper and gatewayProvider in that order (five, matching its
        // capacity), the second holds timeoutWrapper and pipelineHolder. The adds are interleaved,
        // but the order within each list is what the SetBinding receives.
        final ArrayList bindingList = new ArrayList(5);
        final ArrayList bindingList2 = new ArrayList(2);
        bindingList.add(this.observerHolder);
        bindingList.add(this.limitSource);
        bindingList.add(this.timeoutSource);
        bindingList2.add(this.timeoutWrapper);
        bindingList2.add(this.pipelineHolder);
        bindingList.add(this.pipelineWrapper);
        bindingList.add(this.gatewayProvider);
        this.gatewayList = new SetBinding(bindingList, bindingList2);
        // The cached renderer pool built from config and gatewayList; getRenderer returns its
        // value.
        this.rendererPool = CachedBindings.of(new RendererPoolFactory(config, this.gatewayList, 2));
        // Clock source over the context module, shared by schedulerProvider and recursiveRenderer.
        this.clockSource = new ClockSourceFactory(context);

        this.timerProvider = CachedBindings.of(PresetBindings.TIMER);
        // The scheduler combines observers, client, service holder, clock and timer bindings with
        // the main executor; auctionSource and auctionProvider both take it.
        this.schedulerProvider = CachedBindings.of(new SchedulerProviderFactory(this.observerProvider, component.clock, this.clientWrapper, component.clientConfig,
                this.serviceHolder, this.clockSource, this.timerProvider, component.mainExecutor,
                component.appInfo));

        // Wraps this graph instance in a binding so that handlerProvider, scopeSource, tracker and
        // firstPartyRenderer can receive the graph as an ordinary dependency. It is created while
        // the constructor is still running, so later final fields are not yet assigned at this
        // point.
        this.contextProvider = InstanceBindings.of(this);
        // Two parallel chains follow: handlerProvider feeds scopeProvider, and scopeSource feeds
        // callbackSource. Both use the same handler config and graph binding and differ only in
        // the options passed to ScopeProviderFactory; dispatcher then joins the two chains.
        this.handlerProvider = new HandlerProviderFactory(this.serviceHolder, component.handlerConfig, (Binding) this.contextProvider, 1);
        this.scopeProvider = new ScopeProviderFactory(this.dispatchProvider, component.scopeConfig, component.scopeOptions, this.handlerProvider);
        this.scopeSource = new ScopeSourceFactory(this.serviceHolder, component.handlerConfig, (Binding) this.contextProvider, 1);
        this.callbackSource = new ScopeProviderFactory(this.dispatchProvider, component.scopeConfig, component.callbackConfig, this.scopeSource);
        // This dispatcher is the value stored under "ThirdPartyRenderer" in rendererMap.
        this.dispatcher = new DispatcherFactory(this.scopeProvider, this.callbackSource, this.contextHolder, 0);
        // tracker and storeProvider feed storeSource, the binding stored under
        // "RtbRendererRewarded"; storeProvider reuses the shared networkProvider.
        this.tracker = new TrackerFactory(this.serviceHolder, (Binding) this.contextProvider);
        this.storeProvider = new StoreProviderFactory(this.networkProvider, component.networkConfig);
        this.storeSource = new StoreSourceFactory(this.dispatchProvider, component.scopeConfig, this.tracker, this.storeProvider, 0);
        // The cached HTTP provider over the app context, background executor, HTTP config and
        // configSource; its only consumer here is sessionFactory.
        this.httpProvider = CachedBindings.of(
                new HttpProviderFactory(component.appContext, component.backgroundExecutor, component.httpConfig, this.configSource, 0));

        this.logSource = new LogSourceFactory(component.logConfig, 0);
        // The session factory collects the HTTP, log, engine and service bindings with the session
        // settings, and is the session source for firstPartyRenderer.
        this.sessionFactory = CachedBindings.of(
                new SessionFactoryFactory(SessionDefaults.INSTANCE, this.serviceHolder, component.appInfo, this.httpProvider,
                        component.clock, component.sessionConfig, this.engineSupplier, this.logSource, component.sessionOptions,
                        component.sessionExtras));
        // Value for the "FirstPartyRenderer" key; it receives the graph itself through
        // contextProvider as well as sessionFactory.
        this.firstPartyRenderer = new FirstPartyRendererFactory(this.serviceHolder, component.clock, this.contextHolder, component.handlerConfig,
                (Binding) this.contextProvider,
                this.sessionFactory, androidx.activity.w_2.r, component.sessionOptions, 0);


        // Sanitizer source and provider come from context and config and feed recursiveRenderer,
        // which also takes consent info, the clock source, observers and trackers.
        this.sanitizerSource = new SanitizerSourceFactory(context);
        this.sanitizerProvider = new SanitizerProviderFactory(config);
        this.recursiveRenderer = new AssetProviderFactory(component.consentInfo, this.sanitizerSource, this.sanitizerProvider,
                this.clockSource, this.observerProvider, this.trackerProvider, 0);

        // Renderers keyed by name
        final LinkedHashMap map = new LinkedHashMap(Capacities.forMap(4));
        // requireNonNull throws a NullPointerException with the message "provider" before anything
        // is stored, so a missing renderer binding stops construction here instead of leaving a
        // null entry. LinkedHashMap keeps the four names in insertion order.
        Objects.requireNonNull(this.dispatcher, "provider");
        map.put("ThirdPartyRenderer", this.dispatcher);
        Objects.requireNonNull(this.storeSource, "provider");
        map.put("RtbRendererRewarded", this.storeSource);
        map.put("FirstPartyRenderer", this.firstPartyRenderer);
        map.put("RecursiveRenderer", this.recursiveRenderer);
        // The name-keyed renderer map; its one consumer is networkSource, which caches a factory
        // over it.
        this.rendererMap = new MapBinding(map);
        // auctionSource and auctionProvider both take this cached networkSource, so both auction
        // bindings reach the renderers through the same map.
        this.networkSource = CachedBindings.of(new NetworkSourceFactory(this.rendererMap, 1));
        this.auctionSource = new AuctionSourceFactory(CommonBindings.SHARED, component.backgroundExecutor, this.networkSource, this.observerProvider, this.schedulerProvider);
        // The auction provider pulls in dispatch, observers, the renderer pool, the scheduler,
        // trackers, configSource, auctionSource and stateProvider; coordinatorProvider consumes
        // it.
        this.auctionProvider = new AuctionProviderFactory(component.appContext, this.dispatchProvider, this.observerProvider, this.rendererPool, this.schedulerProvider,
                component.auctionConfig, this.networkSource, CommonBindings.SHARED,
                component.backgroundExecutor, this.trackerProvider, this.configSource, this.auctionSource, this.stateProvider);

        // fetcherList holds fetcherProvider and fetcherSource in its first list and nothing in its
        // second; fetcherChain wraps it and is handed to coordinatorProvider.
        this.fetcherProvider = new FetcherProviderFactory(requestModule, this.clientSource, 2);
        this.fetcherSource = CachedBindings.of(new FetcherSourceFactory(this.limitProvider, CommonBindings.SHARED, 3));
        final ArrayList listA2 = new ArrayList(2);
        final List emptyList2 = Collections.emptyList();
        listA2.add(this.fetcherProvider);
        listA2.add(this.fetcherSource);
        this.fetcherList = new SetBinding(listA2, emptyList2);

        this.fetcherChain = CachedBindings.of(new EventSourceFactory(this.fetcherList, 3));
        // cookieSource is a binding over a literal null, passed to coordinatorProvider as is;
        // cookieProvider, built from the app context, is the cookie input to networkChain instead.
        this.cookieSource = InstanceBindings.ofNullable(null);
        this.cookieProvider = new CookieProviderFactory(component.appContext);


        // topicsSource is shared by topicsProvider and inspectorSource2, so topics handling and
        // the inspector read the same topics config binding.
        this.topicsSource = new TopicsSourceFactory(component.topicsConfig);

        this.topicsProvider = new TopicsProviderFactory(component.appContext, CommonBindings.SHARED, CommonBindings.AUXILIARY, component.topicsOptions, this.topicsSource,
                component.topicsExtras, RequestDefaults.CONFIG,
                component.flags);

        // networkChain combines the cookie and topics providers with flags, app context and clock,
        // and goes to coordinatorProvider.
        this.networkChain = new NetworkChainFactory(CommonBindings.SHARED, this.cookieProvider, this.topicsProvider,
                component.flags, component.appContext, component.clock);
        // networkSource2 looks up through serviceHolder and feeds adapterSource, which also takes
        // the topics provider.
        this.networkSource2 = new NetworkLookupFactory(this.serviceHolder);
        this.adapterSource = new AdapterSourceFactory(StaticBindings.HANDLER, CommonBindings.SHARED, this.networkSource2, this.topicsProvider);

        this.networkAdapter = new NetworkAdapterFactory(component.appContext, this.contextHolder, this.adapterSource, CommonBindings.SHARED, component.backgroundExecutor,
                this.sdkSource, this.configSource, 0);
        // networkMap has a single entry, "Network", mapped to networkAdapter; pipelineFactory
        // takes this map.
        final LinkedHashMap map2 = new LinkedHashMap(Capacities.forMap(1));
        map2.put("Network", this.networkAdapter);
        this.networkMap = new ValueMapBinding(map2);
        this.signalsProvider = new SignalsProviderFactory(requestModule, this.clientSource, 0);
        this.rendererProvider = CachedBindings.of(new RendererProviderFactory(this.limitProvider, CommonBindings.SHARED, 4));
        this.signalsSource = CachedBindings.of(new SignalsSourceFactory(component.appContext, this.contextHolder, component.clock, component.optOutSettings,
                component.signalsConfig, component.flags, 0));
        this.networkFactory = CachedBindings.of(new NetworkBuilderFactory(signalsModule, this.signalsSource, 1));
        this.localFactory = CachedBindings.of(new LoaderSourceFactory(signalsModule, component.localConfig));
        this.remoteFactory = CachedBindings.of(new CacheSourceFactory(this.timeoutProvider, CommonBindings.SHARED, 1));
        this.measurementProvider = new ViewProviderFactory(tokenModule, this.tokenHolder, CommonBindings.SHARED);
        this.measurementSource = new MeasurementSourceFactory(config, 2);
        this.storageProvider = new StorageProviderFactory(this.pipelineSource, CommonBindings.SHARED, 4);
        this.storageSource = new StorageSourceFactory(component.appContext, component.storageConfig);
        this.storageChain =
                CachedBindings.of(new LoaderSourceFactory(this.storageSource, CommonBindings.SHARED, 4));
        // pipelineList's first list holds signalsProvider, rendererProvider, networkFactory,
        // localFactory, remoteFactory, storageProvider and storageChain (seven, matching the
        // capacity); the second holds measurementProvider and measurementSource. signalsModule and
        // tokenModule reach the pipeline only through these entries.
        final ArrayList listB = new ArrayList(7);
        final ArrayList listC = new ArrayList(2);
        listB.add(this.signalsProvider);
        listB.add(this.rendererProvider);
        listB.add(this.networkFactory);
        listB.add(this.localFactory);
        listB.add(this.remoteFactory);
        listC.add(this.measurementProvider);
        listC.add(this.measurementSource);
        listB.add(this.storageProvider);
        listB.add(this.storageChain);
        this.pipelineList = new SetBinding(listB, listC);
        // pipelineProvider is shared by pipelineFactory and gatewayWrapper, both of which reach
        // the set above only through it.
        this.pipelineProvider = new PipelineProviderFactory(this.pipelineList);
        this.pipelineFactory = new PipelineBuilderFactory(this.networkMap, CommonBindings.SHARED, this.pipelineProvider);
        // Two inspector branches are built: inspectorChain goes through inspectorFactory and
        // dispatchProvider, and inspectorWrapper joins inspectorProvider with inspectorSource2.
        // coordinatorProvider receives the chain directly and the wrapper through gatewayWrapper.
        this.inspectorSource = new InspectorSourceFactory(component.appContext, component.backgroundExecutor);
        this.inspectorFactory = new InspectorBuilderFactory(StaticBindings.HANDLER, CommonBindings.SHARED, this.inspectorSource);
        this.inspectorChain = new InspectorChainFactory(CommonBindings.SHARED, this.inspectorFactory, this.dispatchProvider);
        this.inspectorProvider = new InspectorProviderFactory(component.appContext, component.backgroundExecutor);
        this.inspectorSource2 = new NetworkAdapterFactory(component.appContext, component.inspectorConfig, component.inspectorOptions, RequestDefaults.CONFIG,
                this.topicsSource, CommonBindings.SHARED, CommonBindings.AUXILIARY, 1);
        this.inspectorWrapper = new InspectorWrapperFactory(StaticBindings.HANDLER, CommonBindings.SHARED, this.inspectorProvider, this.inspectorSource2);
        this.gatewayWrapper = new GatewayWrapperFactory(this.pipelineProvider, this.inspectorWrapper, this.dispatchProvider, this.contextHolder,
                component.clock, component.flags, this.configSource,
                component.appContext, CommonBindings.SHARED);
        // The cached storage coordinator is the end point of most bindings built so far: setters,
        // auction, fetchers, network, dispatcher, pipeline, trackers, inspector and gateway.
        // getStorage returns its value.
        this.coordinatorProvider = CachedBindings.of(new CoordinatorProviderFactory(this.stateHandler, this.contextHolder, this.dispatchProvider, this.setterProvider2, this.auctionProvider,
                this.fetcherChain, this.cookieSource, this.networkChain, this.dispatcherSource, CommonBindings.SHARED,
                this.pipelineFactory, this.trackerProvider, this.inspectorChain,
                this.gatewayWrapper));
        // The remaining public bindings follow a few fixed shapes: tokenModule with tokenHolder
        // and SHARED, requestModule with clientSource, a cached factory over limitProvider or
        // timeoutProvider with SHARED, or config with an integer argument.
        this.batchProvider = new HandlerProviderFactory(tokenModule, this.tokenHolder, CommonBindings.SHARED);
        this.batchSource = new BatchSourceFactory(config, 0);
        this.batchFactory = new BatchBuilderFactory(requestModule, this.clientSource, 1);
        this.batchChain = new BatchChainFactory(tokenModule, this.tokenHolder, CommonBindings.SHARED);
        this.batchWrapper = new BatchWrapperFactory(config, 0);
        // presenterSource is a cached preset and the only input to signalPipeline.
        this.presenterSource = CachedBindings.of(RequestDefaults.PRESENTER);
        this.signalPipeline = new SignalPipelineFactory(this.presenterSource, 2);
        this.adapterWrapper = new AdapterWrapperFactory(context);
        this.gateHolder = new GateHolderFactory(requestModule, this.clientSource, 1);
        this.gateProvider = CachedBindings.of(new GateProviderFactory(this.limitProvider, CommonBindings.SHARED, 1));
        this.gateWrapper = new GateWrapperFactory(tokenModule, this.tokenHolder, CommonBindings.SHARED);
        this.gateFactory = new TrackerSourceFactory(config, 5);
        this.gateSource = new GateSourceFactory(config, 1);
        this.gateChain = new GateChainFactory(requestModule, this.clientSource, 1);
        this.gateList = CachedBindings.of(new GateListFactory(this.limitProvider, CommonBindings.SHARED, 5));
        this.gateWrapper2 = new GateAdapterFactory(tokenModule, this.tokenHolder, CommonBindings.SHARED);
        this.gateSource2 = new NpaSetterFactory(config, 4);
        this.gateProvider2 = new GateSelectorFactory(config, 1);
        this.gateHolder2 = new GateKeeperFactory(config, 1);
        this.gateFactory2 = new BatchSourceFactory(config, 1);
        // routeProvider, routeSource, routeHolder, routeWrapper and routeProvider2 are each
        // wrapped in CachedBindings.of; routeProvider2 reuses serviceProvider, the same service
        // binding behind gatewayProvider.
        this.routeProvider =
                CachedBindings.of(new RouteProviderFactory(requestModule, this.clientSource, 2));
        this.routeSource = CachedBindings.of(new ViewSourceFactory(this.wrapperProvider, 2));
        this.routeHolder = CachedBindings.of(new RouteHolderFactory(this.limitProvider, CommonBindings.SHARED, 5));
        this.routeWrapper = CachedBindings.of(new RendererSourceFactory(this.timeoutProvider, CommonBindings.SHARED, 4));
        this.routeFactory = new ScopeSourceFactory(tokenModule, this.tokenHolder, CommonBindings.SHARED);
        this.routeChain = new VerifierSourceFactory(config, 7);
        this.routeSource2 = new GateSelectorFactory(config, 0);
        this.routeProvider2 = CachedBindings.of(new RendererSourceFactory(this.serviceProvider, CommonBindings.SHARED, 6));
        this.routeWrapper2 = new RouteAdapterFactory(tokenModule, this.tokenHolder, CommonBindings.SHARED);
        this.routeHolder2 = new RouteKeeperFactory(config, 2);
        // routeList has an empty first list and routeWrapper2 and routeHolder2 in its second;
        // routeProvider3 is a cached factory over it.
        final List noneList2 = Collections.emptyList();
        final ArrayList listD3 = new ArrayList(2);
        listD3.add(this.routeWrapper2);
        listD3.add(this.routeHolder2);
        this.routeList = new SetBinding(noneList2, listD3);
        this.routeProvider3 = CachedBindings.of(new NetworkSourceFactory(this.routeList, 2));
        this.routeFactory2 = new RouteBuilderFactory(config, 0);
        this.routeWrapper3 = new RouteWrapperFactory(config);
        this.routeSource3 = new RouteSourceFactory(config, 0);
        this.routeHolder3 =
                new RouteEntryFactory(config, 1);
        // routeList2 likewise holds only routeHolder3 in its second list; routeProvider4 is a
        // cached factory over it.
        final List noneList3 = Collections.emptyList();
        final ArrayList listE3 = new ArrayList(1);
        listE3.add(this.routeHolder3);
        this.routeList2 = new SetBinding(noneList3, listE3);
        this.routeProvider4 = CachedBindings.of(new VerifierSourceFactory(this.routeList2, 2));
        this.routeFactory3 = new RouteBuilderFactory(config, 1);
        this.routeSource4 = new GateKeeperFactory(config, 0);
    }

    @Override
    public final RendererService getRenderer() {
        // Returns whatever rendererPool yields at call time; the cast throws ClassCastException if
        // that value is not a RendererService.
        return (RendererService) rendererPool.get();
    }

    @Override
    public final AdSession createSession(SessionScope scope, SessionDispatchers dispatchers) {
        // Each call makes a new session graph from the shared component, this graph and the given
        // scope and dispatchers; no session is cached here.
        return new AdSessionGraph(component, this.self, scope, dispatchers);
    }

    /**
     * Assigns the mutable bindings in dependency order: context holder first, then state,
     * dispatch, setter maps, observers, limits, timeouts, access and the per-area background
     * sources. It reads this.component, so the constructor must set component before calling it.
     */
    public final void initialize(RequestModule requestModule, ObserverModule observerModule, RequestModule signalsModule, TokenModule tokenModule, ConfigModule config,
                                 ContextModule context, ReporterModule reporter, MetadataModule metadata,
                                 LimitModule limitModule, IdentityModule identityModule) {
        // contextHolder is created first because holderWrapper, holderProvider, stateProvider and
        // most later factories take it as input.
        this.contextHolder = new ContextHolderFactory(context);
        this.holderWrapper = new HolderWrapperFactory(this.contextHolder, 0);
        // configSource is a cached factory over the component's flags. It is passed to many
        // factories as configuration, and getScheduler returns its value.
        this.configSource = CachedBindings.of(new MapSourceFactory(this.component.flags, 5));
        // One capacity, computed for two entries, is shared by typeMap and setterMap, each of
        // which holds exactly two entries.
        final int capacity = Capacities.forMap(2);
        this.holderProvider = CachedBindings.of(new TokenProviderFactory(this.contextHolder, 2));
        // stateProvider depends on contextHolder, holderProvider and holderWrapper, so those three
        // must already exist; stateHandler, bidProvider and timeoutProvider are then built from
        // it.
        this.stateProvider = CachedBindings.of(new StateProviderFactory(this.component.appContext, this.component.stateConfig, this.component.deviceInfo, this.contextHolder, this.holderProvider, this.holderWrapper, this.component.stateOptions, 0));
        this.stateHandler = new StateHandlerFactory(this.component.consentInfo, this.component.appContext, this.component.clock, this.contextHolder, CommonBindings.SHARED, this.holderWrapper, this.configSource, this.stateProvider);
        this.stateFactory = new StateBuilderFactory(this.component.appContext);
        this.holderFactory = new HolderBuilderFactory(this.contextHolder);
        this.mediaProvider = CachedBindings.of(MediaBindings.MEDIA);
        // engineSupplier combines stateFactory, holderFactory and mediaProvider, and feeds router,
        // limitProvider and, in the constructor, sessionFactory.
        this.engineSupplier = CachedBindings.of(new EngineSupplierFactory(this.component.appContext, this.stateFactory, this.component.clock, this.holderFactory, this.mediaProvider));
        this.probeProvider = CachedBindings.of(PresetBindings.PROBE);
        this.rendererHolder = CachedBindings.of(RendererDefaults.RENDERER);
        final int listSize = MapBinding.SIZE_HINT;
        final LinkedHashMap map = new LinkedHashMap<>(capacity);
        // typeMap maps StageType.SIGNALS to probeProvider and StageType.RENDERER to
        // rendererHolder. requireNonNull throws a NullPointerException with the message "provider"
        // before either is stored.
        Objects.requireNonNull(this.probeProvider, "provider");
        map.put(StageType.SIGNALS, this.probeProvider);
        Objects.requireNonNull(this.rendererHolder, "provider");
        map.put(StageType.RENDERER, this.rendererHolder);
        this.typeMap = new MapBinding(map);
        // The field is declared as Binding, so it is cast back to MapBinding, the type it was just
        // built as.
        this.router = new RouterFactory(this.engineSupplier, (MapBinding) this.typeMap);
        this.routerProvider = CachedBindings.of(new SignalSourceFactory(CommonBindings.SHARED, this.router, 1));
        final int setSize = SetBinding.SIZE_HINT;
        // listFactory's first list holds two static entries and its second list is empty;
        // bidProvider consumes it together with stateProvider and the main executor.
        final ArrayList listA = new ArrayList(2);
        final List emptyA = Collections.emptyList();
        listA.add(androidx.activity.w_2.w);
        listA.add(StaticBindings.SIGNAL_ENTRY);
        this.listFactory = new SetBinding(listA, emptyA);
        this.bidProvider = CachedBindings.of(new BidProviderFactory(this.stateProvider, this.listFactory, this.component.mainExecutor, 1));
        this.bidSource = CachedBindings.of(new StorageProviderFactory(this.bidProvider, CommonBindings.SHARED, 3));
        // tokenHolder combines token config and consent info; bidWrapper, timeoutWrapper and the
        // token-based batch, gate and route factories in the constructor all take it.
        this.tokenHolder = CachedBindings.of(new FetcherSourceFactory(this.component.tokenConfig, this.component.consentInfo, 4));
        this.bidWrapper = new BidProviderFactory(tokenModule, this.tokenHolder, CommonBindings.SHARED);

        this.sdkSource = CachedBindings.of(PresetBindings.SDK);
        // Feature chain: featureSource from the app context, featureProvider adds feature config,
        // featureHolder adds opt-out settings, featureWrapper adds the SDK preset, and featureList
        // caches the result for dispatchList.
        this.featureSource = new FeatureSourceFactory(this.component.appContext);
        this.featureProvider = new FeatureProviderFactory(this.featureSource, this.component.featureConfig);
        this.featureHolder = new FeatureHolderFactory(this.featureProvider, this.component.optOutSettings);
        this.featureWrapper = new FeatureWrapperFactory(this.sdkSource, this.featureHolder);
        this.featureList =
                CachedBindings.of(new LoaderSourceFactory(this.featureWrapper, CommonBindings.SHARED, 5));
        // dispatchList's first list ends up as bidSource then featureList, and its second as
        // routerProvider then bidWrapper. The add calls alternate between lists, so reordering
        // them moves entries within a list.
        final ArrayList listB2 = new ArrayList(2);
        final ArrayList listC2 = new ArrayList(2);
        listC2.add(this.routerProvider);
        listB2.add(this.bidSource);
        listC2.add(this.bidWrapper);
        listB2.add(this.featureList);
        this.dispatchList = new SetBinding(listB2, listC2);
        this.dispatchWrapper = new DispatchWrapperFactory(this.dispatchList);
        // dispatchProvider must exist before accessWrapper and, in the constructor, before
        // dispatcherSource, the scope and store factories, auctionProvider, inspectorChain and
        // gatewayWrapper, all of which take it.
        this.dispatchProvider = CachedBindings.of(new DispatcherFactory(CommonBindings.SHARED, this.component.backgroundExecutor, this.dispatchWrapper, 1));
        // setterMap maps "setAppMeasurementNPA" and "setInspectorServerData" to their setters;
        // together with setterMap2 it forms setterProvider2.
        this.npaSetter = new NpaSetterFactory(this.component.measurementSettings, 0);
        this.inspectorSetter = new InspectorSetterFactory(this.component.debugSettings, 0);
        final LinkedHashMap map2 = new LinkedHashMap(capacity);
        Objects.requireNonNull(this.npaSetter, "provider");
        map2.put("setAppMeasurementNPA", this.npaSetter);
        Objects.requireNonNull(this.inspectorSetter, "provider");
        map2.put("setInspectorServerData", this.inspectorSetter);
        this.setterMap = new MapBinding(map2);
        // serviceHolder is built here, before cookieSetter, and is a direct input to cookieSetter,
        // the access bindings, callbackFactory and, in the constructor, several other factories.
        this.serviceHolder = CachedBindings.of(new NetworkBuilderFactory(context, this.component.appContext, 2));
        this.cookieSetter = new TokenProviderFactory(this.serviceHolder, 1);
        this.renderInBrowserSetter = new RenderInBrowserSetterFactory(this.component.browserSettings, 0);
        this.optOutSetter = CachedBindings.of(new TokenProviderFactory(this.component.optOutSettings, 0));
        this.verticalOptOutSetter = new TrackerSourceFactory(this.component.optOutSettings, 0);
        this.consentSetter = new ViewSourceFactory(this.component.appContext, 0);
        this.gestureSetter = new VerifierSourceFactory(this.component.debugSettings, 1);
        this.testModeSetter = new TrackerSourceFactory(this.component.debugSettings, 1);
        // Unlike the other setters, the consent API entry is a preset wrapped by LazyBindings.of.
        this.consentApiProvider = LazyBindings.of(RendererDefaults.CONSENT_API);
        this.topicsHolder = new TopicsHolderFactory(this.component.appContext);
        this.topicsSetter = new EventSourceFactory(this.topicsHolder, 1);
        // Setter providers keyed by name
        final LinkedHashMap map3 = new LinkedHashMap(Capacities.forMap(9));
        // Nine named setters, matching the Capacities.forMap(9) hint. Each is checked with
        // requireNonNull first, and since the keys are all distinct no entry replaces another.
        Objects.requireNonNull(this.cookieSetter, "provider");
        map3.put("setCookie", this.cookieSetter);
        Objects.requireNonNull(this.renderInBrowserSetter, "provider");
        map3.put("setRenderInBrowser", this.renderInBrowserSetter);
        Objects.requireNonNull(this.optOutSetter, "provider");
        map3.put("contentUrlOptedOutSetting", this.optOutSetter);
        Objects.requireNonNull(this.verticalOptOutSetter, "provider");
        map3.put("contentVerticalOptedOutSetting", this.verticalOptOutSetter);
        Objects.requireNonNull(this.consentSetter, "provider");
        map3.put("setAppMeasurementConsentConfig", this.consentSetter);
        Objects.requireNonNull(this.gestureSetter, "provider");
        map3.put("setInspectorGesture", this.gestureSetter);
        Objects.requireNonNull(this.testModeSetter, "provider");
        map3.put("setTestMode", this.testModeSetter);
        Objects.requireNonNull(this.consentApiProvider, "provider");
        map3.put("setPrivacyPreservingApiConsent", this.consentApiProvider);
        Objects.requireNonNull(this.topicsSetter, "provider");
        map3.put("invokeGetTopicsApiWithRecordObservation", this.topicsSetter);
        this.setterMap2 = new MapBinding(map3);
        // Combines the two-entry and nine-entry setter maps; coordinatorProvider takes the result.
        this.setterProvider2 = new SetterProviderFactory(this.setterMap, this.setterMap2);
        this.recordProvider = new RecordProviderFactory(this.component.recordConfig, this.component.recordOptions, this.component.loaderOptions);
        // trackerProvider is built before observerProvider because the observer takes it, along
        // with the reporter, the main executor and recordProvider.
        this.trackerProvider = CachedBindings.of(new TrackerProviderFactory(context, (Binding) this.holderProvider, 1));
        this.observerProvider = CachedBindings.of(new ObserverProviderFactory(reporter, this.component.mainExecutor, this.recordProvider, (Binding) this.trackerProvider, this.component.auctionConfig));
        this.observerSource = CachedBindings.of(new GateProviderFactory(this.component.appContext, this.component.deviceInfo, 4));
        // observerHolder joins observerModule with the cached observerSource and is the first
        // entry of gatewayList.
        this.observerHolder = new BatchBuilderFactory(observerModule, (Binding) this.observerSource, 3);
        // limitHolder wraps the limitModule argument; limitProvider combines it with
        // engineSupplier and is shared by limitSource, fetcherSource, rendererProvider,
        // gateProvider, gateList and routeHolder.
        this.limitHolder = InstanceBindings.ofNullable(limitModule);
        this.limitProvider = CachedBindings.of(new RequestSourceFactory(this.engineSupplier, (Binding) this.limitHolder, 2));
        this.limitSource = CachedBindings.of(new LimitSourceFactory((Binding) this.limitProvider, CommonBindings.SHARED, 2));
        // timeoutProvider reuses stateProvider with the state config; timeoutSource goes into
        // gatewayList, and remoteFactory and routeWrapper are built over timeoutProvider itself.
        this.timeoutProvider = CachedBindings.of(new RendererProviderFactory(this.stateProvider, this.component.stateConfig, 5));
        this.timeoutSource = CachedBindings.of(new SignalSourceFactory((Binding) this.timeoutProvider, CommonBindings.SHARED, 2));
        this.timeoutWrapper = new TimeoutWrapperFactory(tokenModule, (Binding) this.tokenHolder, CommonBindings.SHARED, 1);
        this.pipelineHolder = new PipelineHolderFactory(config, 0);
        // pipelineSource feeds both pipelineWrapper here and storageProvider in the constructor,
        // so the gateway and pipeline sets share one source.
        this.pipelineSource = CachedBindings.of(new PipelineSourceFactory(this.component.debugSettings, (Binding) this.contextHolder, (Binding) this.holderProvider, 1));
        this.pipelineWrapper = new ServiceProviderFactory((Binding) this.pipelineSource, CommonBindings.SHARED, 3);
        // accessHolder and accessProvider both sit on serviceHolder; accessProvider also takes
        // accessHolder, so the holder must come first.
        this.accessHolder = new AccessHolderFactory((Binding) this.serviceHolder);
        this.accessProvider = CachedBindings.of(new RequestSourceFactory((Binding) this.serviceHolder, (Binding) this.accessHolder, 3));
        this.accessWrapper = androidx.fragment.app.b1_2.b(this.dispatchProvider, (Binding) this.serviceHolder, 5);
        this.accessFactory = new AccessBuilderFactory(this.component.accessConfig, (Binding) this.contextHolder, this.component.appContext, this.component.sdkInfo);
        this.accessSource = new StorageProviderFactory((Binding) this.accessFactory, this.component.backgroundExecutor, 5);
        // accessChain holds only holderWrapper in its first list; featureCarrier and, in the
        // constructor, trackerSource are built over it.
        final ArrayList listD4 = new ArrayList(1);
        final List emptyB = Collections.emptyList();
        listD4.add(this.holderWrapper);
        this.accessChain = new SetBinding(listD4, emptyB);
        this.featureCarrier = new FeatureCarrierFactory(CommonBindings.SHARED, this.component.appContext, this.accessChain);
        this.featureSource2 = new ServiceProviderFactory((Binding) this.featureCarrier, this.component.backgroundExecutor, 7);
        // From here on each area pairs a plain factory with a second factory that takes it and the
        // background executor. The second binding of each pair, or identityList in the identity
        // case, is what the constructor adds to rendererList.
        this.callbackHolder = new CallbackHolderFactory(CommonBindings.SHARED, this.component.networkConfig, this.component.signalsConfig, this.component.callbackOptions);
        this.callbackProvider = new ServiceProviderFactory((Binding) this.callbackHolder, this.component.backgroundExecutor, 6);
        this.callbackFactory = new CallbackBuilderFactory((Binding) this.serviceHolder, CommonBindings.SHARED);
        this.callbackWrapper = new RendererProviderFactory((Binding) this.callbackFactory, this.component.backgroundExecutor, 8);
        this.eventHolder = new EventHolderFactory(this.component.appContext, CommonBindings.SHARED);
        this.eventProvider = new RouteHolderFactory((Binding) this.eventHolder, this.component.backgroundExecutor, 6);
        this.eventFactory = new EventBuilderFactory(CommonBindings.SHARED, this.component.appContext);
        this.eventWrapper = new EventWrapperFactory((Binding) this.eventFactory, this.component.backgroundExecutor, 2);
        this.scopeHolder = new ScopeHolderFactory(CommonBindings.SHARED, this.component.appContext, this.component.clock, this.component.scopeSettings);
        this.scopeWrapper = new EventWrapperFactory((Binding) this.scopeHolder, this.component.backgroundExecutor, 3);
        this.scopeSource2 = new LimitSourceFactory(this.component.accessConfig, this.component.backgroundExecutor, 5);
        this.scopeFactory = new ScopeBuilderFactory(CommonBindings.SHARED, this.component.appContext);
        this.scopeChain = new GateProviderFactory((Binding) this.scopeFactory, this.component.backgroundExecutor, 3);
        this.lifecycleWrapper = new GateListFactory(this.component.lifecycleConfig, this.component.backgroundExecutor, 6);
        this.lifecycleHolder = new InspectorSetterFactory(CommonBindings.SHARED, 5);
        this.lifecycleProvider = new LoaderSourceFactory((Binding) this.lifecycleHolder, this.component.backgroundExecutor, 7);
        this.lifecycleFactory = new LifecycleBuilderFactory(this.component.storageConfig, CommonBindings.SHARED, this.component.appContext);
        this.lifecycleSource = new TokenSourceFactory((Binding) this.lifecycleFactory, this.component.backgroundExecutor, 4);
        this.lifecycleChain = new RenderInBrowserSetterFactory(CommonBindings.SHARED, 2);
        this.lifecycleWrapper2 = new InterstitialProviderFactory((Binding) this.lifecycleChain, this.component.backgroundExecutor, 5);
        this.clockFactory = new ClockBuilderFactory(this.component.browserSettings);
        this.clockProvider = new StorageProviderFactory((Binding) this.clockFactory, this.component.backgroundExecutor, 6);
        this.clockSource2 = new ClockReaderFactory(CommonBindings.SHARED, this.component.sdkInfo);
        this.clockWrapper = new RequestSourceFactory((Binding) this.clockSource2, this.component.backgroundExecutor, 4);
        this.clockHolder2 = new ClockKeeperFactory(CommonBindings.SHARED, this.component.appContext);
        this.clockChain = new GateListFactory((Binding) this.clockHolder2, this.component.backgroundExecutor, 7);
        // identityHolder wraps the identityModule argument, and identityFactory builds on it;
        // identityProvider then pairs that factory with the background executor.
        this.identityHolder = InstanceBindings.ofNullable(identityModule);
        this.identityFactory = new IdentityBuilderFactory((Binding) this.identityHolder);
        this.identityProvider = new LimitSourceFactory((Binding) this.identityFactory, this.component.backgroundExecutor, 4);
        this.identitySource = new IdentitySourceFactory(CommonBindings.SHARED, this.component.identityConfig, (Binding) this.contextHolder, (Binding) this.holderWrapper);
        this.identityWrapper = new FetcherSourceFactory((Binding) this.identitySource, this.component.backgroundExecutor, 6);
        // identityChain and its executor wrapper identityList are the binding the constructor adds
        // to rendererList through addCollection rather than addElement.
        this.identityChain = new LogSourceFactory(CommonBindings.SHARED, 2);
        this.identityList = new GateProviderFactory((Binding) this.identityChain, this.component.backgroundExecutor, 2);
    }

    @Override
    public final StorageCoordinator getStorage() {

        // Returns the current value of the cached coordinator binding, cast to StorageCoordinator.
        return (StorageCoordinator) this.coordinatorProvider.get();
    }

    @Override
    public final AdClock getClock() {
        // Reads the clock straight from the config module, not through any binding.
        return this.config.clock;
    }

    @Override
    public final AdScheduler getScheduler() {
        // Returns the value of configSource, the binding built from the component's flags, cast to
        // AdScheduler; the cast throws ClassCastException if the value is of another type.
        return (AdScheduler) this.configSource.get();
    }

    @Override
    public final AdContextHolder getContextHolder() {
        // Calls ContextHolderFactory.provide with the context module on each call rather than
        // reading the contextHolder binding.
        return ContextHolderFactory.provide(this.context);
    }
}
