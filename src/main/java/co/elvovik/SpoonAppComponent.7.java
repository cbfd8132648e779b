/*
 * Wires dependencies into already created fragments and dialogs for a Dagger Hilt graph. The outer
 * component keeps the application context module, the AppModule instance and a set of providers.
 * The nested fragment-level class draws from three sources: shared objects from those providers,
 * helpers such as navigator, dialogHelper and castPlayer from its activity-level object, and use
 * cases and managers it constructs itself on every call. Each inject method passes each dependency
 * to the fragment's static members-injector methods in turn and returns the instance it was given.
 * AppModule factory methods are called again at every injection rather than being cached here.
 */
package co.elvovik;

import account.GetAccountUseCase;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import app.di.AppModule;
import appmodule.AppModule_DisposableFactory;
import appmodule.AppModule_FileManagerFactory;
import appmodule.AppModule_ResourceProviderFactory;
import appmodule.AppModule_RxSchedulersFactory;
import appmodule.AppModule_TimeProviderFactory;
import auth.SignInFragment;
import auth.SignInFragment_MembersInjector;
import billing.BillingManager;
import castlist.GetCastsUseCase;
import co.elvovik.cast.CastFragment;
import co.elvovik.cast.CastFragment_MembersInjector;
import co.elvovik.cast.addedit.CastAddEditFragment;
import co.elvovik.cast.addedit.CastAddEditFragment_MembersInjector;
import co.elvovik.cast.model.CastForm;
import co.elvovik.chat.ChatManager;
import co.elvovik.data.sources.remote.StickerResourceRemoteSource;
import co.elvovik.db.SpoonDatabase;
import co.elvovik.home.main.view.MainFeedFragment;
import co.elvovik.home.main.view.MainFeedFragment_MembersInjector;
import co.elvovik.home.profile.view.ProfileFragment;
import co.elvovik.home.profile.view.ProfileFragment_MembersInjector;
import co.elvovik.live.LiveListFragment;
import co.elvovik.live.LiveListFragment_MembersInjector;
import co.elvovik.live.addedit.LiveAddEditFragment;
import co.elvovik.live.addedit.LiveAddEditFragment_MembersInjector;
import co.elvovik.live.quickmessage.QuickMessageFragment;
import co.elvovik.live.quickmessage.QuickMessageFragment_MembersInjector;
import co.elvovik.login.new_mobile.MobileLoginFragment;
import co.elvovik.login.new_mobile.MobileLoginFragment_MembersInjector;
import co.elvovik.settings.SettingsPreferences;
import co.elvovik.settings.SettingsStore;
import co.elvovik.signup.profile.SignUpProfileFragment;
import co.elvovik.signup.profile.SignUpProfileFragment_MembersInjector;
import co.elvovik.subscribe.view.SubscribeFragment;
import co.elvovik.subscribe.view.SubscribeFragment_MembersInjector;
import co.elvovik.subscribe.view.SubscribeListFragment;
import co.elvovik.subscribe.view.SubscribeListFragment_MembersInjector;
import co.elvovik.ui.cast.CastBottomSheet;
import co.elvovik.ui.cast.CastBottomSheet_MembersInjector;
import co.elvovik.user.ProfileLikeListFragment;
import co.elvovik.user.ProfileLikeListFragment_MembersInjector;
import app.toast.ToastManager;
import app.repository.StickerResRepositoryImpl;
import dialog.ProfileImageDialog;
import dialog.ProfileImageDialog_MembersInjector;
import event.EventBus;
import follow.GetFollowersUseCase;
import gift.GiftListFragment;
import gift.GiftListFragment_MembersInjector;
import guide.GuideFragment;
import guide.GuideFragment_MembersInjector;
import image.ImageLoader;
import livestart.CheckLiveUseCase;
import livestart.StartLiveUseCase;
import account.manager.AuthManager;
import manager.ConfigManager;
import manager.FollowManager;
import manager.LiveSessionManager;
import manager.ProfileManager;
import manager.UserListManager;
import media.MediaController;
import menu.MenuFragment;
import menu.MenuFragment_MembersInjector;
import notice.NoticeFragment;
import notice.NoticeFragment_MembersInjector;
import onair.OnAirFragment;
import onair.OnAirFragment_MembersInjector;
import player.PlayerFragment;
import player.PlayerFragment_MembersInjector;
import playlist.GetPlaylistUseCase;
import playlistview.PlaylistFragment;
import playlistview.PlaylistFragment_MembersInjector;
import profileinfo.GetProfileUseCase;
import ranking.RankingFragment;
import ranking.RankingFragment_MembersInjector;
import report.FetchCastUseCase;
import report.ReportUseCase;
import reporting.ReportFragment;
import reporting.ReportFragment_MembersInjector;
import repo.AccountRepo;
import repo.BlockRepo;
import repo.CastRepo;
import repo.FollowRepo;
import repo.LiveRepo;
import repo.PlaylistRepo;
import repo.ReportRepo;
import repo.SpoonServerRepo;
import repo.StickerRepo;
import repo.UploadRepo;
import repo.UserRepo;
import search.SearchFragment;
import search.SearchFragment_MembersInjector;
import sticker.GetStickerUseCase;
import sticker.GetStickersUseCase;
import stickerdata.StickerApi;
import spoon.data.remote.StickerResourceApi;
import app.data.StickerLocalStore;
import search2.TalkFragment;
import talk.TalkFragment_MembersInjector;
import usercheck.CheckUserUseCase;
import userlist.BlockListFragment;
import userlist.BlockListFragment_MembersInjector;
import userlist.FanRankFragment;
import userlist.FanRankFragment_MembersInjector;
import userlist.FollowerListFragment;
import userlist.FollowerListFragment_MembersInjector;
import userlist.FollowingListFragment;
import userlist.FollowingListFragment_MembersInjector;
import userlist.LikerListFragment;
import userlist.LikerListFragment_MembersInjector;
import userlist.ListenerListFragment;
import userlist.ListenerListFragment_MembersInjector;
import userlist.RecommendListFragment;
import userlist.RecommendListFragment_MembersInjector;
import userlist.SubscriberListFragment;
import userlist.SubscriberListFragment_MembersInjector;
import userlist.UserListFragment;
import userlist.UserListFragment_MembersInjector;
import wallet.WalletFragment;
import wallet.WalletFragment_MembersInjector;

