package co.elvovik;

import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import co.elvovik.db.SpoonDatabase;
import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.work.workers.UpdateDonationMessageWorker;
import co.elvovik.work.workers.UpdateRewardStickerWorker;
import co.elvovik.work.workers.UpdateStickerWorker;

import com.appsflyer.share.LinkGenerator;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.api.services.youtube.YouTube;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import app.di.ProvideExoCacheProvider;
import app.di.ProvideLinkGeneratorProvider;
import di.ProvideNetworkMonitorProvider;
import app.di.ProvidePlayerProvider;
import di.ProvideRecentDaoProvider;
import di.ProvideServerConfigProvider;
import app.di.ProvideSharedPreferencesProvider;
import app.di.ProvideSpoonDatabaseProvider;
import di.ProvideStickerDaoProvider;
import app.di.ProvideUnitDaoProvider;
import di.ProvideUserManagerProvider;
import app.di.ProvideYouTubeProvider;

import app.api.ServerConfig2;
import domain.StickerApi;

import exo.ExoCache;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.util.AppLogTracker;

import repository.CastRepository;
import app.repository.CastRepository2;
import app.repository.ConfigRepositoryImpl;
import app.repository.DmStatusRepositoryImpl;
import app.repository.ExperimentRepositoryImpl;
import app.repository.HashtagRepositoryImpl;
import app.repository.LocalRewardStickerRepository;
import app.repository.RankRepositoryImpl;
import app.repository.SearchRepositoryImpl;
import app.repository.TalkRepository;
import app.repository.TalkRepositoryV2;
import app.repository.UploadRepositoryImpl;
import app.repository.UserActionRepository;
import app.repository.UserRepository;
import app.repository.YoutubeRepository;

/**
 * Application-wide component. Cached bindings live in providers held here for the component's
 * lifetime. Child components are made through the builders below and keep a reference back to this
 * instance.
 */
public final class SpoonAppComponent extends SpoonSingletonComponent {

  /**
   * Component shared by the activity components it builds. It holds one cached lifecycle and
   * passes itself to every activity builder it creates.
   */
  private static final class ActivityRetainedComponentImpl extends SpoonActivityRetainedComponent {
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final SpoonAppComponent applicationComponent;

