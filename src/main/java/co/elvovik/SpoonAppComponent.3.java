package co.elvovik;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.ServerUrlManager;
import android.content.ContentResolver;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cast.bus.CastBus;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.cast.CastViewModel;
import co.elvovik.cast.addedit.AddCastViewModel;
import co.elvovik.cast.bottomsheet.CastPlaylistViewModel;
import co.elvovik.cast.reply.CastReplyViewModel;
import co.elvovik.cast.signature.CastSignatureViewModel;
import co.elvovik.chat.ChatManager;
import co.elvovik.data.sources.remote.StickerResourceRemoteSource;
import co.elvovik.data.sources.remote.YoutubeApiService;
import co.elvovik.db.SpoonDatabase;
import co.elvovik.discovery.user.UserDiscoveryViewModel;
import co.elvovik.hashtag.presenter.HashtagInfoListViewModel;
import co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel;
import co.elvovik.home.live.event.LiveTorleNiaViewModel;
import co.elvovik.home.profile.view.ProfileViewModel;
import co.elvovik.live.LiveActivity;
import co.elvovik.live.LiveActivityMembersInjector;
import co.elvovik.live.LiveSettingsActivity;
import co.elvovik.live.LiveSettingsActivityMembersInjector;
import co.elvovik.live.LiveViewModel;
import co.elvovik.live.addedit.AddLiveViewModel;
import co.elvovik.live.guide.ActionGuideViewModel;
import co.elvovik.live.like.LikeProgressViewModel;
import co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel;
import co.elvovik.live.report.LiveReportViewModel;
import co.elvovik.live.view.bottomsheet.fans.FansViewModel;
import co.elvovik.live.youtube.videolist.YoutubeViewModel;
import co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel;
import co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel;
import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.settings.account.AccountSettingViewModel;
import co.elvovik.settings.alarm.marketing.MarketingAlarmActivity;
import co.elvovik.settings.alarm.marketing.MarketingAlarmMembersInjector;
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
import com.google.android.gms.ads.AdRequest;
import com.google.api.services.youtube.YouTube;
import com.google.common.collect.ImmutableMap;
import dao.RewardStickerDao;
import dao.UserDao;
import app.di.AppModule;
import app.di.ProvideAnalyticsProvider;
import app.di.ProvideDisposablesProvider;
import app.di.ProvideRxBusProvider;
import eventbus.EventBus;
import java.util.Map;
import app.events.cu.LiveCallEventBus;
import app.livehome.event.LiveHomeEventBus;
import localstore.ConfigStore;
import localstore.SessionStore;
import localstore.StickerStore;
import app.navigation.ScreenNavigator;
import report.ReportContentsUseCase;
import app.repository.NoticeRepository;
import repository.StoreRepository;
import app.repository.TalkRepository;
import app.repository.UserRepository;
import repositoryimpl.AccountRepositoryImpl;
import repositoryimpl.BlockRepositoryImpl;
import repositoryimpl.BookmarkRepositoryImpl;
import repositoryimpl.CastRepositoryImpl;
import app.repository.DmStatusRepositoryImpl;
import app.repository.HashtagRepositoryImpl;
import repositoryimpl.ItemRepositoryImpl;
import app.repository.LiveRepositoryImpl;
import app.repository.ProfileRepositoryImpl;
import repositoryimpl.RankRepositoryImpl;
import app.repository.RemoteDataSourceImpl;
import repositoryimpl.ReportRepositoryImpl;
import app.repository.SearchRepositoryImpl;
import app.repository.ServiceAgreementRepositoryImpl;
import app.repository.StickerResRepositoryImpl;
import app.repository.UploadRepositoryImpl;
import repositoryimpl.YoutubeRepositoryImpl;
import app.rewardads.RewardAdProvider;
import app.rewardads.RewardAdProviderImpl;
import dagger.hilt.android.ViewModelLifecycle;
import app.ellara.event.EllaRaEventBus;
import uievent.UiEventBus;
import app.util.AppLogTracker;

