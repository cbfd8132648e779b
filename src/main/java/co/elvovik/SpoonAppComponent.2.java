package co.elvovik;

import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import co.elvovik.cast.CastViewModel;
import co.elvovik.cast.addedit.AddCastViewModel;
import co.elvovik.cast.bottomsheet.CastPlaylistViewModel;
import co.elvovik.cast.reply.CastReplyViewModel;
import co.elvovik.cast.signature.CastSignatureViewModel;
import co.elvovik.db.SpoonDatabase;
import co.elvovik.discovery.user.UserDiscoveryViewModel;
import co.elvovik.hashtag.presenter.HashtagInfoListViewModel;
import co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel;
import co.elvovik.home.live.event.LiveTorleNiaViewModel;
import co.elvovik.home.profile.view.ProfileViewModel;
import co.elvovik.live.LiveViewModel;
import co.elvovik.live.addedit.AddLiveViewModel;
import co.elvovik.live.guide.ActionGuideViewModel;
import co.elvovik.live.like.LikeProgressViewModel;
import co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel;
import co.elvovik.live.report.LiveReportViewModel;
import co.elvovik.live.service.SingBroadcastService;
import co.elvovik.live.service.SoriBroadcastService;
import co.elvovik.live.view.bottomsheet.fans.FansViewModel;
import co.elvovik.live.youtube.videolist.YoutubeViewModel;
import co.elvovik.player.SpoonPlayService;
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel;
import co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel;
import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.account.AccountSettingViewModel;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.settings.laboratory.LaboratoryViewModel;
import co.elvovik.store.ui.item.ItemContainerViewModel;
import co.elvovik.talk.TalkViewModel;
import co.elvovik.talk.addedit.AddTalkViewModel;
import co.elvovik.ui.cast.CastFollowingViewModel;
import co.elvovik.ui.cast.CastListViewModel;
import co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel;
import co.elvovik.ui.cast.storage.CastStorageViewModel;
import co.elvovik.ui.cast.storage.MyCastStorageViewModel;
import co.elvovik.ui.cast.storage.detail.DaldaRelViewModel;
import co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel;
import co.elvovik.ui.cast.storage.list.CastStorageListViewModel;
import co.elvovik.ui.rank.RankViewModel;
import co.elvovik.ui.rank.detail.RankDetailViewModel;
import co.elvovik.ui.talk.TalkFeedViewModel;
import co.elvovik.ui.talk.TalkerViewModel;
import co.elvovik.user.UserProfileViewModel;
import co.elvovik.view.profile.signaturecast.SignatureCastViewModel;

import com.appsflyer.share.LinkGenerator;
import com.google.android.gms.ads.AdRequest;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import co.elvovik.ActivityComponentBuilder;
import co.elvovik.ServiceComponentBuilder;
import co.elvovik.ViewComponentBuilder;
import co.elvovik.ViewModelComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.api.ServerConfig2;
import repository.StickerApi;

import app.util.AppLogTracker;
import account.manager.LanvoVelLoader;
import account.manager.TasteRepository;
import data.CastRepository;
import app.repository.LocalRewardStickerRepository;
import app.repository.CastRepository2;
import app.repository.ConfigRepositoryImpl;
import app.repository.UploadRepositoryImpl;
import app.repository.DmStatusRepositoryImpl;
import app.repository.ExperimentRepositoryImpl;
import app.repository.HashtagRepositoryImpl;
import app.repository.TalkRepository;
import app.repository.UserRepository;

/**
 * Application-level Hilt component. It holds one provider per app-wide binding and builds the
 * child components for services, retained activities, activities, views and view models. Children
 * get this instance passed in and read its provider fields directly.
 */
