// Stand-ins for the mobile ads SDK's internal types that app/ads names (dependency graph, protobuf messages,
// futures, binder proxy, gmsg handler); no behaviour.
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.concurrent.ResultFuture;
import app.dynamic.ObjectWrapper;
import app.listeners.ListenerHolder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

class MapBinding extends Binding { static int SIZE_HINT; MapBinding(Map m) {} }
class SetBinding extends Binding { static int SIZE_HINT; SetBinding(List a, List b) {} }
class ValueMapBinding extends Binding { ValueMapBinding(Map m) {} }
class SetBindingBuilder { Object elements; SetBindingBuilder(int a, int b) {} void addElement(Binding b) {} void addCollection(Binding b) {} Binding build() { return null; } }
class CachedBindings { static Binding of(Object o) { return null; } }
class LazyBindings { static Binding of(Object o) { return null; } }
class InstanceBindings { static Binding of(Object o) { return null; } static Binding ofNullable(Object o) { return null; } }
class CommonBindings { static Binding SHARED, AUXILIARY; }
class StaticBindings { static Binding SOURCE, HANDLER, SIGNAL_ENTRY; }
class PresetBindings { static Binding TIMER, SDK, PROBE; }
class MediaBindings { static Binding MEDIA; }
class SessionDefaults { static Binding INSTANCE; }
enum StageType { SIGNALS, RENDERER }
abstract class AdServiceGraphBase { abstract StorageCoordinator getStorage(); abstract AdClock getClock(); abstract AdScheduler getScheduler(); abstract AdContextHolder getContextHolder(); abstract RendererService getRenderer(); abstract AdSession createSession(SessionScope s, SessionDispatchers d); }
class AdSessionGraph extends AdSession { AdSessionGraph(Object... a) {} }
class AdSession {}
class StorageCoordinator {}
class AdClock {}
class AdScheduler {}
class AdContextHolder {}
class RendererService {}
class SessionScope {}
class SessionDispatchers {}
class ContextModule {}
class RequestModule {}
class ObserverModule {}
class TokenModule {}
class ReporterModule {}
class MetadataModule {}
class LimitModule {}
class IdentityModule {}
class ConfigModule { AdClock clock; }
class AppComponent { Object accessConfig, adapterConfig, adapterOptions, appContext, appInfo, auctionConfig, backgroundExecutor, bannerConfig, bannerOptions, browserSettings, callbackConfig, callbackOptions, clientConfig, clock, consentInfo, debugSettings, deviceInfo, featureConfig, flags, handlerConfig, httpConfig, identityConfig, inspectorConfig, inspectorOptions, lifecycleConfig, loaderConfig, loaderOptions, localConfig, logConfig, mainExecutor, measurementSettings, networkConfig, optOutSettings, recordConfig, recordOptions, scopeConfig, scopeOptions, scopeSettings, sdkInfo, sessionConfig, sessionExtras, sessionOptions, signalsConfig, stateConfig, stateOptions, storageConfig, tokenConfig, topicsConfig, topicsExtras, topicsOptions; }
class ContextHolderFactory extends Binding { ContextHolderFactory(Object... a) {} static AdContextHolder provide(ContextModule m) { return null; } }
class AccessBuilderFactory extends Binding { AccessBuilderFactory(Object... a) {} }
class AccessHolderFactory extends Binding { AccessHolderFactory(Object... a) {} }
class AdapterProviderFactory extends Binding { AdapterProviderFactory(Object... a) {} }
class AdapterSourceFactory extends Binding { AdapterSourceFactory(Object... a) {} }
class AdapterWrapperFactory extends Binding { AdapterWrapperFactory(Object... a) {} }
class AppProviderFactory extends Binding { AppProviderFactory(Object... a) {} }
class AssetProviderFactory extends Binding { AssetProviderFactory(Object... a) {} }
class AuctionProviderFactory extends Binding { AuctionProviderFactory(Object... a) {} }
class AuctionSourceFactory extends Binding { AuctionSourceFactory(Object... a) {} }
class BannerRendererFactory extends Binding { BannerRendererFactory(Object... a) {} }
class BatchBuilderFactory extends Binding { BatchBuilderFactory(Object... a) {} }
class BatchChainFactory extends Binding { BatchChainFactory(Object... a) {} }
class BatchSourceFactory extends Binding { BatchSourceFactory(Object... a) {} }
class BatchWrapperFactory extends Binding { BatchWrapperFactory(Object... a) {} }
class BidProviderFactory extends Binding { BidProviderFactory(Object... a) {} }
class CacheProviderFactory extends Binding { CacheProviderFactory(Object... a) {} }
class CacheSourceFactory extends Binding { CacheSourceFactory(Object... a) {} }
class CallbackBuilderFactory extends Binding { CallbackBuilderFactory(Object... a) {} }
class CallbackHolderFactory extends Binding { CallbackHolderFactory(Object... a) {} }
class ClientProviderFactory extends Binding { ClientProviderFactory(Object... a) {} }
class ClientWrapperFactory extends Binding { ClientWrapperFactory(Object... a) {} }
class ClockBuilderFactory extends Binding { ClockBuilderFactory(Object... a) {} }
class ClockKeeperFactory extends Binding { ClockKeeperFactory(Object... a) {} }
class ClockReaderFactory extends Binding { ClockReaderFactory(Object... a) {} }
class ClockSourceFactory extends Binding { ClockSourceFactory(Object... a) {} }
class ConsentProviderFactory extends Binding { ConsentProviderFactory(Object... a) {} }
class CookieProviderFactory extends Binding { CookieProviderFactory(Object... a) {} }
class CoordinatorProviderFactory extends Binding { CoordinatorProviderFactory(Object... a) {} }
class DispatchWrapperFactory extends Binding { DispatchWrapperFactory(Object... a) {} }
class DispatcherFactory extends Binding { DispatcherFactory(Object... a) {} }
class DispatcherSourceFactory extends Binding { DispatcherSourceFactory(Object... a) {} }
class EngineProviderFactory extends Binding { EngineProviderFactory(Object... a) {} }
class EngineSupplierFactory extends Binding { EngineSupplierFactory(Object... a) {} }
class EventBuilderFactory extends Binding { EventBuilderFactory(Object... a) {} }
class EventBusFactory extends Binding { EventBusFactory(Object... a) {} }
class EventHolderFactory extends Binding { EventHolderFactory(Object... a) {} }
class EventSourceFactory extends Binding { EventSourceFactory(Object... a) {} }
class EventWrapperFactory extends Binding { EventWrapperFactory(Object... a) {} }
class FeatureCarrierFactory extends Binding { FeatureCarrierFactory(Object... a) {} }
class FeatureHolderFactory extends Binding { FeatureHolderFactory(Object... a) {} }
class FeatureProviderFactory extends Binding { FeatureProviderFactory(Object... a) {} }
class FeatureSourceFactory extends Binding { FeatureSourceFactory(Object... a) {} }
class FeatureWrapperFactory extends Binding { FeatureWrapperFactory(Object... a) {} }
class FetcherProviderFactory extends Binding { FetcherProviderFactory(Object... a) {} }
class FetcherSourceFactory extends Binding { FetcherSourceFactory(Object... a) {} }
class FirstPartyRendererFactory extends Binding { FirstPartyRendererFactory(Object... a) {} }
class GateAdapterFactory extends Binding { GateAdapterFactory(Object... a) {} }
class GateChainFactory extends Binding { GateChainFactory(Object... a) {} }
class GateHolderFactory extends Binding { GateHolderFactory(Object... a) {} }
class GateKeeperFactory extends Binding { GateKeeperFactory(Object... a) {} }
class GateListFactory extends Binding { GateListFactory(Object... a) {} }
class GateProviderFactory extends Binding { GateProviderFactory(Object... a) {} }
class GateSelectorFactory extends Binding { GateSelectorFactory(Object... a) {} }
class GateSourceFactory extends Binding { GateSourceFactory(Object... a) {} }
class GateWrapperFactory extends Binding { GateWrapperFactory(Object... a) {} }
class GatewayWrapperFactory extends Binding { GatewayWrapperFactory(Object... a) {} }
class HandlerProviderFactory extends Binding { HandlerProviderFactory(Object... a) {} }
class HolderBuilderFactory extends Binding { HolderBuilderFactory(Object... a) {} }
class HolderWrapperFactory extends Binding { HolderWrapperFactory(Object... a) {} }
class HttpProviderFactory extends Binding { HttpProviderFactory(Object... a) {} }
class IdentityBuilderFactory extends Binding { IdentityBuilderFactory(Object... a) {} }
class IdentitySourceFactory extends Binding { IdentitySourceFactory(Object... a) {} }
class InspectorBuilderFactory extends Binding { InspectorBuilderFactory(Object... a) {} }
class InspectorChainFactory extends Binding { InspectorChainFactory(Object... a) {} }
class InspectorProviderFactory extends Binding { InspectorProviderFactory(Object... a) {} }
class InspectorSetterFactory extends Binding { InspectorSetterFactory(Object... a) {} }
class InspectorSourceFactory extends Binding { InspectorSourceFactory(Object... a) {} }
class InspectorWrapperFactory extends Binding { InspectorWrapperFactory(Object... a) {} }
class InterstitialProviderFactory extends Binding { InterstitialProviderFactory(Object... a) {} }
class LifecycleBuilderFactory extends Binding { LifecycleBuilderFactory(Object... a) {} }
class LimitSourceFactory extends Binding { LimitSourceFactory(Object... a) {} }
class LoaderChainFactory extends Binding { LoaderChainFactory(Object... a) {} }
class LoaderProviderFactory extends Binding { LoaderProviderFactory(Object... a) {} }
class LoaderSourceFactory extends Binding { LoaderSourceFactory(Object... a) {} }
class LogSourceFactory extends Binding { LogSourceFactory(Object... a) {} }
class MapSourceFactory extends Binding { MapSourceFactory(Object... a) {} }
class MeasurementSourceFactory extends Binding { MeasurementSourceFactory(Object... a) {} }
class NetworkAdapterFactory extends Binding { NetworkAdapterFactory(Object... a) {} }
class NetworkBuilderFactory extends Binding { NetworkBuilderFactory(Object... a) {} }
class NetworkChainFactory extends Binding { NetworkChainFactory(Object... a) {} }
class NetworkLookupFactory extends Binding { NetworkLookupFactory(Object... a) {} }
class NetworkProviderFactory extends Binding { NetworkProviderFactory(Object... a) {} }
class NetworkSourceFactory extends Binding { NetworkSourceFactory(Object... a) {} }
class NpaSetterFactory extends Binding { NpaSetterFactory(Object... a) {} }
class ObserverProviderFactory extends Binding { ObserverProviderFactory(Object... a) {} }
class PipelineBuilderFactory extends Binding { PipelineBuilderFactory(Object... a) {} }
class PipelineHolderFactory extends Binding { PipelineHolderFactory(Object... a) {} }
class PipelineProviderFactory extends Binding { PipelineProviderFactory(Object... a) {} }
class PipelineSourceFactory extends Binding { PipelineSourceFactory(Object... a) {} }
class RecordProviderFactory extends Binding { RecordProviderFactory(Object... a) {} }
class RenderInBrowserSetterFactory extends Binding { RenderInBrowserSetterFactory(Object... a) {} }
class RendererPoolFactory extends Binding { RendererPoolFactory(Object... a) {} }
class RendererProviderFactory extends Binding { RendererProviderFactory(Object... a) {} }
class RendererSourceFactory extends Binding { RendererSourceFactory(Object... a) {} }
class RequestProviderFactory extends Binding { RequestProviderFactory(Object... a) {} }
class RequestSourceFactory extends Binding { RequestSourceFactory(Object... a) {} }
class RouteAdapterFactory extends Binding { RouteAdapterFactory(Object... a) {} }
class RouteBuilderFactory extends Binding { RouteBuilderFactory(Object... a) {} }
class RouteEntryFactory extends Binding { RouteEntryFactory(Object... a) {} }
class RouteHolderFactory extends Binding { RouteHolderFactory(Object... a) {} }
class RouteKeeperFactory extends Binding { RouteKeeperFactory(Object... a) {} }
class RouteProviderFactory extends Binding { RouteProviderFactory(Object... a) {} }
class RouteSourceFactory extends Binding { RouteSourceFactory(Object... a) {} }
class RouteWrapperFactory extends Binding { RouteWrapperFactory(Object... a) {} }
class RouterFactory extends Binding { RouterFactory(Object... a) {} }
class SanitizerProviderFactory extends Binding { SanitizerProviderFactory(Object... a) {} }
class SanitizerSourceFactory extends Binding { SanitizerSourceFactory(Object... a) {} }
class SchedulerProviderFactory extends Binding { SchedulerProviderFactory(Object... a) {} }
class ScopeBuilderFactory extends Binding { ScopeBuilderFactory(Object... a) {} }
class ScopeHolderFactory extends Binding { ScopeHolderFactory(Object... a) {} }
class ScopeProviderFactory extends Binding { ScopeProviderFactory(Object... a) {} }
class ScopeSourceFactory extends Binding { ScopeSourceFactory(Object... a) {} }
class SdkProviderFactory extends Binding { SdkProviderFactory(Object... a) {} }
class ServiceProviderFactory extends Binding { ServiceProviderFactory(Object... a) {} }
class ServiceSourceFactory extends Binding { ServiceSourceFactory(Object... a) {} }
class SessionFactoryFactory extends Binding { SessionFactoryFactory(Object... a) {} }
class SessionProviderFactory extends Binding { SessionProviderFactory(Object... a) {} }
class SetterProviderFactory extends Binding { SetterProviderFactory(Object... a) {} }
class SignalPipelineFactory extends Binding { SignalPipelineFactory(Object... a) {} }
class SignalSourceFactory extends Binding { SignalSourceFactory(Object... a) {} }
class SignalsProviderFactory extends Binding { SignalsProviderFactory(Object... a) {} }
class SignalsSourceFactory extends Binding { SignalsSourceFactory(Object... a) {} }
class StateBuilderFactory extends Binding { StateBuilderFactory(Object... a) {} }
class StateHandlerFactory extends Binding { StateHandlerFactory(Object... a) {} }
class StateProviderFactory extends Binding { StateProviderFactory(Object... a) {} }
class StorageProviderFactory extends Binding { StorageProviderFactory(Object... a) {} }
class StorageSourceFactory extends Binding { StorageSourceFactory(Object... a) {} }
class StoreProviderFactory extends Binding { StoreProviderFactory(Object... a) {} }
class StoreSourceFactory extends Binding { StoreSourceFactory(Object... a) {} }
class TimeoutWrapperFactory extends Binding { TimeoutWrapperFactory(Object... a) {} }
class TokenProviderFactory extends Binding { TokenProviderFactory(Object... a) {} }
class TokenSourceFactory extends Binding { TokenSourceFactory(Object... a) {} }
class TopicsHolderFactory extends Binding { TopicsHolderFactory(Object... a) {} }
class TopicsProviderFactory extends Binding { TopicsProviderFactory(Object... a) {} }
class TopicsSourceFactory extends Binding { TopicsSourceFactory(Object... a) {} }
class TrackerFactory extends Binding { TrackerFactory(Object... a) {} }
class TrackerProviderFactory extends Binding { TrackerProviderFactory(Object... a) {} }
class TrackerSourceFactory extends Binding { TrackerSourceFactory(Object... a) {} }
class VerifierSourceFactory extends Binding { VerifierSourceFactory(Object... a) {} }
class ViewProviderFactory extends Binding { ViewProviderFactory(Object... a) {} }
class ViewSourceFactory extends Binding { ViewSourceFactory(Object... a) {} }
class WrapperProviderFactory extends Binding { WrapperProviderFactory(Object... a) {} }
class WrapperSourceFactory extends Binding { WrapperSourceFactory(Object... a) {} }
class AdSettings { AdSizeSpec adSize; boolean clickable, visible, autoplay; }
class AdSizeSpec {}
abstract class ListenerTask { ListenerHolder holder; ListenerTask(ListenerHolder h) { holder = h; } abstract Object doInBackground(Object[] p); }
abstract class ProtoMessage { abstract Object dynamicMethod(ProtoMethod m, Object a, Object b); static void registerDefaultInstance(Class c, ProtoMessage m) {} Object createBuilder() { return null; } }
interface ProtoMessageOrBuilder {}
enum ProtoMethod {}
interface ProtoParser {}
class DefaultParser implements ProtoParser { DefaultParser(Object m) {} }
class MessageInfo { MessageInfo(Object m, String s, Object[] f) {} }
class MessageBuilder { MessageBuilder(int n) {} }
class RequestInfoBuilder { RequestInfoBuilder(Object o) {} }
class RequestTypeVerifier { static Object INSTANCE; }
class RequestExtras {}
class RequestType { int number; }
class ConfigFlag {}
class FlagRegistry { static ConfigFlag create(String k) { return null; } }
class DispatchCallback {}
interface AdReadyListener { void onAdReady(); }
interface NativeAssets { TrackingSession getTracker(); ResultFuture getPendingFuture(); ViewabilityListener getVideoFuture(); ContextFactory getPrimaryView(); ContextFactory getSecondaryView(); }
class TrackingSession {}
class ContextFactory {}
interface ViewabilityListener extends ResultFuture {}
class AdFlags { static Object WAIT_FOR_ASSET_FUTURES; }
/**
 * addListener ignores both arguments here, so a listener passed in never runs. A listenable future
 * instead runs the listener on the given executor once the future completes, or at once if it is
 * already done.
 */