/**
 * Holds the application-wide state that each fragment-level object reaches through its
 * spoonAppComponent reference: the two modules passed to the constructor and the providers
 * declared below. The provider fields are neither final nor assigned in the constructor. They must
 * therefore be set before any inject method calls get() on them; otherwise injection stops with a
 * NullPointerException.
 */
public final class SpoonAppComponent extends ApplicationInjectorBase {
    private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
    private javax.inject.Provider<SpoonDatabase> spoonDatabaseProvider;
    /**
     * These sticker-related providers are typed by the layer each one yields (local store, API,
     * remote source, resource API, repository implementation, repository); the fragment-level code
     * reads only the StickerRepo one.
     */
    private javax.inject.Provider<StickerLocalStore> localStoreProvider;
    private javax.inject.Provider<StickerApi> localStorage;
    private javax.inject.Provider<StickerResourceRemoteSource> remoteDataSourceProvider;
    private javax.inject.Provider<StickerResourceApi> cacheStore;
    private javax.inject.Provider<StickerResRepositoryImpl> liveRepoProvider2;
    /**
     * Supplies the StickerRepo that both getStickersUseCase and getStickerUseCase pass to their
     * constructors. Replacing what this provider yields therefore changes the repository seen by
     * both sticker use cases at once.
     */
    private javax.inject.Provider<StickerRepo> exoPlayerFactory;
    private final SpoonAppComponent spoonAppComponent = this;
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
    /**
     * Read by the fragment-level class as spoonAppComponent.appModule for every RxSchedulers,
     * Disposable, ResourceProvider, FileManager and TimeProvider value. It must be usable before
     * the first injection.
     */
    private final AppModule appModule;