/**
 * Root component. It holds app-wide providers that the nested view-model and activity components
 * read through their appComponent reference. Each field is read with get(), so it must be assigned
 * before the first view model is built or activity is injected.
 */
public final class SpoonAppComponent extends ViewModelInjectorBase {
    private javax.inject.Provider<DeepLinkRouter> deepLinkRouter;
    private javax.inject.Provider<RewardStickerDao> rewardStickerDao;
    private javax.inject.Provider<ConfigStore> configStore;
    private javax.inject.Provider<HashtagRepositoryImpl> hashtagRepository;
    private javax.inject.Provider<AppSettings> appSettings;
    private javax.inject.Provider<AbTestManager> abTestManager;
    private javax.inject.Provider<ItemRepositoryImpl> itemRepository;
    private javax.inject.Provider<ProfileRepositoryImpl> profileRepository;
    private javax.inject.Provider<ReportRepositoryImpl> reportRepository;
    private javax.inject.Provider<RemoteDataSourceImpl> remoteDataSource;
    private javax.inject.Provider<AdRequest> adRequest;
    private javax.inject.Provider<RewardAdProviderImpl> rewardAdProviderImpl;
    private javax.inject.Provider<RewardAdProvider> rewardAdProvider;
    private javax.inject.Provider<AccountRepositoryImpl> accountRepository;
    private javax.inject.Provider<ServerUrlManager> serverUrlManager;
    private javax.inject.Provider<CastRepositoryImpl> castRepository;
    private javax.inject.Provider<DmStatusRepositoryImpl> dmStatusRepository;
    private javax.inject.Provider<SpoonServerService> spoonServerService;
    private javax.inject.Provider<ContentResolver> contentResolver;
    private javax.inject.Provider<LiveRepositoryImpl> liveRepository;
    private javax.inject.Provider<UserRepository> userRepository;
    private javax.inject.Provider<ServiceAgreementRepositoryImpl> serviceAgreementRepository;
    private javax.inject.Provider<SearchRepositoryImpl> searchRepository;
    private javax.inject.Provider<CastBus> castBus;
    private javax.inject.Provider<LiveHomeEventBus> liveHomeEventBus;
    private javax.inject.Provider<BookmarkRepositoryImpl> bookmarkRepository;
    private javax.inject.Provider<EllaRaEventBus> ellaRaEventBus;
    private javax.inject.Provider<LiveCallEventBus> liveCallEventBus;
    private javax.inject.Provider<YouTube> youTube;
    private javax.inject.Provider<SpoonDatabase> spoonDatabase;
    private javax.inject.Provider<YoutubeApiService> youtubeApiService;
    private javax.inject.Provider<UserDao> userDao;
    private javax.inject.Provider<YoutubeRepositoryImpl> youtubeRepository;
    private javax.inject.Provider<SessionStore> sessionStore;
    private javax.inject.Provider<StickerResourceRemoteSource> stickerResourceRemoteSource;
    private javax.inject.Provider<StickerStore> stickerStore;
    private javax.inject.Provider<RankRepositoryImpl> rankRepository;
    private javax.inject.Provider<TalkRepository> talkRepository;
    private javax.inject.Provider<AppLogTracker> appLogTracker;
    private javax.inject.Provider<Object> fileUploadRepository;
    private javax.inject.Provider<BlockRepositoryImpl> blockRepository;
    private javax.inject.Provider<NoticeRepository> noticeRepository;
    private javax.inject.Provider<StoreRepository> storeRepository;
    private javax.inject.Provider<Object> localRewardStickerRepository;
    private javax.inject.Provider<Object> stickerApi;
    private javax.inject.Provider<ScreenNavigator> screenNavigator;
    private javax.inject.Provider<UiEventBus> uiEventBus;
    private javax.inject.Provider<EventBus> eventBus;
    private javax.inject.Provider<AuthManager> authManager;
    private javax.inject.Provider<SettingsPrefs> settingsPrefs;
    private javax.inject.Provider<StickerResRepositoryImpl> stickerResRepository;
    private javax.inject.Provider<ChatManager> chatClient;
    private javax.inject.Provider<UploadRepositoryImpl> uploadRepository;
    private final SpoonAppComponent self = this;
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;
    private final AppModule appModule;