public final class SpoonAppComponent extends SpoonApp_HiltComponents.ApplicationC {
    private Provider<co.elvovik.analytics.deeplink.DeepLinkRouter> deepLinkRouterProvider;
    private Provider<preference.AppPreferences> appPreferencesProvider;
    private Provider<network.NetworkHeaders> networkHeadersProvider;
    private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;
    private Provider<co.elvovik.settings.SettingsManager> settingsManagerProvider;
    private Provider<domain.AppConfigManager> appConfigManagerProvider;
    private Provider<data.StickerRepositoryImpl> stickerRepositoryImplProvider;
    private Provider<DmStatusRepositoryImpl> dmStatusRepositoryImplProvider;
    private Provider<app.repository.ProfileRepositoryImpl> profileRepositoryImplProvider;
    private Provider<data.FollowRepositoryImpl> followRepositoryImplProvider;
    private Provider<AdRequest> adRequestProvider;
    private Provider<ads.AdLoader> adLoaderProvider;
    private Provider<ads.AdManager> adManagerProvider;
    private Provider<data.AnalyticsRepositoryImpl> analyticsRepositoryImplProvider;
    private Provider<domain.ShareManager> shareManagerProvider;
    private Provider<CastRepository> castRepositoryProvider;
    private Provider<CastRepository2> castRepository2Provider;
    private Provider<SpoonServerService> spoonServerServiceProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<UploadRepositoryImpl> uploadRepositoryImplProvider;
    private Provider<repository.CastStorageRepository> castStorageRepositoryProvider;
    private Provider<TalkRepository> talkRepositoryProvider;
    private Provider<ExperimentRepositoryImpl> experimentRepositoryImplProvider;
    private Provider<HashtagRepositoryImpl> hashtagRepositoryImplProvider;
    private Provider<crash.CrashReporter> crashReporterProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<SpoonDatabase> spoonDatabaseProvider;
    private Provider<preference.UserPreferences> userPreferencesProvider;
    private Provider<network.NetworkClient> networkClientProvider;
    private Provider<co.elvovik.data.sources.remote.SpoonRemoteDataSource> remoteDataSourceProvider;
    private Provider<network.NetworkCache> networkCacheProvider;
    private Provider<data.SessionRepositoryImpl> sessionRepositoryImplProvider;
    private Provider<StickerApi> stickerApiProvider;
    private Provider<AppLogTracker> appLogTrackerProvider;
    private Provider<Object> objectBindingProvider;
    private Provider<LinkGenerator> linkGeneratorProvider;
    private Provider<LocalRewardStickerRepository> localRewardStickerRepositoryProvider;
    private Provider<repository.SignatureRepository> signatureRepositoryProvider;
    private Provider<ServerConfig2> serverConfig2Provider;
    private Provider<Object> otherObjectBindingProvider;
    private Provider<Object> extraObjectBindingProvider;
    private Provider<app.navigation.ScreenNavigator> screenNavigatorProvider;
    private Provider<billing.BillingManager> billingManagerProvider;
    private Provider<eventbus.EventBus> eventBusProvider;
    private Provider<domain.AuthManager> authManagerProvider;
    private Provider<SettingsPrefs> settingsPrefsProvider;
    private Provider<app.repository.LiveRepositoryImpl> liveRepositoryImplProvider;
    private Provider<co.elvovik.chat.ChatManager> chatManagerProvider;
    private Provider<UserRepository> userRepositoryProvider;
    /**
     * Self-reference handed to the nested static classes. They cannot reach the outer instance
     * implicitly, so every child constructor takes it as an argument.
     */
    private final SpoonAppComponent spoonAppComponent = this;
    private final ApplicationContextModule applicationModule;
    private final app.di.AppModule appModule;

    /**
     * Child component for a view attached to a fragment. It keeps references to each ancestor
     * component so bindings can be resolved up the chain. The view argument is accepted but not
     * stored.
     */
    private static final class ViewWithFragmentCImpl extends SpoonApp_HiltComponents.ViewWithFragmentC {
        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentCImpl fragmentCImpl;

        /**
         * All four parent components are required. A child built with a mismatched parent would
         * resolve bindings from the wrong scope.
         */
        private ViewWithFragmentCImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View view) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * Builder for the per-service component. The setter must be called before build(); the builder
     * keeps no state between builds beyond the last service set.
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private Service service;
        private final SpoonAppComponent spoonAppComponent;