class ObservableFuture { void addListener(Runnable r, Executor e) {} }
class CombinedFuture extends ObservableFuture { CombinedFuture(ImmutableSeq s, boolean b) {} }
class ImmutableSeq { static ImmutableSeq copyOf(Object[] a) { return null; } }
class BoundRunnable { BoundRunnable(ReadyTask t, int k) {} }
class FutureCallbackRunnable implements Runnable { FutureCallbackRunnable(ObservableFuture f, BoundRunnable r, int k) {} public void run() {} }
class AssetRunnable implements Runnable { AssetRunnable(ContextFactory c, int k) {} public void run() {} }
interface InstanceProvider { Object get(); }
class Dependency {}
class SetDependency extends Dependency { Set get() { return null; } }
class SetHolder { SetHolder(Set s) {} }
class ValueModule { Object value; }
class ProvidedValue {}
/**
 * obtainParcel and transactAndRead return null in this stub and never touch the IBinder. A binder
 * proxy instead obtains a Parcel for the call and sends it through the binder's transact, then
 * returns the reply, throwing RemoteException if the remote side fails. Code under test that
 * writes into the obtained Parcel therefore meets null here.
 */
class BaseBinderProxy { BaseBinderProxy(IBinder b, String d) {} Parcel obtainParcel() { return null; } Parcel transactAndRead(int c, Parcel p) throws RemoteException { return null; } }
interface BannerRenderingDelayListener { boolean shouldDelayBannerRendering(ObjectWrapper w) throws RemoteException; }
class ParcelHelper { static void writeInterface(Parcel p, Object o) {} }
interface GmsgHandler { void accept(Object o, Map m); }
class GmsgHandlers { static GmsgHandler DEFAULT; }
class AdWebView { ClickSignals getClickSignals() { return null; } }
class ClickSignals { TouchCollector collector; }
class TouchCollector { void recordTouch(int x, int y, int t) {} }