    /**
     * Component for view model creation. It owns one provider per view model and the
     * SavedStateHandle they share. getViewModelProviders exposes those providers keyed by class
     * name.
     */
    private static final class ViewModelCImpl extends ViewModelComponentBase {
        private javax.inject.Provider<LiveTorleNiaViewModel> liveTorleNiaViewModelProvider;
        private javax.inject.Provider<LiveMailBoxListViewModel> liveMailBoxListViewModelProvider;
        private javax.inject.Provider<LiveMainEventHashtagListViewModel> liveMainEventHashtagListViewModelProvider;
        private javax.inject.Provider<LiveReportViewModel> liveReportViewModelProvider;
        private javax.inject.Provider<LiveViewModel> liveViewModelProvider;
        private javax.inject.Provider<MyCastStorageViewModel> myCastStorageViewModelProvider;
        private javax.inject.Provider<PostDetailsViewModel> postDetailsViewModelProvider;
        private javax.inject.Provider<ProfileViewModel> profileViewModelProvider;
        private javax.inject.Provider<RankDetailViewModel> rankDetailViewModelProvider;
        private javax.inject.Provider<RankViewModel> rankViewModelProvider;
        private javax.inject.Provider<SignatureCastViewModel> signatureCastViewModelProvider;
        private javax.inject.Provider<TalkFeedViewModel> talkFeedViewModelProvider;
        private javax.inject.Provider<TalkViewModel> talkViewModelProvider;
        private javax.inject.Provider<TalkerViewModel> talkerViewModelProvider;
        private javax.inject.Provider<UserDiscoveryViewModel> userDiscoveryViewModelProvider;
        private javax.inject.Provider<UserProfileViewModel> userProfileViewModelProvider;
        private javax.inject.Provider<YoutubeViewModel> youtubeViewModelProvider;
        private javax.inject.Provider<AccountSettingViewModel> accountSettingViewModelProvider;
        private javax.inject.Provider<ActionGuideViewModel> actionGuideViewModelProvider;
        private javax.inject.Provider<AddCastViewModel> addCastViewModelProvider;
        private javax.inject.Provider<AddEditDjPostViewModel> addEditDjPostViewModelProvider;
        private javax.inject.Provider<AddLiveViewModel> addLiveViewModelProvider;
        private javax.inject.Provider<AddTalkViewModel> addTalkViewModelProvider;
        private javax.inject.Provider<CastFollowingViewModel> castFollowingViewModelProvider;
        private javax.inject.Provider<CastLikeUserViewModel> castLikeUserViewModelProvider;
        private javax.inject.Provider<CastListViewModel> castListViewModelProvider;
        private javax.inject.Provider<CastPlaylistViewModel> castPlaylistViewModelProvider;
        private javax.inject.Provider<CastReplyViewModel> castReplyViewModelProvider;
        private javax.inject.Provider<CastSignatureViewModel> castSignatureViewModelProvider;
        private javax.inject.Provider<DaldaRelViewModel> daldaRelViewModelProvider;
        private javax.inject.Provider<CastStorageListViewModel> castStorageListViewModelProvider;
        private javax.inject.Provider<CastStorageViewModel> castStorageViewModelProvider;
        private javax.inject.Provider<CastViewModel> castViewModelProvider;
        private javax.inject.Provider<EditCastStorageViewModel> editCastStorageViewModelProvider;
        private javax.inject.Provider<FansViewModel> fansViewModelProvider;
        private javax.inject.Provider<HashtagInfoListViewModel> hashtagInfoListViewModelProvider;
        private javax.inject.Provider<ItemContainerViewModel> itemContainerViewModelProvider;
        private javax.inject.Provider<LaboratoryViewModel> laboratoryViewModelProvider;
        private javax.inject.Provider<LikeProgressViewModel> likeProgressViewModelProvider;
        private final SpoonAppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Holds the SavedStateHandle from the constructor, not a lifecycle owner. The view models
         * whose constructors take a SavedStateHandle all get this same instance.
         */
        private final SavedStateHandle lifecycleOwner;

