package co.elvovik;

import account.manager.AbTestManager;
import account.AuthManager;
import account.ServerUrlManager;
import android.content.ContentResolver;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import bus.CastBus;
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
import com.google.common.collect.u_2;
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
import ro.c_2;
import app.ellara.event.EllaRaEventBus;
import uievent.UiEventBus;
import app.util.AppLogTracker;

/**
 * Root component. It holds app-wide providers that the nested view-model and activity components
 * read through their appComponent reference. Each field is read with get(), so it must be assigned
 * before the first view model is built or activity is injected.
 */
public final class SpoonAppComponent extends ViewModelInjectorBase {
    private lp.a_2<DeepLinkRouter> deepLinkRouter;
    private lp.a_2<RewardStickerDao> rewardStickerDao;
    private lp.a_2<ConfigStore> configStore;
    private lp.a_2<HashtagRepositoryImpl> hashtagRepository;
    private lp.a_2<AppSettings> appSettings;
    private lp.a_2<AbTestManager> abTestManager;
    private lp.a_2<ItemRepositoryImpl> itemRepository;
    private lp.a_2<ProfileRepositoryImpl> profileRepository;
    private lp.a_2<ReportRepositoryImpl> reportRepository;
    private lp.a_2<RemoteDataSourceImpl> remoteDataSource;
    private lp.a_2<AdRequest> adRequest;
    private lp.a_2<RewardAdProviderImpl> rewardAdProviderImpl;
    private lp.a_2<RewardAdProvider> rewardAdProvider;
    private lp.a_2<AccountRepositoryImpl> accountRepository;
    private lp.a_2<ServerUrlManager> serverUrlManager;
    private lp.a_2<CastRepositoryImpl> castRepository;
    private lp.a_2<DmStatusRepositoryImpl> dmStatusRepository;
    private lp.a_2<SpoonServerService> spoonServerService;
    private lp.a_2<ContentResolver> contentResolver;
    private lp.a_2<LiveRepositoryImpl> liveRepository;
    private lp.a_2<UserRepository> userRepository;
    private lp.a_2<ServiceAgreementRepositoryImpl> serviceAgreementRepository;
    private lp.a_2<SearchRepositoryImpl> searchRepository;
    private lp.a_2<CastBus> castBus;
    private lp.a_2<LiveHomeEventBus> liveHomeEventBus;
    private lp.a_2<BookmarkRepositoryImpl> bookmarkRepository;
    private lp.a_2<EllaRaEventBus> ellaRaEventBus;
    private lp.a_2<LiveCallEventBus> liveCallEventBus;
    private lp.a_2<YouTube> youTube;
    private lp.a_2<SpoonDatabase> spoonDatabase;
    private lp.a_2<YoutubeApiService> youtubeApiService;
    private lp.a_2<UserDao> userDao;
    private lp.a_2<YoutubeRepositoryImpl> youtubeRepository;
    private lp.a_2<SessionStore> sessionStore;
    private lp.a_2<StickerResourceRemoteSource> stickerResourceRemoteSource;
    private lp.a_2<StickerStore> stickerStore;
    private lp.a_2<RankRepositoryImpl> rankRepository;
    private lp.a_2<TalkRepository> talkRepository;
    private lp.a_2<AppLogTracker> appLogTracker;
    private lp.a_2<Object> fileUploadRepository;
    private lp.a_2<BlockRepositoryImpl> blockRepository;
    private lp.a_2<NoticeRepository> noticeRepository;
    private lp.a_2<StoreRepository> storeRepository;
    private lp.a_2<Object> localRewardStickerRepository;
    private lp.a_2<Object> stickerApi;
    private lp.a_2<ScreenNavigator> screenNavigator;
    private lp.a_2<UiEventBus> uiEventBus;
    private lp.a_2<EventBus> eventBus;
    private lp.a_2<AuthManager> authManager;
    private lp.a_2<SettingsPrefs> settingsPrefs;
    private lp.a_2<StickerResRepositoryImpl> stickerResRepository;
    private lp.a_2<ChatManager> chatClient;
    private lp.a_2<UploadRepositoryImpl> uploadRepository;
    private final SpoonAppComponent self = this;
    private final xo.a_2 applicationModule;
    private final AppModule appModule;