        @Override
        public SpoonApp_HiltComponents.ServiceC build() {
            // Fails fast when service(...) was never called. Passing null to ServiceCImpl would
            // otherwise go unnoticed, because ServiceCImpl does not keep the service.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(spoonAppComponent, service);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // Null is rejected here, at the setter, so the failure points at the caller that
            // passed it rather than at build().
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        private ServiceCBuilder(SpoonAppComponent spoonAppComponent) {
            this.spoonAppComponent = spoonAppComponent;
        }
    }

    /**
     * Builder for the per-view-model component. Both the saved-state handle and the view-model
     * lifecycle are mandatory inputs.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public SpoonApp_HiltComponents.ViewModelC build() {
            // Both checks run before construction, so a half-configured builder never produces a
            // ViewModelCImpl.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(spoonAppComponent, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        private ViewModelCBuilder(SpoonAppComponent spoonAppComponent, ActivityRetainedCImpl activityRetainedCImpl) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Builder for a view component attached directly to an activity. The view must be supplied
     * before build().
     */
    private static final class ViewCBuilder implements ViewComponentBuilder {
        private View view;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        @Override
        public SpoonApp_HiltComponents.ViewC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(spoonAppComponent, activityRetainedCImpl, activityCImpl, view);
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        private ViewCBuilder(SpoonAppComponent spoonAppComponent, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Builder for the per-activity component. Each call to activityComponentBuilder() yields a
     * fresh builder bound to the same retained component.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public SpoonApp_HiltComponents.ActivityC build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(spoonAppComponent, activityRetainedCImpl, activity);
        }

        private ActivityCBuilder(SpoonAppComponent spoonAppComponent, ActivityRetainedCImpl activityRetainedCImpl) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Per-service component. It performs field injection into the three service types it knows
     * about and shares the app-level providers.
     */
    private static final class ServiceCImpl extends SpoonApp_HiltComponents.ServiceC {
        private final ServiceCImpl serviceCImpl = this;
        private final SpoonAppComponent spoonAppComponent;

        /**
         * A new use case instance is built on every call, so each injected service gets its own
         * CheckExperimentUseCase rather than a shared one.
         */
        private experiment.CheckExperimentUseCase checkExperimentUseCase() {
            return new experiment.CheckExperimentUseCase(
                    (co.elvovik.settings.SettingsManager) spoonAppComponent.settingsManagerProvider.get(),
                    (app.api.ExperimentRepository) spoonAppComponent.experimentRepositoryImplProvider.get());
        }

        /**
         * Members injection mutates the passed service in place and hands back the same reference.
         * The return value exists only for chaining.
         */
        private SingBroadcastService injectSingBroadcastService2(SingBroadcastService service) {
            co.elvovik.live.service.SingBroadcastService_MembersInjector.injectCheckExperimentUseCase(service,
                    checkExperimentUseCase());
            return service;
        }

        private SoriBroadcastService injectSoriBroadcastService2(SoriBroadcastService service) {
            co.elvovik.live.service.SoriBroadcastService_MembersInjector.injectAuthManager(service,
                    (domain.AuthManager) spoonAppComponent.authManagerProvider.get());
            return service;
        }