        /**
         * Builds the map again on every call and reads the provider fields at that moment. The
         * fields must be assigned by initialize before this is called.
         */
        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getViewModelProviders() {
            // The 39 passed here equals the number of entries below and the number of cases in
            // SwitchingProvider.get(). Keep all three in step. Each key is the fully qualified
            // name of the class its provider builds, so moving or renaming a view model means
            // changing its key string too.
            return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(39)
                    .put("co.elvovik.settings.account.AccountSettingViewModel", accountSettingViewModelProvider)
                    .put("co.elvovik.live.guide.ActionGuideViewModel", actionGuideViewModelProvider).put("co.elvovik.cast.addedit.AddCastViewModel", addCastViewModelProvider)
                    .put("co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel", addEditDjPostViewModelProvider)
                    .put("co.elvovik.live.addedit.AddLiveViewModel", addLiveViewModelProvider).put("co.elvovik.talk.addedit.AddTalkViewModel", addTalkViewModelProvider)
                    .put("co.elvovik.ui.cast.CastFollowingViewModel", castFollowingViewModelProvider)
                    .put("co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel", castLikeUserViewModelProvider)
                    .put("co.elvovik.ui.cast.CastListViewModel", castListViewModelProvider)
                    .put("co.elvovik.cast.bottomsheet.CastPlaylistViewModel", castPlaylistViewModelProvider)
                    .put("co.elvovik.cast.reply.CastReplyViewModel", castReplyViewModelProvider)
                    .put("co.elvovik.cast.signature.CastSignatureViewModel", castSignatureViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.detail.DaldaRelViewModel", daldaRelViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.list.CastStorageListViewModel", castStorageListViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.CastStorageViewModel", castStorageViewModelProvider).put("co.elvovik.cast.CastViewModel", castViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel", editCastStorageViewModelProvider)
                    .put("co.elvovik.live.view.bottomsheet.fans.FansViewModel", fansViewModelProvider)
                    .put("co.elvovik.hashtag.presenter.HashtagInfoListViewModel", hashtagInfoListViewModelProvider)
                    .put("co.elvovik.store.ui.item.ItemContainerViewModel", itemContainerViewModelProvider)
                    .put("co.elvovik.settings.laboratory.LaboratoryViewModel", laboratoryViewModelProvider)
                    .put("co.elvovik.live.like.LikeProgressViewModel", likeProgressViewModelProvider)
                    .put("co.elvovik.home.live.event.LiveTorleNiaViewModel", liveTorleNiaViewModelProvider)
                    .put("co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel", liveMailBoxListViewModelProvider)
                    .put("co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel", liveMainEventHashtagListViewModelProvider)
                    .put("co.elvovik.live.report.LiveReportViewModel", liveReportViewModelProvider).put("co.elvovik.live.LiveViewModel", liveViewModelProvider)
                    .put("co.elvovik.ui.cast.storage.MyCastStorageViewModel", myCastStorageViewModelProvider)
                    .put("co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel", postDetailsViewModelProvider)
                    .put("co.elvovik.home.profile.view.ProfileViewModel", profileViewModelProvider)
                    .put("co.elvovik.ui.rank.detail.RankDetailViewModel", rankDetailViewModelProvider).put("co.elvovik.ui.rank.RankViewModel", rankViewModelProvider)
                    .put("co.elvovik.view.profile.signaturecast.SignatureCastViewModel", signatureCastViewModelProvider)
                    .put("co.elvovik.ui.talk.TalkFeedViewModel", talkFeedViewModelProvider).put("co.elvovik.talk.TalkViewModel", talkViewModelProvider)
                    .put("co.elvovik.ui.talk.TalkerViewModel", talkerViewModelProvider).put("co.elvovik.discovery.user.UserDiscoveryViewModel", userDiscoveryViewModelProvider)
                    .put("co.elvovik.user.UserProfileViewModel", userProfileViewModelProvider)
                    .put("co.elvovik.live.youtube.videolist.YoutubeViewModel", youtubeViewModelProvider).build();
        }