    /**
     * Component for view model creation. It owns one provider per view model and the
     * SavedStateHandle they share. getViewModelProviders exposes those providers keyed by class
     * name.
     */
    private static final class ViewModelCImpl extends ViewModelComponentBase {
        private lp.a_2<LiveTorleNiaViewModel> liveTorleNiaViewModelProvider;
        private lp.a_2<LiveMailBoxListViewModel> liveMailBoxListViewModelProvider;
        private lp.a_2<LiveMainEventHashtagListViewModel> liveMainEventHashtagListViewModelProvider;
        private lp.a_2<LiveReportViewModel> liveReportViewModelProvider;
        private lp.a_2<LiveViewModel> liveViewModelProvider;
        private lp.a_2<MyCastStorageViewModel> myCastStorageViewModelProvider;
        private lp.a_2<PostDetailsViewModel> postDetailsViewModelProvider;
        private lp.a_2<ProfileViewModel> profileViewModelProvider;
        private lp.a_2<RankDetailViewModel> rankDetailViewModelProvider;
        private lp.a_2<RankViewModel> rankViewModelProvider;
        private lp.a_2<SignatureCastViewModel> signatureCastViewModelProvider;
        private lp.a_2<TalkFeedViewModel> talkFeedViewModelProvider;
        private lp.a_2<TalkViewModel> talkViewModelProvider;
        private lp.a_2<TalkerViewModel> talkerViewModelProvider;
        private lp.a_2<UserDiscoveryViewModel> userDiscoveryViewModelProvider;
        private lp.a_2<UserProfileViewModel> userProfileViewModelProvider;
        private lp.a_2<YoutubeViewModel> youtubeViewModelProvider;
        private lp.a_2<AccountSettingViewModel> accountSettingViewModelProvider;
        private lp.a_2<ActionGuideViewModel> actionGuideViewModelProvider;
        private lp.a_2<AddCastViewModel> addCastViewModelProvider;
        private lp.a_2<AddEditDjPostViewModel> addEditDjPostViewModelProvider;
        private lp.a_2<AddLiveViewModel> addLiveViewModelProvider;
        private lp.a_2<AddTalkViewModel> addTalkViewModelProvider;
        private lp.a_2<CastFollowingViewModel> castFollowingViewModelProvider;
        private lp.a_2<CastLikeUserViewModel> castLikeUserViewModelProvider;
        private lp.a_2<CastListViewModel> castListViewModelProvider;
        private lp.a_2<CastPlaylistViewModel> castPlaylistViewModelProvider;
        private lp.a_2<CastReplyViewModel> castReplyViewModelProvider;
        private lp.a_2<CastSignatureViewModel> castSignatureViewModelProvider;
        private lp.a_2<DaldaRelViewModel> daldaRelViewModelProvider;
        private lp.a_2<CastStorageListViewModel> castStorageListViewModelProvider;
        private lp.a_2<CastStorageViewModel> castStorageViewModelProvider;
        private lp.a_2<CastViewModel> castViewModelProvider;
        private lp.a_2<EditCastStorageViewModel> editCastStorageViewModelProvider;
        private lp.a_2<FansViewModel> fansViewModelProvider;
        private lp.a_2<HashtagInfoListViewModel> hashtagInfoListViewModelProvider;
        private lp.a_2<ItemContainerViewModel> itemContainerViewModelProvider;
        private lp.a_2<LaboratoryViewModel> laboratoryViewModelProvider;
        private lp.a_2<LikeProgressViewModel> likeProgressViewModelProvider;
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
        public Map<String, lp.a_2<ViewModel>> getViewModelProviders() {
            // The 39 passed here equals the number of entries below and the number of cases in
            // SwitchingProvider.get(). Keep all three in step. Each key is the fully qualified
            // name of the class its provider builds, so moving or renaming a view model means
            // changing its key string too.
            return u_2.<String, lp.a_2<ViewModel>>c(39)
                    .c("co.elvovik.settings.account.AccountSettingViewModel", accountSettingViewModelProvider)
                    .c("co.elvovik.live.guide.ActionGuideViewModel", actionGuideViewModelProvider).c("co.elvovik.cast.addedit.AddCastViewModel", addCastViewModelProvider)
                    .c("co.elvovik.profile.board.dj.posts.addedit.AddEditDjPostViewModel", addEditDjPostViewModelProvider)
                    .c("co.elvovik.live.addedit.AddLiveViewModel", addLiveViewModelProvider).c("co.elvovik.talk.addedit.AddTalkViewModel", addTalkViewModelProvider)
                    .c("co.elvovik.ui.cast.CastFollowingViewModel", castFollowingViewModelProvider)
                    .c("co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel", castLikeUserViewModelProvider)
                    .c("co.elvovik.ui.cast.CastListViewModel", castListViewModelProvider)
                    .c("co.elvovik.cast.bottomsheet.CastPlaylistViewModel", castPlaylistViewModelProvider)
                    .c("co.elvovik.cast.reply.CastReplyViewModel", castReplyViewModelProvider)
                    .c("co.elvovik.cast.signature.CastSignatureViewModel", castSignatureViewModelProvider)
                    .c("co.elvovik.ui.cast.storage.detail.DaldaRelViewModel", daldaRelViewModelProvider)
                    .c("co.elvovik.ui.cast.storage.list.CastStorageListViewModel", castStorageListViewModelProvider)
                    .c("co.elvovik.ui.cast.storage.CastStorageViewModel", castStorageViewModelProvider).c("co.elvovik.cast.CastViewModel", castViewModelProvider)
                    .c("co.elvovik.ui.cast.storage.edit.EditCastStorageViewModel", editCastStorageViewModelProvider)
                    .c("co.elvovik.live.view.bottomsheet.fans.FansViewModel", fansViewModelProvider)
                    .c("co.elvovik.hashtag.presenter.HashtagInfoListViewModel", hashtagInfoListViewModelProvider)
                    .c("co.elvovik.store.ui.item.ItemContainerViewModel", itemContainerViewModelProvider)
                    .c("co.elvovik.settings.laboratory.LaboratoryViewModel", laboratoryViewModelProvider)
                    .c("co.elvovik.live.like.LikeProgressViewModel", likeProgressViewModelProvider)
                    .c("co.elvovik.home.live.event.LiveTorleNiaViewModel", liveTorleNiaViewModelProvider)
                    .c("co.elvovik.live.mailbox.creator.LiveMailBoxListViewModel", liveMailBoxListViewModelProvider)
                    .c("co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel", liveMainEventHashtagListViewModelProvider)
                    .c("co.elvovik.live.report.LiveReportViewModel", liveReportViewModelProvider).c("co.elvovik.live.LiveViewModel", liveViewModelProvider)
                    .c("co.elvovik.ui.cast.storage.MyCastStorageViewModel", myCastStorageViewModelProvider)
                    .c("co.elvovik.profile.board.dj.posts.details.PostDetailsViewModel", postDetailsViewModelProvider)
                    .c("co.elvovik.home.profile.view.ProfileViewModel", profileViewModelProvider)
                    .c("co.elvovik.ui.rank.detail.RankDetailViewModel", rankDetailViewModelProvider).c("co.elvovik.ui.rank.RankViewModel", rankViewModelProvider)
                    .c("co.elvovik.view.profile.signaturecast.SignatureCastViewModel", signatureCastViewModelProvider)
                    .c("co.elvovik.ui.talk.TalkFeedViewModel", talkFeedViewModelProvider).c("co.elvovik.talk.TalkViewModel", talkViewModelProvider)
                    .c("co.elvovik.ui.talk.TalkerViewModel", talkerViewModelProvider).c("co.elvovik.discovery.user.UserDiscoveryViewModel", userDiscoveryViewModelProvider)
                    .c("co.elvovik.user.UserProfileViewModel", userProfileViewModelProvider)
                    .c("co.elvovik.live.youtube.videolist.YoutubeViewModel", youtubeViewModelProvider).a();
        }

        /**
         * Only this component's own code can create it. Every view model it serves shares the one
         * SavedStateHandle passed in here.
         */
        private ViewModelCImpl(SpoonAppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                SavedStateHandle savedStateHandle, c_2 viewModelLifecycle) {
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
        private static final class SwitchingProvider<T> implements lp.a_2<T> {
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