    private void initialize() {
      // DoubleCheck caches the first lifecycle, so every later getActivityRetainedLifecycle call
      // on this instance returns the same object.
      this.lifecycleProvider = DoubleCheck.provider(
          new RetainedSwitchingProvider<>(applicationComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public co.elvovik.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(applicationComponent, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * applicationComponent must be assigned before initialize, because initialize passes the
     * field's current value into the provider. Reversing these two lines would capture null.
     */
    private ActivityRetainedComponentImpl(SpoonAppComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      initialize();
    }

    private static final class RetainedSwitchingProvider<T> implements Provider<T> {
      private final SpoonAppComponent applicationComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      RetainedSwitchingProvider(SpoonAppComponent applicationComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 is the only binding this provider serves; any other id means a mismatch with
        // initialize.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
            .provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Builds a service component. The service must be set before build().
   */
  private static final class ServiceComponentBuilder
      implements co.elvovik.ServiceComponentBuilder {
    private Service service;

    private final SpoonAppComponent applicationComponent;

    @Override
    public SpoonServiceComponent build() {
      // The same rules hold in every builder here. The setter rejects null at once, and build()
      // throws IllegalStateException if the setter was never called. Each build() call returns a
      // new component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponent, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    private ServiceComponentBuilder(SpoonAppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  private static final class ViewComponentBuilder
      implements co.elvovik.ViewComponentBuilder {
    private View view;

    private final SpoonAppComponent applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public SpoonViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(applicationComponent, activityRetainedComponentImpl, activityComponentImpl, view);
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewComponentBuilder(SpoonAppComponent applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  private static final class ViewWithFragmentComponentBuilder
      implements co.elvovik.ViewWithFragmentComponentBuilder {
    private View view;

    private final SpoonAppComponent applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    @Override
    public SpoonViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(applicationComponent, activityRetainedComponentImpl,
          activityComponentImpl, fragmentComponentImpl, view);
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    private ViewWithFragmentComponentBuilder(SpoonAppComponent applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }
  }

  private static final class FragmentComponentBuilder
      implements co.elvovik.FragmentComponentBuilder {
    private Fragment fragment;

    private final SpoonAppComponent applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    @Override
    public SpoonFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponent, activityRetainedComponentImpl, activityComponentImpl,
          fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilder(SpoonAppComponent applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  /**
   * Builds an activity component tied to the retained component that created this builder.
   */
  private static final class ActivityComponentBuilder
      implements co.elvovik.ActivityComponentBuilder {
    private Activity activity;

    private final SpoonAppComponent applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SpoonActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponent, activityRetainedComponentImpl, activity);
    }

    private ActivityComponentBuilder(SpoonAppComponent applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Builds a new retained component on each build() call; nothing is shared between two built
   * instances except this application component.
   */
  private static final class ActivityRetainedComponentBuilder
      implements co.elvovik.ActivityRetainedComponentBuilder {
    private final SpoonAppComponent applicationComponent;

    @Override
    public SpoonActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(applicationComponent);
    }

    private ActivityRetainedComponentBuilder(SpoonAppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  }

  /**
   * Creates the application component. Only the application context module has to be supplied.
   */
  public static final class AppComponentBuilder {
    private ApplicationContextModule applicationModule;

    private app.di.AppModule appModule;

    public AppComponentBuilder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public SpoonSingletonComponent build() {
      // build() throws IllegalStateException if applicationModule was never set. Passing null to
      // the setter fails earlier, with NullPointerException.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      if (appModule == null) {
        // There is no setter for appModule, so build() always creates a fresh AppModule here.
        this.appModule = new app.di.AppModule();
      }
      return new SpoonAppComponent(applicationModule, appModule);
    }

    private AppComponentBuilder() {
    }
  }

  private Provider<co.elvovik.analytics.deeplink.DeepLinkManager> deepLinkManagerProvider;

  private Provider<local.ConfigLocalDataSourceImpl> configLocalDataSourceImplProvider;

  private Provider<datasource.ConfigLocalDataSource> configLocalDataSourceProvider;

  private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

  private Provider<co.elvovik.settings.SettingsManager> settingsManagerProvider;

  private Provider<account.AuthManager> authManagerProvider;

  private Provider<repository.GiftRepositoryImpl> giftRepositoryImplProvider;

  private Provider<DmStatusRepositoryImpl> dmStatusRepositoryImplProvider;

  private Provider<repository.AuthRepositoryImpl> authRepositoryImplProvider;

  private Provider<repository.NoticeRepositoryImpl> noticeRepositoryImplProvider;

  private Provider<AdRequest> adRequestProvider;

  private Provider<ads.RewardAdLoaderImpl> rewardAdLoaderImplProvider;

  private Provider<ads.RewardAdLoader> rewardAdLoaderProvider;

  private Provider<repository.BannerRepositoryImpl> bannerRepositoryImplProvider;

  private Provider<account.UserManager> userManagerProvider;

  private Provider<CastRepository> castRepositoryProvider;

  private Provider<CastRepository2> castRepository2Provider;

  private Provider<SpoonServerService> spoonServerServiceProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<UploadRepositoryImpl> uploadRepositoryImplProvider;

  private Provider<domain.UploadRepository> uploadRepositoryProvider;

  private Provider<TalkRepository> talkRepositoryProvider;

  private Provider<ExperimentRepositoryImpl> experimentRepositoryImplProvider;

  private Provider<HashtagRepositoryImpl> hashtagRepositoryImplProvider;

  private Provider<push.PushManager> pushManagerProvider;

  private Provider<download.FileDownloader> fileDownloaderProvider;

  private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

  private Provider<network.NetworkMonitor> networkMonitorProvider;

  private Provider<remoteconfig.RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<YouTube> youTubeProvider;

  private Provider<SpoonDatabase> spoonDatabaseProvider;

  private Provider<co.elvovik.data.sources.remote.YouTubeRemoteDataSource> youTubeRemoteDataSourceProvider;

  private Provider<local.StickerLocalDataSourceImpl> stickerLocalDataSourceImplProvider;

  private Provider<YoutubeRepository> youtubeRepositoryProvider;

  private Provider<datasource.StickerLocalDataSource> stickerLocalDataSourceProvider;

  private Provider<TalkRepositoryV2> talkRepositoryV2Provider;

  private Provider<co.elvovik.data.sources.remote.StickerRemoteDataSourceImpl> stickerRemoteDataSourceImplProvider;

  private Provider<SharedPreferences> livePreferencesProvider;

  private Provider<datasource.StickerRemoteDataSource> stickerRemoteDataSourceProvider;

  private Provider<livelocal.LiveLocalDataSource> liveLocalDataSourceProvider;

  private Provider<repository.StickerRepositoryImpl> stickerRepositoryImplProvider;

  private Provider<app.repository.LiveRepositoryImpl> liveRepositoryImplProvider;

  private Provider<StickerApi> stickerApiProvider;

  private Provider<UserActionRepository> userActionRepositoryProvider;

  private Provider<AppLogTracker> appLogTrackerProvider;

  private Provider<usecase.ContentActionsUseCase> contentActionsUseCaseProvider;

  private Provider<Object> updateDonationMessageWorkerFactoryProvider;

  private Provider<LinkGenerator> linkGeneratorProvider;

  private Provider<LocalRewardStickerRepository> localRewardStickerRepositoryProvider;

  private Provider<RankRepositoryImpl> rankRepositoryImplProvider;

  private Provider<domain.RewardStickerRepository> rewardStickerRepositoryProvider;

  private Provider<AssetDataSource> assetDataSourceProvider;

  private Provider<ServerConfig2> serverConfigProvider;

  private Provider<Object> updateRewardStickerWorkerFactoryProvider;

  private Provider<Object> updateStickerWorkerFactoryProvider;

  private Provider<analytics.AnalyticsManager> analyticsManagerProvider;

  private Provider<eventbus.AppEventBus> appEventBusProvider;

  private Provider<billing.BillingManager> billingManagerProvider;

  private Provider<account.AccountManager> accountManagerProvider;

  private Provider<SettingsPrefs> settingsPrefsProvider;

  private Provider<app.repository.ProfileRepositoryImpl> profileRepositoryImplProvider;

  private Provider<co.elvovik.chat.ChatManager> chatManagerProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * The component passes this reference to every provider and builder it creates, so all of them
   * resolve bindings against the same instance.
   */
  private final SpoonAppComponent self = this;

  private final ApplicationContextModule applicationModule;

  private final app.di.AppModule appModule;

  /**
   * This is not cached, so each call makes a new BoolPrefs over the one shared preferences
   * instance. Its only caller here is case 38, which is cached, so only one is made along that
   * path.
   */
  private app.data.BoolPrefs createLocalStore() {
    return new app.data.BoolPrefs(sharedPreferencesProvider.get());
  }

  /**
   * Each call makes a new HiltWorkerFactory, but the worker factories inside its map are still the
   * cached ones.
   */
  private HiltWorkerFactory createWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
  }

  /**
   * This only wires providers. No get() is called here, so nothing is built yet and the order of
   * the assignments does not matter. Every field must still be set before the first get(), because
   * each case in SwitchingProvider reads its dependencies through these fields when it runs.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final ApplicationContextModule applicationModuleParam,
      final app.di.AppModule appModuleParam) {
    // DoubleCheck caches the first result and uses locking. Every consumer of a cached binding
    // therefore shares one instance for the life of this component, even when several threads ask
    // for it first at the same time.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 3));
    this.spoonDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 4));
    // The Impl field keeps the bare, uncached provider, and only the interface field is cached.
    // Calling get() on the Impl provider directly yields a new instance every time; the shared
    // instance is reached only through the interface field. The raw cast is needed because the two
    // fields differ in type parameter.
    this.stickerLocalDataSourceProvider = DoubleCheck.provider(
        (Provider) (this.stickerLocalDataSourceImplProvider = new SwitchingProvider<>(self, 2)));
    this.stickerRemoteDataSourceProvider = DoubleCheck.provider(
        (Provider) (this.stickerRemoteDataSourceImplProvider = new SwitchingProvider<>(self, 5)));
    this.stickerApiProvider = DoubleCheck.provider(
        (Provider) (this.stickerRepositoryImplProvider = new SwitchingProvider<>(self, 1)));
    this.appLogTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 6));
    // Worker factories use SingleCheck, which caches the result without a lock, so concurrent
    // first calls may each build a factory. The anonymous factories in cases 0, 7 and 10 hold no
    // state of their own, so a duplicate changes nothing.
    this.updateDonationMessageWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(self, 0));
    this.rewardStickerRepositoryProvider = DoubleCheck.provider(
        (Provider) (this.localRewardStickerRepositoryProvider = new SwitchingProvider<>(self, 8)));
    this.serverConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 9));
    this.updateRewardStickerWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(self, 7));
    this.updateStickerWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(self, 10));
    this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 11));
    this.appEventBusProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 12));
    this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 13));
    this.accountManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 14));
    this.settingsPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 16));
    this.profileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 15));
    this.chatManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 17));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 18));
    this.deepLinkManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 19));
    this.configLocalDataSourceProvider = DoubleCheck.provider(
        (Provider) (this.configLocalDataSourceImplProvider = new SwitchingProvider<>(self, 21)));
    this.configRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 20));
    this.settingsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 22));
    this.authManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 23));
    this.giftRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 24));
    this.dmStatusRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 25));
    this.authRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 26));
    this.noticeRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 27));
    this.adRequestProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 29));
    this.rewardAdLoaderProvider = DoubleCheck.provider(
        (Provider) (this.rewardAdLoaderImplProvider = new SwitchingProvider<>(self, 28)));
    this.bannerRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 30));
    this.userManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 31));
    this.castRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 32));
    this.castRepository2Provider = DoubleCheck.provider(new SwitchingProvider<>(self, 33));
    this.spoonServerServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 34));
    this.contentResolverProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 35));
    this.uploadRepositoryProvider = DoubleCheck.provider(
        (Provider) (this.uploadRepositoryImplProvider = new SwitchingProvider<>(self, 36)));
    this.talkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 37));
    this.experimentRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 38));
    this.hashtagRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 39));
    this.pushManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 40));
    this.fileDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 41));
    this.searchRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 42));
    this.networkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 43));
    this.remoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 44));
    this.youTubeProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 47));
    this.youTubeRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 46));
    this.youtubeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 45));
    this.talkRepositoryV2Provider = DoubleCheck.provider(new SwitchingProvider<>(self, 48));
    // This is a second SharedPreferences binding (id 52), separate from sharedPreferencesProvider
    // (id 3). The two have the same type, so swapping them compiles but points live data at the
    // wrong store.
    this.livePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 52));
    this.liveLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 51));
    this.liveRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 50));
    this.userActionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 53));
    this.contentActionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 49));
    this.linkGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 54));
    this.rankRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 55));
    this.assetDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(self, 56));
  }

  /**
   * This sets the worker factory on the application, building a new one on every call.
   */
  private SpoonApplication injectApplication(SpoonApplication instance) {
    SpoonApplicationMembersInjector.injectWorkerFactory(instance, createWorkerFactory());
    return instance;
  }

  /**
   * Each call makes a new ExoCache through createExoCache, while the asset data source is the
   * shared cached one.
   */
  private co.elvovik.player.AudioPlayerHelper createAudioPlayerHelper() {
    return ProvidePlayerProvider.provide(createExoCache(), assetDataSourceProvider.get());
  }

  /**
   * DAOs are not cached here. Each call asks the shared database for its DAO again, and the other
   * DAO methods below follow the same rule.
   */
  private dao.MessageDao createMessageDao() {
    return app.di.ProvideMessageDaoProvider.provide(spoonDatabaseProvider.get());
  }

  private dao.UnitDao createUnitDao() {
    return ProvideUnitDaoProvider.provide(spoonDatabaseProvider.get());
  }

  private dao.ChatDao createChatDao() {
    return di.ProvideChatDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Builds the map from worker name to factory. The provider fields are read when this runs, so it
   * must not run before initialize has assigned them.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> createWorkerMap() {
    // Keys must equal the fully qualified worker class names, because HiltWorkerFactory looks a
    // factory up by the class name it is given. Moving or renaming one of these workers without
    // changing its key leaves that worker without a factory from this map.
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of(
        "co.elvovik.work.workers.UpdateDonationMessageWorker", (Provider) updateDonationMessageWorkerFactoryProvider,
        "co.elvovik.work.workers.UpdateRewardStickerWorker", (Provider) updateRewardStickerWorkerFactoryProvider,
        "co.elvovik.work.workers.UpdateStickerWorker", (Provider) updateStickerWorkerFactoryProvider);
  }

  private app.dao.NoticeDao createNoticeDao() {
    return di.ProvideNoticeDaoProvider.provide(spoonDatabaseProvider.get());
  }

  private dao.RewardStickerDao createRewardStickerDao() {
    return di.ProvideRewardStickerDaoProvider.provide(spoonDatabaseProvider.get());
  }

  private dao.SearchHistoryDao createSearchHistoryDao() {
    return di.ProvideSearchHistoryDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * This is not cached; each call goes through the cache provider again with the application
   * context.
   */
  private ExoCache createExoCache() {
    return ProvideExoCacheProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  private dao.RecentDao createRecentDao() {
    return ProvideRecentDaoProvider.provide(spoonDatabaseProvider.get());
  }

  private app.data.StickerDao createStickerDao() {
    return ProvideStickerDaoProvider.provide(spoonDatabaseProvider.get());
  }

  private app.data.StickerCategoryDao createStickerCategoryDao() {
    return di.ProvideStickerCategoryDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * This is built on every call over the shared reward sticker repository, once for each worker
   * created by case 7.
   */
  private rewardsticker.SyncRewardStickersUseCase createSyncRewardStickersUseCase() {
    return new rewardsticker.SyncRewardStickersUseCase(rewardStickerRepositoryProvider.get());
  }

  /**
   * This is built on every call from the shared sticker API and log tracker, once for each worker
   * created by case 0 or case 10.
   */
  private sticker.SyncStickersUseCase createSyncStickersUseCase() {
    return new sticker.SyncStickersUseCase(stickerApiProvider.get(), appLogTrackerProvider.get());
  }

  private dao.AlbumDao createAlbumDao() {
    return app.di.ProvideAlbumDaoProvider.provide(spoonDatabaseProvider.get());
  }

  private dao.BadgeDao createBadgeDao() {
    return app.di.ProvideBadgeDaoProvider.provide(spoonDatabaseProvider.get());
  }

  /**
   * Each call returns a new builder, and each builder's build() creates a separate component with
   * its own cached instances.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  private sticker.GetStickersUseCase createGetStickersUseCase() {
    return new sticker.GetStickersUseCase(stickerApiProvider.get());
  }

  @Override
  public co.elvovik.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * This only sets the worker factory. The application gets no other fields from this component
   * through this call.
   */
  @Override
  public void inject(SpoonApplication application) {
    injectApplication(application);
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // This returns an empty set, so nothing is contributed to this multibinding.
    return ImmutableSet.<Boolean>of();
  }

  @Override
  public co.elvovik.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * The fields are assigned before initialize so that every provider created there finds the
   * modules in place when it later runs.
   */
  private SpoonAppComponent(ApplicationContextModule applicationModuleParam, app.di.AppModule appModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.appModule = appModuleParam;
    initialize(applicationModuleParam, appModuleParam);
  }

  // Creates the binding registered under the given index each time get() is called.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final SpoonAppComponent applicationComponent;

    private final int id;

    SwitchingProvider(SpoonAppComponent applicationComponent, int id) {
      this.applicationComponent = applicationComponent;
      this.id = id;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public T get() {
      // Each id maps to exactly one binding, and the (T) cast is unchecked. Pairing an id with a
      // field of another type fails only later, with ClassCastException where the value is used.
      // The ids here must stay in step with those passed in initialize.
      switch (id) {
        case 0:
          // A new factory object comes from each get(), but the field wrapping this id caches it.
          // Each worker it creates gets fresh sticker use cases, while the log tracker is the
          // shared cached one.
          return (T) new WorkerAssistedFactory() {
            @Override
            public UpdateDonationMessageWorker create(Context context, WorkerParameters parameters) {
              return new UpdateDonationMessageWorker(context, parameters,
                  SwitchingProvider.this.applicationComponent.createSyncStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.createGetStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.appLogTrackerProvider.get());
            }
          };
        case 1:
          // This depends on ids 2 and 5 through their cached interface providers. The repository
          // therefore shares its data sources with every other consumer of those bindings.
          return (T) new repository.StickerRepositoryImpl(applicationComponent.stickerLocalDataSourceProvider.get(),
              applicationComponent.stickerRemoteDataSourceProvider.get());
        case 2:
          return (T) new local.StickerLocalDataSourceImpl(applicationComponent.sharedPreferencesProvider.get(),
              applicationComponent.createStickerDao(), applicationComponent.createStickerCategoryDao());
        case 3:
          return (T) ProvideSharedPreferencesProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 4:
          return (T) ProvideSpoonDatabaseProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 5:
          return (T) new co.elvovik.data.sources.remote.StickerRemoteDataSourceImpl();
        case 6:
          return (T) di.ProvideAppLogTrackerProvider.provide(applicationComponent.appModule);
        case 7:
          return (T) new WorkerAssistedFactory() {
            @Override
            public UpdateRewardStickerWorker create(Context context, WorkerParameters parameters) {
              return new UpdateRewardStickerWorker(context, parameters,
                  SwitchingProvider.this.applicationComponent.createSyncRewardStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.serverConfigProvider.get(),
                  SwitchingProvider.this.applicationComponent.appLogTrackerProvider.get());
            }
          };
        case 8:
          return (T) new LocalRewardStickerRepository(applicationComponent.sharedPreferencesProvider.get(),
              applicationComponent.createRewardStickerDao());
        case 9:
          return (T) ProvideServerConfigProvider.provide();
        case 10:
          return (T) new WorkerAssistedFactory() {
            @Override
            public UpdateStickerWorker create(Context context, WorkerParameters parameters) {
              return new UpdateStickerWorker(context, parameters,
                  SwitchingProvider.this.applicationComponent.createSyncStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.createGetStickersUseCase(),
                  SwitchingProvider.this.applicationComponent.appLogTrackerProvider.get());
            }
          };
        case 11:
          return (T) di.ProvideAnalyticsManagerProvider.provide(applicationComponent.appModule);
        case 12:
          return (T) di.ProvideAppEventBusProvider.provide(applicationComponent.appModule);
        case 13:
          return (T) di.ProvideBillingManagerProvider.provide(applicationComponent.appModule);
        case 14:
          return (T) di.ProvideAccountManagerProvider.provide(applicationComponent.appModule);
        case 15:
          // As in most cases here, the dispatcher provider is called again on each construction;
          // no field caches its result.
          return (T) new app.repository.ProfileRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.settingsPrefsProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 16:
          return (T) di.ProvideSettingsPrefsProvider.provide(applicationComponent.appModule);
        case 17:
          return (T) di.ProvideChatManagerProvider.provide(applicationComponent.appModule);
        case 18:
          return (T) new UserRepository(applicationComponent.serverConfigProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 19:
          return (T) di.ProvideDeepLinkManagerProvider.provide(applicationComponent.appModule);
        case 20:
          return (T) new ConfigRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.configLocalDataSourceProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 21:
          return (T) new local.ConfigLocalDataSourceImpl(applicationComponent.sharedPreferencesProvider.get());
        case 22:
          return (T) app.di.ProvideSettingsManagerProvider.provide(applicationComponent.appModule);
        case 23:
          return (T) di.ProvideAuthManagerProvider.provide(applicationComponent.appModule);
        case 24:
          return (T) new repository.GiftRepositoryImpl(applicationComponent.serverConfigProvider.get());
        case 25:
          return (T) new DmStatusRepositoryImpl(applicationComponent.serverConfigProvider.get());
        case 26:
          return (T) new repository.AuthRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.settingsPrefsProvider.get());
        case 27:
          return (T) new repository.NoticeRepositoryImpl(applicationComponent.serverConfigProvider.get());
        case 28:
          // This reads the cached ad request (id 29), so every reward ad loader built here shares
          // it. Only the interface field for id 28 is cached.
          return (T) new ads.RewardAdLoaderImpl(applicationComponent.adRequestProvider.get());
        case 29:
          return (T) adsdi.ProvideAdRequestProvider.provide();
        case 30:
          return (T) new repository.BannerRepositoryImpl(applicationComponent.serverConfigProvider.get());
        case 31:
          return (T) ProvideUserManagerProvider.provide(applicationComponent.appModule);
        case 32:
          return (T) new CastRepository(applicationComponent.serverConfigProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 33:
          return (T) new CastRepository2(applicationComponent.serverConfigProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 34:
          return (T) app.di.ProvideSpoonServerServiceProvider.provide(applicationComponent.appModule);
        case 35:
          return (T) app.di.ProvideContentResolverProvider.provide(applicationComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 36:
          return (T) new UploadRepositoryImpl(applicationComponent.serverConfigProvider.get());
        case 37:
          return (T) new TalkRepository(applicationComponent.serverConfigProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 38:
          // This reads createLocalStore, which is not cached. Because this id is cached, only one
          // store is built along this path.
          return (T) new ExperimentRepositoryImpl(applicationComponent.createLocalStore());
        case 39:
          return (T) new HashtagRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 40:
          return (T) di.ProvidePushManagerProvider.provide(applicationComponent.appModule);
        case 41:
          return (T) di.ProvideFileDownloaderProvider.provide(applicationComponent.appModule);
        case 42:
          return (T) new SearchRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.createSearchHistoryDao());
        case 43:
          return (T) ProvideNetworkMonitorProvider.provide(applicationComponent.appModule);
        case 44:
          return (T) di.ProvideRemoteConfigManagerProvider.provide(applicationComponent.appModule);
        case 45:
          return (T) new YoutubeRepository(applicationComponent.youTubeRemoteDataSourceProvider.get(),
              applicationComponent.serverConfigProvider.get());
        case 46:
          // The chain runs 45 needs 46, which needs 47. A cycle among cases would recurse through
          // these get() calls and never complete.
          return (T) di.ProvideYouTubeRemoteDataSourceProvider.provide(applicationComponent.youTubeProvider.get());
        case 47:
          return (T) ProvideYouTubeProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 48:
          return (T) new TalkRepositoryV2(applicationComponent.serverConfigProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 49:
          // This needs ids 50, 33, 48 and 53. All four are cached, so this use case shares those
          // repositories with every other consumer.
          return (T) new usecase.ContentActionsUseCase(applicationComponent.liveRepositoryImplProvider.get(),
              applicationComponent.castRepository2Provider.get(), applicationComponent.talkRepositoryV2Provider.get(),
              applicationComponent.userActionRepositoryProvider.get());
        // This needs ids 51 and 52 through cached fields. The live repository therefore reads the
        // separate live preferences store, not the one at id 3.
        case 50:
          return (T) new app.repository.LiveRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              applicationComponent.liveLocalDataSourceProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 51:
          return (T) new livelocal.LiveLocalDataSource(applicationComponent.livePreferencesProvider.get());
        case 52:
          return (T) livedi.ProvideLivePreferencesProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 53:
          return (T) new UserActionRepository(applicationComponent.serverConfigProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 54:
          return (T) ProvideLinkGeneratorProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        case 55:
          return (T) new RankRepositoryImpl(applicationComponent.serverConfigProvider.get(),
              di.ProvideCoroutineDispatcherProvider.provide(applicationComponent.appModule));
        case 56:
          return (T) app.di.ProvideAssetDataSourceProvider.provide(
              ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationModule));
        // Reached only for an id with no case, which means initialize and this switch disagree.
        default:
          throw new AssertionError(id);
      }
    }
  }
}