        /**
         * Injection order follows the field list. Nothing here reads an injected field, so the
         * order carries no runtime dependency between steps.
         */
        private SpoonPlayService injectSpoonPlayService2(SpoonPlayService service) {
            co.elvovik.player.SpoonPlayService_MembersInjector.injectAuthManager(service,
                    (domain.AuthManager) spoonAppComponent.authManagerProvider.get());
            co.elvovik.player.SpoonPlayService_MembersInjector.injectSpoonServerService(service,
                    (SpoonServerService) spoonAppComponent.spoonServerServiceProvider.get());
            co.elvovik.player.SpoonPlayService_MembersInjector.injectAppLogTracker(service,
                    (AppLogTracker) spoonAppComponent.appLogTrackerProvider.get());
            co.elvovik.player.SpoonPlayService_MembersInjector.injectServerConfig(service,
                    (ServerConfig2) spoonAppComponent.serverConfig2Provider.get());
            co.elvovik.player.SpoonPlayService_MembersInjector.injectMediaNotificationHelper(service,
                    spoonAppComponent.mediaNotificationHelper());
            co.elvovik.player.SpoonPlayService_MembersInjector.injectMediaSessionHelper(service,
                    spoonAppComponent.mediaSessionHelper());
            // The dispatcher and scope come from module factory calls made at injection time, not
            // from cached providers. Whether repeated calls return the same object is decided by
            // the module.
            co.elvovik.player.SpoonPlayService_MembersInjector.injectMainDispatcher(service,
                    di.AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(spoonAppComponent.appModule));
            co.elvovik.player.SpoonPlayService_MembersInjector.injectAppScope(service,
                    di.AppModule_ProvideAppScopeFactory.provideAppScope(spoonAppComponent.appModule));
            co.elvovik.player.SpoonPlayService_MembersInjector.injectChatManager(service,
                    (co.elvovik.chat.ChatManager) spoonAppComponent.chatManagerProvider.get());
            // The same factory method also supplies the playback listener below. Its return type
            // must therefore satisfy both the state-manager field and the listener field, or this
            // will not compile.
            co.elvovik.player.SpoonPlayService_MembersInjector.injectPlayerStateManager(service,
                    spoonAppComponent.playerStateManager());
            co.elvovik.player.SpoonPlayService_MembersInjector.injectPlaybackListener(service,
                    spoonAppComponent.playerStateManager());
            // Built afresh, independent of any CheckExperimentUseCase held by another service.
            co.elvovik.player.SpoonPlayService_MembersInjector.injectCheckExperimentUseCase(service,
                    checkExperimentUseCase());
            return service;
        }

        @Override
        public void injectSoriBroadcastService(SoriBroadcastService service) {
            injectSoriBroadcastService2(service);
        }

        @Override
        public void injectSpoonPlayService(SpoonPlayService service) {
            injectSpoonPlayService2(service);
        }

        @Override
        public void injectSingBroadcastService(SingBroadcastService service) {
            injectSingBroadcastService2(service);
        }

        /**
         * The service is accepted to match the builder contract but is not kept. No binding in
         * this component depends on the concrete Service instance.
         */
        private ServiceCImpl(SpoonAppComponent spoonAppComponent, Service service) {
            this.spoonAppComponent = spoonAppComponent;
        }
    }

    /**
     * Component that survives configuration changes of an activity. Activities recreated within it
     * share the same retained lifecycle.
     */
    private static final class ActivityRetainedCImpl extends SpoonApp_HiltComponents.ActivityRetainedC {
        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;
        private final ActivityRetainedCImpl activityRetainedCImpl = this;
        private final SpoonAppComponent spoonAppComponent;