    /**
     * Stores both modules without any null check. Whatever is passed here is exactly what every
     * later AppModule factory call receives during fragment injection.
     */
    SpoonAppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam, AppModule appModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
        this.appModule = appModuleParam;
    }

    // Injects the dependencies of the fragments created in one activity.
    private static final class FragmentCImpl extends FragmentC {
        private final FragmentCImpl fragmentCImpl = this;
        /**
         * The references to the enclosing graph levels. spoonAppComponent gives providers and
         * component-level builder methods, and activityCImpl gives helpers tied to the host
         * activity. Inject methods dereference both without checks.
         */
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        /**
         * The constructor is private, so instances are created only by code inside
         * SpoonAppComponent. spoonAppComponent and activityCImpl must be non-null, because almost
         * every inject method dereferences one of them.
         */
        private FragmentCImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Combines a FollowManager built on the spot by followManager() with auth, media
         * controller and billing objects from component providers. The followManager() call
         * happens once here, so each injected PlayerFragment gets its own FollowManager wrapping
         * the follow repo and the activity's user state provider.
         */
        private PlayerFragment injectPlayerFragment(PlayerFragment fragment) {
            PlayerFragment_MembersInjector.injectFollowManager(fragment, followManager());
            // The cast narrows the provider's value to the type the injector expects. If a
            // provider yielded another type, injection would fail here with a ClassCastException.
            PlayerFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            PlayerFragment_MembersInjector.injectMediaController(fragment, (MediaController) spoonAppComponent.mediaControllerProvider.get());
            PlayerFragment_MembersInjector.injectBillingManager(fragment, (BillingManager) spoonAppComponent.billingManagerProvider.get());
            // provideRxSchedulers is called on each injection, so the fragment receives whatever
            // that call returns at this moment rather than a value stored on this object.
            PlayerFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            PlayerFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Builds a new GetAccountUseCase on every call around the UserRepo from the component
         * provider. No instance is cached here, so two calls produce two use cases.
         */
        private GetAccountUseCase getAccountUseCase() {
            return new GetAccountUseCase((UserRepo) spoonAppComponent.userRepoProvider.get());
        }

        /**
         * The navigator comes from activityCImpl, so the fragment navigates through the helper of
         * the activity that owns this fragment-level object. The two report use cases are built by
         * this class's own methods at injection time.
         */
        private WalletFragment injectWalletFragment(WalletFragment fragment) {
            WalletFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            WalletFragment_MembersInjector.injectReportReasonUseCase(fragment, reportReasonUseCase());
            WalletFragment_MembersInjector.injectReportSubmitUseCase(fragment, reportSubmitUseCase());
            WalletFragment_MembersInjector.injectNavigator(fragment, activityCImpl.navigator());
            WalletFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            WalletFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Combines auth, settings preferences, a resource provider from a fresh AppModule call and
         * the config manager with the value liveConfigUseCase() returns at construction time. The
         * result is rebuilt on every call.
         */
        private CheckLiveUseCase checkLiveUseCase() {
            return new CheckLiveUseCase((AuthManager) spoonAppComponent.authManagerProvider.get(), (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get(), AppModule_ResourceProviderFactory.provideResourceProvider(spoonAppComponent.appModule),
                    (ConfigManager) spoonAppComponent.configManagerProvider.get(), liveConfigUseCase());
        }

        /**
         * Uses only component providers and AppModule results. Unlike WalletFragment or
         * ProfileFragment, nothing is asked of activityCImpl.
         */
        private MobileLoginFragment injectMobileLoginFragment(MobileLoginFragment fragment) {
            MobileLoginFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            MobileLoginFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            MobileLoginFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            MobileLoginFragment_MembersInjector.injectToastManager(fragment, (ToastManager) spoonAppComponent.toastManagerProvider.get());
            return fragment;
        }

        /**
         * Returns a new GetProfileUseCase over the UserRepo provider on every call. It is the same
         * source that getAccountUseCase and checkUserUseCase use.
         */
        private GetProfileUseCase getProfileUseCase() {
            return new GetProfileUseCase((UserRepo) spoonAppComponent.userRepoProvider.get());
        }

        /**
         * Receives the server repo, schedulers and disposable. Several other fragments below (gift
         * list, ranking, subscribe) follow this pattern, differing only in the extra objects they
         * add.
         */
        private SubscribeListFragment injectSubscribeListFragment(SubscribeListFragment fragment) {
            SubscribeListFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            SubscribeListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            SubscribeListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Builds a new GetPlaylistUseCase over the PlaylistRepo provider. injectPlaylistFragment
         * calls it once per injection, so each playlist fragment holds its own use case.
         */
        private GetPlaylistUseCase getPlaylistUseCase() {
            return new GetPlaylistUseCase((PlaylistRepo) spoonAppComponent.playlistRepoProvider.get());
        }

        /**
         * The use case is created by getPlaylistUseCase() between the auth and scheduler steps.
         * Each fragment passed in therefore gets a separate GetPlaylistUseCase instance.
         */
        private PlaylistFragment injectPlaylistFragment(PlaylistFragment fragment) {
            PlaylistFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            PlaylistFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            PlaylistFragment_MembersInjector.injectGetPlaylistUseCase(fragment, getPlaylistUseCase());
            PlaylistFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            PlaylistFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Pairs the ReportRepo from the component with the activity's dialogHelper. A
         * ReportUseCase built here is therefore bound to the activity of this fragment-level
         * object, and ReportFragment receives a new one per injection.
         */
        private ReportUseCase reportUseCase() {
            return new ReportUseCase((ReportRepo) spoonAppComponent.reportRepoProvider.get(), activityCImpl.dialogHelper());
        }

        /**
         * Gets the same server repo, schedulers and disposable trio as SubscribeListFragment, with
         * no activity-level helper.
         */
        private GiftListFragment injectGiftListFragment(GiftListFragment fragment) {
            GiftListFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            GiftListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            GiftListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Builds a new CheckUserUseCase from the auth manager and the UserRepo provider on every
         * call.
         */
        private CheckUserUseCase checkUserUseCase() {
            return new CheckUserUseCase((AuthManager) spoonAppComponent.authManagerProvider.get(), (UserRepo) spoonAppComponent.userRepoProvider.get());
        }

        /**
         * Another fragment fed only the server repo, schedulers and disposable. Changing what the
         * providers yield affects it the same way as the other trio-based lists.
         */
        private RankingFragment injectRankingFragment(RankingFragment fragment) {
            RankingFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            RankingFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            RankingFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Constructs a GetStickersUseCase over the StickerRepo from exoPlayerFactory.
         * getStickerUseCase reads the same provider, so both use cases see the same repository
         * source.
         */
        private GetStickersUseCase getStickersUseCase() {
            return new GetStickersUseCase((StickerRepo) spoonAppComponent.exoPlayerFactory.get());
        }

        /**
         * The most heavily wired fragment in this class. Component providers give image loader,
         * auth, server repo, profile manager, settings store and preferences. activityCImpl gives
         * navigator, share helper, block use case, permission checker, cast player and follow use
         * case. This class builds the badge, casts and status use cases per injection, so moving a
         * dependency between these sources changes whether it is per-activity or per-fragment.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
            ProfileFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            ProfileFragment_MembersInjector.injectResourceProvider(fragment, AppModule_ResourceProviderFactory.provideResourceProvider(spoonAppComponent.appModule));
            ProfileFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            ProfileFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            ProfileFragment_MembersInjector.injectNavigator(fragment, activityCImpl.navigator());
            ProfileFragment_MembersInjector.injectProfileShareHelper(fragment, activityCImpl.profileShareHelper());
            ProfileFragment_MembersInjector.injectBlockUseCase(fragment, activityCImpl.blockUseCase());
            ProfileFragment_MembersInjector.injectProfileBadgeUseCase(fragment, profileBadgeUseCase());
            ProfileFragment_MembersInjector.injectPermissionChecker(fragment, activityCImpl.permissionChecker());
            // getCastsUseCase() runs at this step, so each ProfileFragment receives a freshly
            // built GetCastsUseCase over the CastRepo provider.
            ProfileFragment_MembersInjector.injectGetCastsUseCase(fragment, getCastsUseCase());
            ProfileFragment_MembersInjector.injectProfileManager(fragment, (ProfileManager) spoonAppComponent.profileManagerProvider.get());
            ProfileFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            ProfileFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            ProfileFragment_MembersInjector.injectSettingsStore(fragment, (SettingsStore) spoonAppComponent.settingsStoreProvider.get());
            ProfileFragment_MembersInjector.injectSettingsPreferences(fragment, (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
            ProfileFragment_MembersInjector.injectCastPlayer(fragment, activityCImpl.castPlayer());
            ProfileFragment_MembersInjector.injectFollowUseCase(fragment, activityCImpl.followUseCase());
            ProfileFragment_MembersInjector.injectProfileStatusUseCase(fragment, profileStatusUseCase());
            return fragment;
        }

        /**
         * Returns a new GetFollowersUseCase wrapping the FollowRepo from the component provider.
         * followManager and userListManager read the same provider.
         */
        private GetFollowersUseCase getFollowersUseCase() {
            return new GetFollowersUseCase((FollowRepo) spoonAppComponent.followRepoProvider.get());
        }

        /**
         * Receives auth, the server repo, schedulers and disposable, all from the component or
         * AppModule. No per-fragment object is built.
         */
        private ProfileLikeListFragment injectProfileLikeListFragment(ProfileLikeListFragment fragment) {
            ProfileLikeListFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            ProfileLikeListFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            ProfileLikeListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            ProfileLikeListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Builds a FetchCastUseCase over the same CastRepo provider that getCastsUseCase and
         * startLiveUseCase use, creating a new instance per call.
         */
        private FetchCastUseCase fetchCastUseCase() {
            return new FetchCastUseCase((CastRepo) spoonAppComponent.castRepoProvider.get());
        }

        /**
         * The quick-message repository comes from this class's quickMessageRepository() and is
         * obtained fresh at each injection, after auth, schedulers and disposable have been set.
         */
        private QuickMessageFragment injectQuickMessageFragment(QuickMessageFragment fragment) {
            QuickMessageFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            QuickMessageFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            QuickMessageFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            QuickMessageFragment_MembersInjector.injectQuickMessageRepository(fragment, quickMessageRepository());
            return fragment;
        }

        /**
         * Builds a new GetCastsUseCase per call. injectProfileFragment is its caller in this
         * class.
         */
        private GetCastsUseCase getCastsUseCase() {
            return new GetCastsUseCase((CastRepo) spoonAppComponent.castRepoProvider.get());
        }

        /**
         * userListManager() constructs a new manager at each call. Each injected
         * FollowerListFragment therefore works with its own UserListManager, not one shared with
         * other list screens.
         */
        private FollowerListFragment injectFollowerListFragment(FollowerListFragment fragment) {
            FollowerListFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            FollowerListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            FollowerListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Returns a new GetStickerUseCase over the StickerRepo from exoPlayerFactory.
         * injectCastFragment calls it once per injected CastFragment.
         */
        private GetStickerUseCase getStickerUseCase() {
            return new GetStickerUseCase((StickerRepo) spoonAppComponent.exoPlayerFactory.get());
        }

        /**
         * Matches the follower list wiring plus the activity's userActionHandler. Follow and
         * unfollow actions taken from this list go through an activity-level helper rather than a
         * per-fragment one.
         */
        private FollowingListFragment injectFollowingListFragment(FollowingListFragment fragment) {
            FollowingListFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            FollowingListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            FollowingListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            FollowingListFragment_MembersInjector.injectUserActionHandler(fragment, activityCImpl.userActionHandler());
            return fragment;
        }

        /**
         * Builds a new LiveSessionManager per call from the live and account repos, auth, the
         * activity's user state provider, config and settings preferences. Because the user state
         * provider comes from activityCImpl, each manager reflects the activity that created this
         * fragment-level object.
         */
        private LiveSessionManager liveSessionManager() {
            return new LiveSessionManager((LiveRepo) spoonAppComponent.liveRepoProvider.get(), (AccountRepo) spoonAppComponent.accountRepoProvider.get(), (AuthManager) spoonAppComponent.authManagerProvider.get(), activityCImpl.userStateProvider(), (ConfigManager) spoonAppComponent.configManagerProvider.get(),
                    (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
        }

        /**
         * Gets the image loader plus a per-injection UserListManager, so rankings loaded here do
         * not reuse a manager from any other list fragment.
         */
        private FanRankFragment injectFanRankFragment(FanRankFragment fragment) {
            FanRankFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            FanRankFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            FanRankFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            FanRankFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Builds a StartLiveUseCase from ten arguments, including separate calls to
         * liveConfigUseCase() and liveRoomUseCase(). checkLiveUseCase makes its own
         * liveConfigUseCase() call, so a CheckLiveUseCase and a StartLiveUseCase receive the
         * results of two distinct calls.
         */
        private StartLiveUseCase startLiveUseCase() {
            return new StartLiveUseCase((UserRepo) spoonAppComponent.userRepoProvider.get(), (CastRepo) spoonAppComponent.castRepoProvider.get(), (AccountRepo) spoonAppComponent.accountRepoProvider.get(), (AuthManager) spoonAppComponent.authManagerProvider.get(),
                    AppModule_ResourceProviderFactory.provideResourceProvider(spoonAppComponent.appModule), activityCImpl.userStateProvider(), (ConfigManager) spoonAppComponent.configManagerProvider.get(), liveConfigUseCase(), liveRoomUseCase(), (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
        }

        /**
         * Same wiring as the follower list: a fresh UserListManager, schedulers and disposable.
         */
        private BlockListFragment injectBlockListFragment(BlockListFragment fragment) {
            BlockListFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            BlockListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            BlockListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Constructs a UserListManager from five dependencies: user, live, follow and block repos
         * plus auth. It creates a new manager on every call. Injecting a FollowerListFragment and
         * then a FollowingListFragment yields two separate managers that share only what the
         * providers return.
         */
        private UserListManager userListManager() {
            return new UserListManager((UserRepo) spoonAppComponent.userRepoProvider.get(), (LiveRepo) spoonAppComponent.liveRepoProvider.get(), (FollowRepo) spoonAppComponent.followRepoProvider.get(), (BlockRepo) spoonAppComponent.blockRepoProvider.get(),
                    (AuthManager) spoonAppComponent.authManagerProvider.get());
        }

        /**
         * Receives only a Disposable. It gets no schedulers or UserListManager, unlike the other
         * user-list fragments here.
         */
        private UserListFragment injectUserListFragment(UserListFragment fragment) {
            UserListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Builds a FollowManager from the follow repo provider and the activity's user state
         * provider. It is created anew each time injectPlayerFragment runs.
         */
        private FollowManager followManager() {
            return new FollowManager((FollowRepo) spoonAppComponent.followRepoProvider.get(), activityCImpl.userStateProvider());
        }

        /**
         * Like FollowingListFragment, it adds the activity's userActionHandler to the
         * per-injection UserListManager, schedulers and disposable.
         */
        private SubscriberListFragment injectSubscriberListFragment(SubscriberListFragment fragment) {
            SubscriberListFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            SubscriberListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            SubscriberListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            SubscriberListFragment_MembersInjector.injectUserActionHandler(fragment, activityCImpl.userActionHandler());
            return fragment;
        }

        /**
         * Each injection creates a new CastForm, so every add/edit screen starts from its own form
         * object instead of state left by an earlier screen. The file manager and resource
         * provider come from fresh AppModule calls, and the upload repo and content resolver come
         * from component providers.
         */
        private CastAddEditFragment injectCastAddEditFragment(CastAddEditFragment fragment) {
            CastAddEditFragment_MembersInjector.injectToastManager(fragment, (ToastManager) spoonAppComponent.toastManagerProvider.get());
            CastAddEditFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            // The form is constructed inline rather than taken from a provider, which ties its
            // lifetime to this one fragment instance.
            CastAddEditFragment_MembersInjector.injectCastForm(fragment, new CastForm());
            CastAddEditFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            CastAddEditFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            CastAddEditFragment_MembersInjector.injectFileManager(fragment, AppModule_FileManagerFactory.provideFileManager(spoonAppComponent.appModule));
            CastAddEditFragment_MembersInjector.injectUploadRepo(fragment, (UploadRepo) spoonAppComponent.uploadRepoProvider.get());
            CastAddEditFragment_MembersInjector.injectContentResolver(fragment, (ContentResolver) spoonAppComponent.contentResolverProvider.get());
            CastAddEditFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            CastAddEditFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            CastAddEditFragment_MembersInjector.injectResourceProvider(fragment, AppModule_ResourceProviderFactory.provideResourceProvider(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Wired like BlockListFragment: a fresh UserListManager plus schedulers and disposable.
         */
        private ListenerListFragment injectListenerListFragment(ListenerListFragment fragment) {
            ListenerListFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            ListenerListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            ListenerListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Mixes four sources. Component providers give settings, auth, chat, image loader, toasts
         * and the server repo. activityCImpl gives the category loader and title validator. This
         * class builds the live setting use case, and a component method supplies the agreement
         * manager. The fragment gets a new liveSettingUseCase() result at each injection.
         */
        private LiveAddEditFragment injectLiveAddEditFragment(LiveAddEditFragment fragment) {
            LiveAddEditFragment_MembersInjector.injectSettingsStore(fragment, (SettingsStore) spoonAppComponent.settingsStoreProvider.get());
            LiveAddEditFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            LiveAddEditFragment_MembersInjector.injectChatManager(fragment, (ChatManager) spoonAppComponent.chatManagerProvider.get());
            LiveAddEditFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            LiveAddEditFragment_MembersInjector.injectToastManager(fragment, (ToastManager) spoonAppComponent.toastManagerProvider.get());
            LiveAddEditFragment_MembersInjector.injectSettingsPreferences(fragment, (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
            LiveAddEditFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            LiveAddEditFragment_MembersInjector.injectLiveCategoryLoader(fragment, activityCImpl.liveCategoryLoader());
            LiveAddEditFragment_MembersInjector.injectLiveTitleValidator(fragment, activityCImpl.liveTitleValidator());
            LiveAddEditFragment_MembersInjector.injectLiveSettingUseCase(fragment, liveSettingUseCase());
            LiveAddEditFragment_MembersInjector.injectFileManager(fragment, AppModule_FileManagerFactory.provideFileManager(spoonAppComponent.appModule));
            // liveAgreementManager() is a component method rather than a provider. Whether
            // repeated calls return the same object depends on that method.
            LiveAddEditFragment_MembersInjector.injectLiveAgreementManager(fragment, spoonAppComponent.liveAgreementManager());
            LiveAddEditFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            LiveAddEditFragment_MembersInjector.injectResourceProvider(fragment, AppModule_ResourceProviderFactory.provideResourceProvider(spoonAppComponent.appModule));
            LiveAddEditFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Receives a per-injection UserListManager together with the image loader, schedulers and
         * disposable.
         */
        private LikerListFragment injectLikerListFragment(LikerListFragment fragment) {
            LikerListFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            LikerListFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            LikerListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            LikerListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Besides auth and the server repo, it takes the config manager and a FileManager from a
         * fresh AppModule call. No activity-level helper is used.
         */
        private SignInFragment injectSignInFragment(SignInFragment fragment) {
            SignInFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            SignInFragment_MembersInjector.injectConfigManager(fragment, (ConfigManager) spoonAppComponent.configManagerProvider.get());
            SignInFragment_MembersInjector.injectToastManager(fragment, (ToastManager) spoonAppComponent.toastManagerProvider.get());
            SignInFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            SignInFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            SignInFragment_MembersInjector.injectFileManager(fragment, AppModule_FileManagerFactory.provideFileManager(spoonAppComponent.appModule));
            SignInFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            SignInFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Combines auth with a per-injection UserListManager, schedulers and disposable.
         */
        private RecommendListFragment injectRecommendListFragment(RecommendListFragment fragment) {
            RecommendListFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            RecommendListFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            RecommendListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            RecommendListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Takes a dialog rather than a fragment, but follows the same pattern: two dependencies
         * set through the dialog's members injector, then the same instance is returned.
         */
        private ProfileImageDialog injectProfileImageDialog(ProfileImageDialog dialog) {
            ProfileImageDialog_MembersInjector.injectImageLoader(dialog, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            ProfileImageDialog_MembersInjector.injectSettingsPreferences(dialog, (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
            return dialog;
        }

        /**
         * Gets the same three dependencies as the listener list: a new UserListManager, schedulers
         * and disposable.
         */
        private MainFeedFragment injectMainFeedFragment(MainFeedFragment fragment) {
            MainFeedFragment_MembersInjector.injectUserListManager(fragment, userListManager());
            MainFeedFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            MainFeedFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * The event bus comes from a component provider and the dialog helper from activityCImpl.
         * profileInfoUseCase() is built by this class at injection time.
         */
        private NoticeFragment injectNoticeFragment(NoticeFragment fragment) {
            NoticeFragment_MembersInjector.injectEventBus(fragment, (EventBus) spoonAppComponent.eventBusProvider.get());
            NoticeFragment_MembersInjector.injectDialogHelper(fragment, activityCImpl.dialogHelper());
            NoticeFragment_MembersInjector.injectProfileInfoUseCase(fragment, profileInfoUseCase());
            NoticeFragment_MembersInjector.injectSettingsPreferences(fragment, (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
            NoticeFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            NoticeFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Needs only the image loader and a resource provider; it receives no schedulers or
         * disposable.
         */
        private SignUpProfileFragment injectSignUpProfileFragment(SignUpProfileFragment fragment) {
            SignUpProfileFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            SignUpProfileFragment_MembersInjector.injectResourceProvider(fragment, AppModule_ResourceProviderFactory.provideResourceProvider(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Its single dependency is a LiveSessionManager built by liveSessionManager() during this
         * call. Each OnAirFragment instance therefore owns a distinct manager.
         */
        private OnAirFragment injectOnAirFragment(OnAirFragment fragment) {
            OnAirFragment_MembersInjector.injectLiveSessionManager(fragment, liveSessionManager());
            return fragment;
        }

        /**
         * reportUseCase() runs here, so every injected ReportFragment gets its own ReportUseCase
         * bound to this activity's dialogHelper.
         */
        private ReportFragment injectReportFragment(ReportFragment fragment) {
            ReportFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            ReportFragment_MembersInjector.injectReportUseCase(fragment, reportUseCase());
            ReportFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            ReportFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Combines component providers, component methods (castUploadManager, castRepository),
         * activity helpers (userActionHandler, castPlayer, followUseCase) and per-injection use
         * cases (getStickerUseCase, castPlayUseCase). The cast player is obtained through the same
         * activityCImpl.castPlayer() call that ProfileFragment uses.
         */
        private CastFragment injectCastFragment(CastFragment fragment) {
            CastFragment_MembersInjector.injectSettingsStore(fragment, (SettingsStore) spoonAppComponent.settingsStoreProvider.get());
            CastFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            CastFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            CastFragment_MembersInjector.injectGetStickerUseCase(fragment, getStickerUseCase());
            CastFragment_MembersInjector.injectUserActionHandler(fragment, activityCImpl.userActionHandler());
            CastFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            CastFragment_MembersInjector.injectCastUploadManager(fragment, spoonAppComponent.castUploadManager());
            CastFragment_MembersInjector.injectCastPlayer(fragment, activityCImpl.castPlayer());
            CastFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            CastFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            CastFragment_MembersInjector.injectFollowUseCase(fragment, activityCImpl.followUseCase());
            CastFragment_MembersInjector.injectCastPlayUseCase(fragment, castPlayUseCase());
            CastFragment_MembersInjector.injectCastRepository(fragment, spoonAppComponent.castRepository());
            return fragment;
        }

        /**
         * Receives only the settings preferences from the component provider.
         */
        private GuideFragment injectGuideFragment(GuideFragment fragment) {
            GuideFragment_MembersInjector.injectSettingsPreferences(fragment, (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
            return fragment;
        }

        /**
         * A bottom sheet injected the same way as fragments, using only settings preferences and
         * the auth manager.
         */
        private CastBottomSheet injectCastBottomSheet(CastBottomSheet sheet) {
            CastBottomSheet_MembersInjector.injectSettingsPreferences(sheet, (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
            CastBottomSheet_MembersInjector.injectAuthManager(sheet, (AuthManager) spoonAppComponent.authManagerProvider.get());
            return sheet;
        }

        /**
         * The list use case comes from the component-level liveListUseCase() method rather than
         * being built here, and it is called once per injection.
         */
        private LiveListFragment injectLiveListFragment(LiveListFragment fragment) {
            LiveListFragment_MembersInjector.injectLiveListUseCase(fragment, spoonAppComponent.liveListUseCase());
            LiveListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            LiveListFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * Gets auth, image loader and the server repo from providers, plus schedulers and
         * disposable from AppModule calls.
         */
        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            SearchFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            SearchFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            SearchFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            SearchFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            SearchFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * The only injection in this class that asks AppModule for a TimeProvider. The sticker use
         * case is built by this class's stickerUseCase() and the navigator comes from
         * activityCImpl.
         */
        private TalkFragment injectTalkFragment(TalkFragment fragment) {
            TalkFragment_MembersInjector.injectSettingsStore(fragment, (SettingsStore) spoonAppComponent.settingsStoreProvider.get());
            TalkFragment_MembersInjector.injectToastManager(fragment, (ToastManager) spoonAppComponent.toastManagerProvider.get());
            TalkFragment_MembersInjector.injectStickerUseCase(fragment, stickerUseCase());
            TalkFragment_MembersInjector.injectNavigator(fragment, activityCImpl.navigator());
            TalkFragment_MembersInjector.injectTimeProvider(fragment, AppModule_TimeProviderFactory.provideTimeProvider(spoonAppComponent.appModule));
            TalkFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            TalkFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            TalkFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            return fragment;
        }

        /**
         * Takes only the auth manager and settings preferences from component providers.
         */
        private MenuFragment injectMenuFragment(MenuFragment fragment) {
            MenuFragment_MembersInjector.injectAuthManager(fragment, (AuthManager) spoonAppComponent.authManagerProvider.get());
            MenuFragment_MembersInjector.injectSettingsPreferences(fragment, (SettingsPreferences) spoonAppComponent.settingsPreferencesProvider.get());
            return fragment;
        }

        /**
         * Adds the image loader and the activity's navigator to the server repo, schedulers and
         * disposable. Navigation from this screen therefore uses the activity-level helper.
         */
        private SubscribeFragment injectSubscribeFragment(SubscribeFragment fragment) {
            SubscribeFragment_MembersInjector.injectSpoonServerRepo(fragment, (SpoonServerRepo) spoonAppComponent.spoonServerRepoProvider.get());
            SubscribeFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_RxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            SubscribeFragment_MembersInjector.injectDisposable(fragment, AppModule_DisposableFactory.provideDisposable(spoonAppComponent.appModule));
            SubscribeFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) spoonAppComponent.imageLoaderProvider.get());
            SubscribeFragment_MembersInjector.injectNavigator(fragment, activityCImpl.navigator());
            return fragment;
        }
    }
}