        /**
         * Only this component's own code can create it. Every view model it serves shares the one
         * SavedStateHandle passed in here.
         */
        private ViewModelCImpl(SpoonAppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            // The three fields are assigned before initialize runs, so anything initialize reads
            // from them is already set.
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.lifecycleOwner = savedStateHandle;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * A single provider class stands in for all 39 view models, so no separate provider type
         * is needed per view model. It keeps references to all three components so each case can
         * take dependencies from the app, activity-retained or view-model level.
         */
        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SpoonAppComponent appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelCImpl viewModelComponent;
            /**
             * The index picks which view model get() builds. It has to equal one of the case
             * labels below, 0 to 38, and the case for an index must build the class named in the
             * map entry that holds this provider.
             */
            private final int providerIndex;

            SwitchingProvider(SpoonAppComponent appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelCImpl viewModelComponent, int providerIndex) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.providerIndex = providerIndex;
            }

            /**
             * Each call runs a constructor, so it returns a new view model every time. Any reuse
             * has to happen in the caller. Dependencies are read at the moment of the call, so
             * every appComponent provider used here must already be set, or get() throws
             * NullPointerException.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The cases follow the same order as the map keys in getViewModelProviders, sorted
                // by the view model's simple class name. When a view model is added or removed,
                // renumber the cases and every provider created with an index together, or a key
                // will hand out the wrong class.
                switch (providerIndex) {
                    case 0: // co.elvovik.settings.account.AccountSettingViewModel
                        // The analytics, Rx bus and disposables values come from a fresh
                        // newInstance call on appModule for each constructor argument, never from
                        // a stored provider field. Whether two view models end up sharing an
                        // instance depends on what newInstance returns.
                        return (T) new AccountSettingViewModel(appComponent.authManager.get(), ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.appLogTracker.get());

                    case 1: // co.elvovik.live.guide.ActionGuideViewModel
                        return (T) new ActionGuideViewModel(appComponent.chatClient.get(), viewModelComponent.createContentHelper(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 2: // co.elvovik.cast.addedit.AddCastViewModel
                        return (T) new AddCastViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule));

                    case 3: // co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel
                        return (T) new AddEditDjPostViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule));

                    case 4: // co.elvovik.live.addedit.AddLiveViewModel
                        return (T) new AddLiveViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), viewModelComponent.createSettingsHelper());

                    case 5: // co.elvovik.talk.addedit.AddTalkViewModel
                        return (T) new AddTalkViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), viewModelComponent.createCastStorageHelper(), appComponent.appSettings.get());

                    case 6: // co.elvovik.ui.cast.CastFollowingViewModel
                        return (T) new CastFollowingViewModel(viewModelComponent.createCastHelper());

                    case 7: // co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel
                        // This is the first case that passes the component's SavedStateHandle.
                        // Every view model in this component that takes one receives the same
                        // handle, so they see the same saved keys.
                        return (T) new CastLikeUserViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createLikeUserHelper(), appComponent.authManager.get());

                    case 8: // co.elvovik.ui.cast.CastListViewModel
                        return (T) new CastListViewModel(appComponent.castBus.get(), appComponent.eventBus.get(), viewModelComponent.createRegisterHelper(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 9: // co.elvovik.cast.bottomsheet.CastPlaylistViewModel
                        return (T) new CastPlaylistViewModel(viewModelComponent.lifecycleOwner, appComponent.castRepository.get(), appComponent.uiEventBus.get());

                    case 10: // co.elvovik.cast.reply.CastReplyViewModel
                        return (T) new CastReplyViewModel(viewModelComponent.lifecycleOwner, ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createFollowHelper());

                    case 11: // co.elvovik.cast.signature.CastSignatureViewModel
                        return (T) new CastSignatureViewModel(appComponent.authManager.get(), viewModelComponent.createCastHelper(), viewModelComponent.createReportHelper());

                    case 12: // co.elvovik.ui.cast.storage.detail.DaldaRelViewModel
                        return (T) new DaldaRelViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createPlaybackHelper(), viewModelComponent.createCommentHelper(), viewModelComponent.createLikeHelper(), viewModelComponent.createCastHelper(), viewModelComponent.createShareHelper(), appComponent.authManager.get());

                    case 13: // co.elvovik.ui.cast.storage.list.CastStorageListViewModel
                        return (T) new CastStorageListViewModel(viewModelComponent.createPlaybackHelper());

                    case 14: // co.elvovik.ui.cast.storage.CastStorageViewModel
                        return (T) new CastStorageViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createPlaybackHelper());

                    case 15: // co.elvovik.cast.CastViewModel
                        return (T) new CastViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createFollowHelper(), viewModelComponent.createDetailHelper());

                    case 16: // co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel
                        return (T) new EditCastStorageViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createCastHelper(), viewModelComponent.createCommentHelper());

                    case 17: // co.elvovik.live.view.bottomsheet.fans.FansViewModel
                        return (T) new FansViewModel(viewModelComponent.createTrackHelper(), viewModelComponent.createContentHelper(), appComponent.authManager.get(), appComponent.uiEventBus.get(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 18: // co.elvovik.hashtag.presenter.HashtagInfoListViewModel
                        return (T) new HashtagInfoListViewModel(appComponent.authManager.get(), ProvideRxBusProvider.newInstance(appComponent.appModule), viewModelComponent.createPlaylistHelper(), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 19: // co.elvovik.store.ui.item.ItemContainerViewModel
                        return (T) new ItemContainerViewModel(viewModelComponent.lifecycleOwner, appComponent.storeRepository.get(), appComponent.chatClient.get());

                    case 20: // co.elvovik.settings.laboratory.LaboratoryViewModel
                        return (T) new LaboratoryViewModel(viewModelComponent.createSettingsUseCase(), viewModelComponent.createNotificationHelper());

                    case 21: // co.elvovik.live.like.LikeProgressViewModel
                        return (T) new LikeProgressViewModel(ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 22: // co.elvovik.home.live.event.LiveTorleNiaViewModel
                        return (T) new LiveTorleNiaViewModel(appComponent.liveHomeEventBus.get(), viewModelComponent.createRepositoryHelper(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 23: // co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel
                        return (T) new LiveMailBoxListViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get());

                    case 24: // co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel
                        return (T) new LiveMainEventHashtagListViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createSettingsHelper(), viewModelComponent.createProfileHelper(), appComponent.liveHomeEventBus.get());

                    case 25: // co.elvovik.live.report.LiveReportViewModel
                        return (T) new LiveReportViewModel(appComponent.authManager.get(), ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get());

                    case 26: // co.elvovik.live.LiveViewModel
                        return (T) new LiveViewModel(viewModelComponent.createLiveHelper());

                    case 27: // co.elvovik.ui.cast.storage.MyCastStorageViewModel
                        return (T) new MyCastStorageViewModel(viewModelComponent.createPlaybackHelper(), appComponent.authManager.get());

                    case 28: // co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel
                        return (T) new PostDetailsViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createDetailHelper());

                    case 29: // co.elvovik.home.profile.view.ProfileViewModel
                        return (T) new ProfileViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createShareHelper());

                    case 30: // co.elvovik.ui.rank.detail.RankDetailViewModel
                        return (T) new RankDetailViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createStoreCheckHelper(), viewModelComponent.createContentHelper(), appComponent.authManager.get());

                    case 31: // co.elvovik.ui.rank.RankViewModel
                        return (T) new RankViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createRankTypeFetcher());

                    case 32: // co.elvovik.view.profile.signaturecast.SignatureCastViewModel
                        return (T) new SignatureCastViewModel(appComponent.authManager.get(), viewModelComponent.createSignatureCastHelper(), viewModelComponent.lifecycleOwner, appComponent.settingsPrefs.get(), appComponent.uiEventBus.get(), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    case 33: // co.elvovik.ui.talk.TalkFeedViewModel
                        return (T) new TalkFeedViewModel(viewModelComponent.createMailboxHelper(), viewModelComponent.createReadHelper(), viewModelComponent.createSearchCastHelper(), appComponent.authManager.get());

                    case 34: // co.elvovik.talk.TalkViewModel
                        return (T) new TalkViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get(), viewModelComponent.createShareHelper());

                    case 35: // co.elvovik.ui.talk.TalkerViewModel
                        return (T) new TalkerViewModel(viewModelComponent.lifecycleOwner, viewModelComponent.createReadHelper(), viewModelComponent.createSearchCastHelper(), appComponent.authManager.get());

                    case 36: // co.elvovik.discovery.user.UserDiscoveryViewModel
                        // The argument order has to match UserDiscoveryViewModel's constructor
                        // exactly. Several of the parameters are bus or provider types that are
                        // easy to swap when the signature changes.
                        return (T) new UserDiscoveryViewModel(viewModelComponent.createSessionHelper(), viewModelComponent.createContentHelper(), viewModelComponent.createPollHelper(), appComponent.authManager.get(), ProvideAnalyticsProvider.newInstance(appComponent.appModule), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule), appComponent.eventBus.get(), appComponent.uiEventBus.get());

                    case 37: // co.elvovik.user.UserProfileViewModel
                        return (T) new UserProfileViewModel(ProvideAnalyticsProvider.newInstance(appComponent.appModule), appComponent.reportContentsUseCase.get());

                    case 38: // co.elvovik.live.youtube.videolist.YoutubeViewModel
                        return (T) new YoutubeViewModel(viewModelComponent.createYoutubeHelper(), ProvideRxBusProvider.newInstance(appComponent.appModule), ProvideDisposablesProvider.newInstance(appComponent.appModule));

                    // Reached only for an index outside 0 to 38. The AssertionError carries the
                    // bad index so a mismatch between a provider and the switch shows up at the
                    // first get(), not as a wrong view model later.
                    default:
                        throw new AssertionError(providerIndex);
                }
            }
        }
    }

    /**
     * Fills the injected members of activities that already exist. App-wide values come from
     * appComponent. Helpers come from this component's create methods.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase {
        private final ActivityComponentImpl activityComponent = this;
        private final SpoonAppComponent appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Sets each member on the given activity in turn and returns that same instance, so the
         * caller can chain the call. It creates no activity.
         */
        private LiveActivity injectLiveActivity(LiveActivity activity) {
            LiveActivityMembersInjector.injectAuthManager(activity, appComponent.authManager.get());
            LiveActivityMembersInjector.injectRxBus(activity, ProvideRxBusProvider.newInstance(appComponent.appModule));
            LiveActivityMembersInjector.injectDisposables(activity, ProvideDisposablesProvider.newInstance(appComponent.appModule));
            LiveActivityMembersInjector.injectAnalytics(activity, ProvideAnalyticsProvider.newInstance(appComponent.appModule));
            LiveActivityMembersInjector.injectChatManager(activity, appComponent.chatClient.get());
            return activity;
        }