        /**
         * DoubleCheck memoizes the first get(), so every later call returns the same lifecycle
         * object for this retained component.
         */
        private void initialize() {
            provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each activity gets its own builder, but all of them point at this same retained
            // component.
            return new ActivityCBuilder(spoonAppComponent, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Repeated calls return one instance thanks to the DoubleCheck wrapper set up in
            // initialize().
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * The retained component is created with only the application component as parent.
         */
        private ActivityRetainedCImpl(SpoonAppComponent spoonAppComponent) {
            this.spoonAppComponent = spoonAppComponent;
            // initialize() must run after spoonAppComponent is assigned. The SwitchingProvider
            // copies that field's value at construction and would otherwise capture null.
            initialize();
        }

        /**
         * Index-based provider. The id picks which binding get() produces, letting one class serve
         * several bindings without a subclass per type.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SpoonAppComponent spoonAppComponent;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final int id;

            SwitchingProvider(SpoonAppComponent spoonAppComponent, ActivityRetainedCImpl activityRetainedCImpl,
                    int id) {
                this.spoonAppComponent = spoonAppComponent;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            // Only binding 0 (the retained lifecycle) is served by this provider.
            @Override
            public T get() {
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Unchecked cast. The caller's type parameter must be ActivityRetainedLifecycle,
                // as declared on provideActivityRetainedLifecycleProvider.
                return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Per-view-model component. It holds one provider per view model type and factory methods for
     * the use cases those view models need.
     */
    private static final class ViewModelCImpl extends SpoonApp_HiltComponents.ViewModelC {
        private Provider<LiveTorleNiaViewModel> liveTorleNiaViewModelProvider;
        private Provider<LiveMailBoxListViewModel> liveMailBoxListViewModelProvider;
        private Provider<LiveMainEventHashtagListViewModel> liveMainEventHashtagListViewModelProvider;
        private Provider<LiveReportViewModel> liveReportViewModelProvider;
        private Provider<LiveViewModel> liveViewModelProvider;
        private Provider<MyCastStorageViewModel> myCastStorageViewModelProvider;
        private Provider<PostDetailsViewModel> postDetailsViewModelProvider;
        private Provider<ProfileViewModel> profileViewModelProvider;
        private Provider<RankDetailViewModel> rankDetailViewModelProvider;
        private Provider<RankViewModel> rankViewModelProvider;
        private Provider<SignatureCastViewModel> signatureCastViewModelProvider;
        private Provider<TalkFeedViewModel> talkFeedViewModelProvider;
        private Provider<TalkViewModel> talkViewModelProvider;
        private Provider<TalkerViewModel> talkerViewModelProvider;
        private Provider<UserDiscoveryViewModel> userDiscoveryViewModelProvider;
        private Provider<UserProfileViewModel> userProfileViewModelProvider;
        private Provider<YoutubeViewModel> youtubeViewModelProvider;
        private Provider<AccountSettingViewModel> accountSettingViewModelProvider;
        private Provider<ActionGuideViewModel> actionGuideViewModelProvider;
        private Provider<AddCastViewModel> addCastViewModelProvider;
        private Provider<AddEditDjPostViewModel> addEditDjPostViewModelProvider;
        private Provider<AddLiveViewModel> addLiveViewModelProvider;
        private Provider<AddTalkViewModel> addTalkViewModelProvider;
        private Provider<CastFollowingViewModel> castFollowingViewModelProvider;
        private Provider<CastLikeUserViewModel> castLikeUserViewModelProvider;
        private Provider<CastListViewModel> castListViewModelProvider;
        private Provider<CastPlaylistViewModel> castPlaylistViewModelProvider;
        private Provider<CastReplyViewModel> castReplyViewModelProvider;
        private Provider<CastSignatureViewModel> castSignatureViewModelProvider;
        private Provider<DaldaRelViewModel> daldaRelViewModelProvider;
        private Provider<CastStorageListViewModel> castStorageListViewModelProvider;
        private Provider<CastStorageViewModel> castStorageViewModelProvider;
        private Provider<CastViewModel> castViewModelProvider;
        private Provider<EditCastStorageViewModel> editCastStorageViewModelProvider;
        private Provider<FansViewModel> fansViewModelProvider;
        private Provider<HashtagInfoListViewModel> hashtagInfoListViewModelProvider;
        private Provider<ItemContainerViewModel> itemContainerViewModelProvider;
        private Provider<LaboratoryViewModel> laboratoryViewModelProvider;
        private Provider<LikeProgressViewModel> likeProgressViewModelProvider;
        private final ViewModelCImpl viewModelCImpl = this;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final SavedStateHandle savedStateHandle;

        /**
         * Use case factories in this class return a new object on every call. Two view models, or
         * two fields of one view model, never share a use case instance through these methods.
         */
        private board.GetBoardUseCase getBoardUseCase() {
            return new board.GetBoardUseCase((source.BoardSource) spoonAppComponent.boardSourceProvider.get());
        }

        private domain.FollowUseCase followUseCase() {
            // Each get() result is cast to the interface the constructor expects. The
            // implementation type behind each provider must implement that interface, or the cast
            // throws ClassCastException at runtime.
            return new domain.FollowUseCase((domain.AuthManager) spoonAppComponent.authManagerProvider.get(),
                    (repository.ProfileRepository) spoonAppComponent.profileRepositoryImplProvider.get(),
                    (repository.UserDataRepository) spoonAppComponent.userRepositoryProvider.get());
        }

        private cast.GetCastUseCase getCastUseCase() {
            return new cast.GetCastUseCase(
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get());
        }

        private castlist.GetCastSourceUseCase getCastSourceUseCase() {
            // The provider typed to CastRepository2 is consumed here as a source.CastSource, so
            // CastRepository2 must implement that interface.
            return new castlist.GetCastSourceUseCase(
                    (source.CastSource) spoonAppComponent.castRepository2Provider.get());
        }

        private castplay.PlayCastUseCase playCastUseCase() {
            // The cast repository provider is read twice in this class under two interfaces: as
            // CastDataRepository through castRepositoryProvider and as CastSource through
            // castRepository2Provider. These are separate provider fields.
            return new castplay.PlayCastUseCase(
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get(),
                    (source.CastSource) spoonAppComponent.castRepository2Provider.get(),
                    (domain.AuthManager) spoonAppComponent.authManagerProvider.get());
        }

        /**
         * Builds a nested GetProfileUseCase on each call, so every GetCastDetailUseCase gets its
         * own profile use case.
         */
        private cast.GetCastDetailUseCase getCastDetailUseCase() {
            return new cast.GetCastDetailUseCase(
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get(),
                    getProfileUseCase());
        }

        private live.GetLiveSettingUseCase getLiveSettingUseCase() {
            return new live.GetLiveSettingUseCase(
                    (co.elvovik.settings.SettingsManager) spoonAppComponent.settingsManagerProvider.get());
        }

        private experiment.CheckExperimentUseCase checkExperimentUseCase() {
            return new experiment.CheckExperimentUseCase(
                    (co.elvovik.settings.SettingsManager) spoonAppComponent.settingsManagerProvider.get(),
                    (app.api.ExperimentRepository) spoonAppComponent.experimentRepositoryImplProvider.get());
        }

        private profile.GetProfileUseCase getProfileUseCase() {
            return new profile.GetProfileUseCase(
                    (repository.ProfileRepository) spoonAppComponent.profileRepositoryImplProvider.get(),
                    (app.api.HashtagRepository) spoonAppComponent.hashtagRepositoryImplProvider.get(),
                    (repository.UserDataRepository) spoonAppComponent.userRepositoryProvider.get());
        }

        /**
         * The IO dispatcher is requested from the module each time this use case is created.
         * CreateLiveUseCase receives it directly rather than through a provider.
         */
        private live.CreateLiveUseCase createLiveUseCase() {
            return new live.CreateLiveUseCase(
                    (app.api.HashtagRepository) spoonAppComponent.hashtagRepositoryImplProvider.get(),
                    (repository.LiveRepository) spoonAppComponent.liveRepositoryImplProvider.get(),
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get(),
                    (repository.TalkDataRepository) spoonAppComponent.talkRepositoryProvider.get(),
                    (domain.AuthManager) spoonAppComponent.authManagerProvider.get(),
                    di.AppModule_ProvideIoDispatcherFactory.provideIoDispatcher(spoonAppComponent.appModule));
        }

        private domain.FollowStateUseCase followStateUseCase() {
            return new domain.FollowStateUseCase(
                    (repository.FollowRepository) spoonAppComponent.followRepositoryImplProvider.get());
        }

        private share.ShareLinkCreator shareLinkCreator() {
            return new share.ShareLinkCreator(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(spoonAppComponent.applicationModule),
                    (LinkGenerator) spoonAppComponent.linkGeneratorProvider.get(),
                    di.AppModule_ProvideIoDispatcherFactory.provideIoDispatcher(spoonAppComponent.appModule),
                    (domain.ShareManager) spoonAppComponent.shareManagerProvider.get());
        }

        private item.GetItemsUseCase getItemsUseCase() {
            return new item.GetItemsUseCase(
                    (repository.ItemRepository) spoonAppComponent.itemRepositoryProvider.get());
        }

        private item.BuyItemUseCase buyItemUseCase() {
            return new item.BuyItemUseCase(
                    (repository.ItemRepository) spoonAppComponent.itemRepositoryProvider.get(),
                    (domain.AuthManager) spoonAppComponent.authManagerProvider.get(),
                    (co.elvovik.settings.SettingsManager) spoonAppComponent.settingsManagerProvider.get());
        }

        /**
         * Composes a freshly built GetUserStatusUseCase. The fans use case and any other holder of
         * a user-status use case do not share it.
         */
        private fans.GetFansUseCase getFansUseCase() {
            return new fans.GetFansUseCase(
                    (repository.LiveRepository) spoonAppComponent.liveRepositoryImplProvider.get(),
                    getUserStatusUseCase());
        }

        /**
         * Both inner use cases are built here and read the same talkRepositoryProvider. Feed and
         * talker lookups therefore go through whatever talk repository that provider returns.
         */
        private talk.GetTalkFeedUseCase getTalkFeedUseCase() {
            return new talk.GetTalkFeedUseCase(getTalksUseCase(), getTalkerUseCase());
        }

        private talk.GetTalkSourceUseCase getTalkSourceUseCase() {
            return new talk.GetTalkSourceUseCase((source.TalkSource) spoonAppComponent.talkSourceProvider.get());
        }

        private talk.GetTalksUseCase getTalksUseCase() {
            return new talk.GetTalksUseCase(
                    (repository.TalkDataRepository) spoonAppComponent.talkRepositoryProvider.get());
        }

        private talk.GetTalkerUseCase getTalkerUseCase() {
            return new talk.GetTalkerUseCase(
                    (repository.TalkDataRepository) spoonAppComponent.talkRepositoryProvider.get());
        }

        private profile.GetRankUseCase getRankUseCase() {
            return new profile.GetRankUseCase(
                    (repository.RankRepository) spoonAppComponent.rankRepositoryProvider.get());
        }

        private discovery.GetDiscoveryUsersUseCase getDiscoveryUsersUseCase() {
            return new discovery.GetDiscoveryUsersUseCase(
                    (repository.DiscoveryRepository) spoonAppComponent.discoveryRepositoryProvider.get());
        }

        private live.GetLiveListUseCase getLiveListUseCase() {
            return new live.GetLiveListUseCase((domain.AuthManager) spoonAppComponent.authManagerProvider.get(),
                    (app.api.HashtagRepository) spoonAppComponent.hashtagRepositoryImplProvider.get());
        }

        /**
         * Receives its own FollowStateUseCase per call, together with several app-level managers
         * read from their providers at construction time.
         */
        private LanvoVelLoader lanvoVelLoader() {
            return new LanvoVelLoader(
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get(),
                    (app.api.HashtagRepository) spoonAppComponent.hashtagRepositoryImplProvider.get(),
                    (domain.AuthManager) spoonAppComponent.authManagerProvider.get(), followStateUseCase(),
                    (domain.AppConfigManager) spoonAppComponent.appConfigManagerProvider.get(),
                    (co.elvovik.settings.SettingsManager) spoonAppComponent.settingsManagerProvider.get());
        }

        /**
         * One call builds a full graph: a new FollowStateUseCase, GetLiveSettingUseCase and
         * CreateLiveUseCase, each with its own fresh inner instances. Only the objects from the
         * app-level providers may be shared.
         */
        private liveroom.JoinLiveUseCase joinLiveUseCase() {
            return new liveroom.JoinLiveUseCase(
                    (repository.LiveRepository) spoonAppComponent.liveRepositoryImplProvider.get(),
                    (repository.ProfileRepository) spoonAppComponent.profileRepositoryImplProvider.get(),
                    (app.api.HashtagRepository) spoonAppComponent.hashtagRepositoryImplProvider.get(),
                    (domain.AuthManager) spoonAppComponent.authManagerProvider.get(),
                    di.AppModule_ProvideIoDispatcherFactory.provideIoDispatcher(spoonAppComponent.appModule),
                    followStateUseCase(),
                    (domain.AppConfigManager) spoonAppComponent.appConfigManagerProvider.get(),
                    getLiveSettingUseCase(), createLiveUseCase(),
                    (co.elvovik.settings.SettingsManager) spoonAppComponent.settingsManagerProvider.get());
        }

        // Each view model provider is keyed by its index for the view model switching provider.
        private void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            // Indices run 0 to 38 in alphabetical order of the view model type names, not in the
            // order the fields are declared. The switching provider must map each index to the
            // same type. Inserting a view model means renumbering every later index and its
            // matching case.
            accountSettingViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 0);
            actionGuideViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 1);
            addCastViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 2);
            addEditDjPostViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 3);
            addLiveViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 4);
            addTalkViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 5);
            castFollowingViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 6);
            castLikeUserViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 7);
            castListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 8);
            castPlaylistViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 9);
            castReplyViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 10);
            castSignatureViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 11);
            daldaRelViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 12);
            castStorageListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 13);
            castStorageViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 14);
            castViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 15);
            editCastStorageViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 16);
            fansViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 17);
            hashtagInfoListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 18);
            itemContainerViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 19);
            laboratoryViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 20);
            likeProgressViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 21);
            liveTorleNiaViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 22);
            liveMailBoxListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 23);
            liveMainEventHashtagListViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 24);
            liveReportViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 25);
            liveViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 26);
            myCastStorageViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 27);
            postDetailsViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 28);
            profileViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 29);
            rankDetailViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 30);
            rankViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 31);
            signatureCastViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 32);
            talkFeedViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 33);
            talkViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 34);
            talkerViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 35);
            userDiscoveryViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 36);
            userProfileViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 37);
            // Last index. Thirty-nine view model providers exist, numbered 0 through 38.
            youtubeViewModelProvider = new ViewModelSwitchingProvider<>(spoonAppComponent, activityRetainedCImpl, viewModelCImpl, 38);
        }

        /**
         * Reads postSourceProvider from the application component. Each call yields a new use case
         * over that source.
         */
        private post.GetPostsUseCase getPostsUseCase() {
            return new post.GetPostsUseCase((source.PostSource) spoonAppComponent.postSourceProvider.get());
        }

        private cast.DeleteCastUseCase deleteCastUseCase() {
            return new cast.DeleteCastUseCase(
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get());
        }

        private castplay.LikeCastUseCase likeCastUseCase() {
            return new castplay.LikeCastUseCase(
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get());
        }

        private talk.DeleteTalkUseCase deleteTalkUseCase() {
            return new talk.DeleteTalkUseCase(
                    (repository.TalkDataRepository) spoonAppComponent.talkRepositoryProvider.get());
        }

        private castplay.ReportCastUseCase reportCastUseCase() {
            return new castplay.ReportCastUseCase(
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get());
        }

        /**
         * TasteRepository is created per call here, not taken from an app-level provider. Each
         * requester gets a separate instance.
         */
        private TasteRepository tasteRepository() {
            return new TasteRepository((domain.AuthManager) spoonAppComponent.authManagerProvider.get(),
                    (repository.ProfileRepository) spoonAppComponent.profileRepositoryImplProvider.get());
        }

        private experiment.GetExperimentUseCase getExperimentUseCase() {
            return new experiment.GetExperimentUseCase(
                    (app.api.ExperimentRepository) spoonAppComponent.experimentRepositoryImplProvider.get());
        }

        private app.domain.cast.GetCastStorageUseCase getCastStorageUseCase() {
            return new app.domain.cast.GetCastStorageUseCase(
                    (repository.CastDataRepository) spoonAppComponent.castRepositoryProvider.get());
        }

        /**
         * Also used inside getFansUseCase. Each of those calls builds its own GetUserStatusUseCase
         * over the same app-level auth manager and server config providers.
         */
        private profile.GetUserStatusUseCase getUserStatusUseCase() {
            return new profile.GetUserStatusUseCase((domain.AuthManager) spoonAppComponent.authManagerProvider.get(),
                    (ServerConfig2) spoonAppComponent.serverConfig2Provider.get());
        }
    }
}