        private LiveSettingsActivity injectLiveSettingsActivity(LiveSettingsActivity activity) {
            LiveSettingsActivityMembersInjector.injectChatManager(activity, appComponent.chatClient.get());
            return activity;
        }

        /**
         * MainActivity takes the widest set of members. Adding a new member needs both a
         * MainActivityMembersInjector call here and a matching provider or create method. An
         * appComponent provider that is left unset fails here with NullPointerException when the
         * activity is injected.
         */
        private MainActivity injectMainActivity(MainActivity activity) {
            MainActivityMembersInjector.injectScreenNavigator(activity, appComponent.screenNavigator.get());
            MainActivityMembersInjector.injectUiEventBus(activity, appComponent.uiEventBus.get());
            MainActivityMembersInjector.injectEventBus(activity, appComponent.eventBus.get());
            MainActivityMembersInjector.injectAuthManager(activity, appComponent.authManager.get());
            MainActivityMembersInjector.injectAppLogTracker(activity, appComponent.appLogTracker.get());
            MainActivityMembersInjector.injectHomeTabHelper(activity, createHomeTabHelper());
            MainActivityMembersInjector.injectPopupHelper(activity, createPopupHelper());
            MainActivityMembersInjector.injectUpdateChecker(activity, createUpdateChecker());
            MainActivityMembersInjector.injectSettingsPrefs(activity, appComponent.settingsPrefs.get());
            MainActivityMembersInjector.injectAnalytics(activity, ProvideAnalyticsProvider.newInstance(appComponent.appModule));
            MainActivityMembersInjector.injectDeepLinkRouter(activity, appComponent.deepLinkRouter.get());
            MainActivityMembersInjector.injectStoreRepository(activity, appComponent.storeRepository.get());
            MainActivityMembersInjector.injectUploadHelper(activity, createUploadHelper());
            MainActivityMembersInjector.injectDownloadHelper(activity, createDownloadHelper());
            MainActivityMembersInjector.injectAttendanceHelper(activity, createAttendanceHelper());
            // Unlike its neighbours, the sticker repository comes from a method on appComponent,
            // not from a provider field's get().
            MainActivityMembersInjector.injectStickerRepository(activity, appComponent.stickerRepository());
            MainActivityMembersInjector.injectRxBus(activity, ProvideRxBusProvider.newInstance(appComponent.appModule));
            MainActivityMembersInjector.injectDisposables(activity, ProvideDisposablesProvider.newInstance(appComponent.appModule));
            MainActivityMembersInjector.injectAppSettings(activity, appComponent.appSettings.get());
            MainActivityMembersInjector.injectAbTestManager(activity, appComponent.abTestManager.get());
            MainActivityMembersInjector.injectPushHelper(activity, createPushHelper());
            MainActivityMembersInjector.injectBannerHelper(activity, createBannerHelper());
            MainActivityMembersInjector.injectEventHelper(activity, createEventHelper());
            MainActivityMembersInjector.injectNoticeHelper(activity, createNoticeHelper());
            MainActivityMembersInjector.injectFollowingAlarmUsecase(activity, createFollowingAlarmUsecase());
            MainActivityMembersInjector.injectPaymentUseCase(activity, createPaymentUseCase());
            MainActivityMembersInjector.injectChatManager(activity, appComponent.chatClient.get());
            MainActivityMembersInjector.injectMessageUseCase(activity, createMessageUseCase());
            MainActivityMembersInjector.injectNotificationUseCase(activity, createNotificationUseCase());
            MainActivityMembersInjector.injectPlaybackHelper(activity, createPlaybackHelper());
            MainActivityMembersInjector.injectServerUrlManager(activity, appComponent.serverUrlManager.get());
            return activity;
        }

        /**
         * Push helper, Rx bus and disposables come from calls made during this injection, so this
         * activity gets its own results from those calls, separate from the ones MainActivity
         * received.
         */
        private MarketingAlarmActivity injectMarketingAlarmActivity(MarketingAlarmActivity activity) {
            MarketingAlarmMembersInjector.injectAuthManager(activity, appComponent.authManager.get());
            MarketingAlarmMembersInjector.injectSettingsPrefs(activity, appComponent.settingsPrefs.get());
            MarketingAlarmMembersInjector.injectAnalytics(activity, ProvideAnalyticsProvider.newInstance(appComponent.appModule));
            MarketingAlarmMembersInjector.injectPushHelper(activity, createPushHelper());
            MarketingAlarmMembersInjector.injectRxBus(activity, ProvideRxBusProvider.newInstance(appComponent.appModule));
            MarketingAlarmMembersInjector.injectDisposables(activity, ProvideDisposablesProvider.newInstance(appComponent.appModule));
            return activity;
        }
    }
}
