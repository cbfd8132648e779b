package co.elvovik;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import account.manager.AuthManager;
import auth.SessionManager;
import call.LiveCallFragment;
import call.LiveCallFragment_MembersInjector;
import app.events.cu.LiveCallEventBus;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import co.elvovik.cast.CastActivity;
import co.elvovik.cast.CastReplyView;
import co.elvovik.cast.CastReplyView_MembersInjector;
import co.elvovik.cast.addedit.EditCastActivity;
import co.elvovik.chat.ChatManager;
import co.elvovik.data.sources.remote.LiveRemoteSource;
import co.elvovik.data.sources.remote.StickerResourceRemoteSource;
import co.elvovik.db.SpoonDatabase;
import co.elvovik.discovery.contents.DiscoveryActivity;
import co.elvovik.discovery.user.UserDiscoveryActivity;
import co.elvovik.giftcode.view.GiftCodeActivity;
import co.elvovik.giftcode.view.GiftCodeFragment;
import co.elvovik.giftcode.view.GiftCodeFragment_MembersInjector;
import co.elvovik.hashtag.view.HashtagActivity;
import co.elvovik.hashtag.view.HashtagInfoListActivity;
import co.elvovik.home.create.AddContentsActivity;
import co.elvovik.home.main.view.BottomPlayView;
import co.elvovik.home.main.view.BottomPlayView_MembersInjector;
import co.elvovik.home.noti.NotificationsActivity;
import co.elvovik.home.profile.view.LikeListActivity;
import co.elvovik.live.LiveActivity;
import co.elvovik.live.addedit.AddLiveActivity;
import co.elvovik.live.guide.ActionGuideView;
import co.elvovik.live.guide.ActionGuideView_MembersInjector;
import co.elvovik.live.like.LikeProgressView;
import co.elvovik.live.quickmessage.QuickMessageRegisterActivity;
import co.elvovik.live.youtube.player.PlayerView;
import co.elvovik.live.youtube.player.PlayerView_MembersInjector;
import co.elvovik.login.LoginActivity;
import co.elvovik.login.PasswordActivity;
import co.elvovik.login.accountlink.AccountLinkedActivity;
import co.elvovik.login.new_email.EmailLoginActivity;
import co.elvovik.login.new_email.EmailLoginFragment;
import co.elvovik.login.new_email.EmailLoginFragment_MembersInjector;
import co.elvovik.login.new_email_reset.EmailResetActivity;
import co.elvovik.login.new_mobile.MobilePhoneLoginActivity;
import co.elvovik.login.view.LoginView;
import co.elvovik.login.view.LoginView_MembersInjector;
import co.elvovik.search.SearchActivity;
import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.NationSelectActivity;
import co.elvovik.settings.OpenSourceActivity;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.settings.WebInfoActivity;
import co.elvovik.settings.account.AccountSettingActivity;
import co.elvovik.settings.laboratory.LaboratoryActivity;
import co.elvovik.signup.SignUpActivity;
import co.elvovik.signup.agreement.AgreementView;
import co.elvovik.signup.agreement.AgreementView_MembersInjector;
import co.elvovik.signup.profile.SignUpProfileActivity;
import co.elvovik.signup.total.TotalSignUpActivity;
import co.elvovik.signup.total.TotalSignUpFragment;
import co.elvovik.signup.total.TotalSignUpFragment_MembersInjector;
import co.elvovik.store.SubscriptionWebViewActivity;
import co.elvovik.store.ui.purchase.PurchaseActivity;
import co.elvovik.subscribe.view.MySubscriptionActivity;
import co.elvovik.talk.TalkFragment;
import co.elvovik.talk.TalkFragment_MembersInjector;
import co.elvovik.user.ProfileActivity;
import co.elvovik.user.ProfilePictureActivity;
import co.elvovik.user.TasteSettingActivity;
import co.elvovik.user.userlist.UserListFragment;
import co.elvovik.user.userlist.UserListFragment_MembersInjector;
import co.elvovik.view.LiveChatView;
import co.elvovik.view.LiveChatView_MembersInjector;
import co.elvovik.view.TalkReplyView;
import co.elvovik.view.TalkReplyView_MembersInjector;
import co.elvovik.view.common.view.TabActivity;
import co.elvovik.webview.DefaultWebViewActivity;
import co.elvovik.webview.external.ExternalWebViewActivity;

import com.appsflyer.share.LinkGenerator;
import com.google.android.exoplayer2.upstream.AssetDataSource;

import config.ServerConfig;
import account.manager.ServerUrls;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import co.elvovik.ActivityComponentBuilder;
import co.elvovik.FragmentComponentBuilder;
import co.elvovik.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import data.ChatRepository;
import data.PlayerRepository;
import data.ServerRepository;
import app.di.AppModule;
import di.AppModule_ProvideDisposableFactory;
import di.AppModule_ProvideLocaleFactory;
import di.AppModule_ProvideRxSchedulersFactory;
import di.AppModule_ProvideServerTimeFactory;
import dj.DjProfileFragment;
import dj.DjProfileFragment_MembersInjector;
import event.RxEventBus;
import fan.FanListFragment;
import fan.FanListFragment_MembersInjector;
import javax.inject.Provider;
import media.PlaybackManager;
import message.GetUnreadMessages;
import more.MoreFragment;
import more.MoreFragment_MembersInjector;
import mypage.MyPageFragment;
import mypage.MyPageFragment_MembersInjector;
import app.navigation.ScreenNavigator;
import player.GetPlayerState;
import repository.CastRepository;
import repository.ConfigRepository;
import repository.DmStatusRepository;
import app.api.ExperimentRepository;
import app.api.HashtagRepository;
import repository.ProfileRepository;
import repository.RankRepository;
import repository.StickerResRepository;
import app.repository.UserRepository;
import app.repository.YoutubeRepository;
import share.ShareManager;
import sticker.StickerDao;
import app.data.StickerLocalStore;
import app.ellara.event.EllaRaEventBus;
import ellara.EllaRaFragment;
import ellara.EllaRaFragment_MembersInjector;
import app.util.AppLogTracker;

/**
 * App-wide component: holds the singleton providers and the component implementations
 * for activities, fragments, views and view models.
 */
public final class SpoonAppComponent extends SpoonSingletonComponent {
    /**
     * Providers for the app-wide bindings. The nested components never copy them. They always read
     * them through the spoonAppComponent field.
     */
    private Provider<DeepLinkRouter> deepLinkRouterProvider;
    private Provider<StickerLocalStore> stickerLocalStoreProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<HashtagRepository> hashtagRepositoryProvider;
    private Provider<RankRepository> rankRepositoryProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<ProfileRepository> profileRepositoryProvider;
    private Provider<EllaRaEventBus> ellaRaEventBusProvider;
    private Provider<LiveCallEventBus> liveCallEventBusProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<SpoonDatabase> spoonDatabaseProvider;
    private Provider<StickerResourceRemoteSource> stickerResourceRemoteSourceProvider;
    private Provider<StickerDao> stickerDaoProvider;
    private Provider<YoutubeRepository> youtubeRepositoryProvider;
    private Provider<ServerConfig> serverConfigProvider;
    private Provider<LiveRemoteSource> liveRemoteSourceProvider;
    private Provider<SharedPreferences> defaultSharedPreferencesProvider;
    private Provider<ServerUrls> serverUrlsProvider;
    private Provider<StickerResRepository> stickerResRepositoryProvider;
    private Provider<PlayerRepository> playerRepositoryProvider;
    private Provider<PlaybackManager> playbackManagerProvider;
    private Provider<AppLogTracker> appLogTrackerProvider;
    private Provider<Object> rewardStickerWorkerProvider;
    private Provider<LinkGenerator> linkGeneratorProvider;
    private Provider<DmStatusRepository> dmStatusRepositoryProvider;
    private Provider<CastRepository> castRepositoryProvider;
    private Provider<ChatRepository> chatRepositoryProvider;
    private Provider<AssetDataSource> assetDataSourceProvider;
    private Provider<ServerRepository> serverRepositoryProvider;
    private Provider<Object> workerFactoryProvider;
    private Provider<Object> assistedFactoryProvider;
    private Provider<ShareManager> shareManagerProvider;
    private Provider<RxEventBus> rxEventBusProvider;
    private Provider<ScreenNavigator> screenNavigatorProvider;
    private Provider<AuthManager> authManagerProvider;
    private Provider<SettingsPrefs> settingsPrefsProvider;
    private Provider<ExperimentRepository> experimentRepositoryProvider;
    private Provider<ChatManager> chatManagerProvider;
    private Provider<UserRepository> userRepositoryProvider;
    /**
     * Self-reference kept so the nested component classes can be handed the root component under
     * the same name they use for it.
     */
    private final SpoonAppComponent spoonAppComponent = this;
    /**
     * Module instances passed to the static AppModule_Provide* calls below. Those calls are made
     * on each injection rather than through one of the provider fields.
     */
    private final ApplicationContextModule applicationContextModule;
    private final AppModule appModule;

    /**
     * One instance per retained scope. Every activity component built from it shares its lifecycle
     * object.
     */
    private static final class ActivityRetainedComponentImpl extends SpoonActivityRetainedComponent {
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponent = this;
        private final SpoonAppComponent spoonAppComponent;

        private void initialize() {
            // DoubleCheck memoizes the switching provider, so the lifecycle is created at most
            // once per retained component and every later get() returns that same instance. This
            // line must run before getActivityRetainedLifecycle() is called, or the field is still
            // null.
            activityRetainedLifecycleProvider = DoubleCheck.provider(new RetainedSwitchingProvider<>(spoonAppComponent, activityRetainedComponent, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Returns a fresh builder on each call. Components built from it are tied to this
            // retained component, so they all see the same retained lifecycle.
            return new ActivityComponentBuilderImpl(spoonAppComponent, activityRetainedComponent);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the same instance on every call because the provider is wrapped in
            // DoubleCheck.
            return activityRetainedLifecycleProvider.get();
        }

        private ActivityRetainedComponentImpl(SpoonAppComponent spoonAppComponent) {
            this.spoonAppComponent = spoonAppComponent;
            // initialize() reads spoonAppComponent through the switching provider it creates, so
            // the assignment above has to come first.
            initialize();
        }

        /**
         * Resolves a binding by its numeric id when get() is called, instead of using one provider
         * class per binding. The id is fixed at construction.
         */
        private static final class RetainedSwitchingProvider<T> implements Provider<T> {
            private final SpoonAppComponent spoonAppComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            RetainedSwitchingProvider(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                this.spoonAppComponent = spoonAppComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public T get() {
                // Only one binding lives in this scope.
                if (id != 0) {
                    // Any other id means the provider was built with a number this scope does not
                    // know. It fails at once instead of returning null to the caller.
                    throw new AssertionError(id);
                }
                // The unchecked cast holds because id 0 is only ever wired to the
                // Provider<ActivityRetainedLifecycle> field above.
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Keeps the full parent chain of app, retained, activity and fragment components, so any
     * binding from an enclosing scope can be reached.
     */
    private static final class ViewWithFragmentComponentImpl extends SpoonViewWithFragmentComponent {
        private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private final FragmentComponentImpl fragmentComponent;

        private ViewWithFragmentComponentImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent, View view) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Both savedStateHandle and viewModelLifecycle must be set before build(). Neither has a
     * default.
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public SpoonViewModelComponent build() {
            // If either value was never set, checkBuilderRequirement throws an exception naming
            // the missing type, so a half-configured component cannot be built.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(spoonAppComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
            // Null is rejected here, at set time, so the failure points at the caller rather than
            // surfacing later in build().
            savedStateHandle = Preconditions.checkNotNull(handle);
            // Returns this so calls can be chained. Setting the same value twice keeps the last
            // one.
            return this;
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        private ViewModelComponentBuilderImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Builds fragment components under the activity component it was created from. A fragment must
     * be supplied before build().
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public SpoonFragmentComponent build() {
            // Throws if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(spoonAppComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
            // Null is rejected when set, so build() only ever sees a non-null fragment or an unset
            // field.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        private FragmentComponentBuilderImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Per-activity component. It forwards fragment building and exposes activity-level use cases
     * to the fragment and view components below.
     */
    private static final class ActivityComponentImpl extends SpoonActivityComponent {
        private final ActivityComponentImpl activityComponent = this;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * The public override only forwards. The field assignments are made in the matching ...2
         * method, the same pattern the view and fragment components below follow.
         */
        @Override
        public void injectSignUpActivity(SignUpActivity activity) {
            injectSignUpActivity2(activity);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call creates a new builder carrying this activity component, so fragments can
            // reach activity-level bindings such as the use cases.
            return new FragmentComponentBuilderImpl(spoonAppComponent, activityRetainedComponent, activityComponent);
        }

        @Override
        public void injectLiveActivity(LiveActivity activity) {
            injectLiveActivity2(activity);
        }

        @Override
        public void injectCastActivity(CastActivity activity) {
            injectCastActivity2(activity);
        }

        @Override
        public void injectDiscoveryActivity(DiscoveryActivity activity) {
            injectDiscoveryActivity2(activity);
        }

        @Override
        public void injectAccountLinkedActivity(AccountLinkedActivity activity) {
            injectAccountLinkedActivity2(activity);
        }

        @Override
        public void injectPurchaseActivity(PurchaseActivity activity) {
            injectPurchaseActivity2(activity);
        }

        @Override
        public void injectNotificationsActivity(NotificationsActivity activity) {
            injectNotificationsActivity2(activity);
        }

        private ActivityComponentImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * From here on, these activities have no members to inject. Each override exists only to
         * satisfy the parent type, and calling it does nothing.
         */
        @Override
        public void injectPasswordActivity(PasswordActivity activity) {}

        @Override
        public void injectTotalSignUpActivity(TotalSignUpActivity activity) {}

        @Override
        public void injectSearchActivity(SearchActivity activity) {}

        @Override
        public void injectOpenSourceActivity(OpenSourceActivity activity) {}

        @Override
        public void injectLaboratoryActivity(LaboratoryActivity activity) {}

        @Override
        public void injectLikeListActivity(LikeListActivity activity) {}

        @Override
        public void injectMySubscriptionActivity(MySubscriptionActivity activity) {}

        @Override
        public void injectExternalWebViewActivity(ExternalWebViewActivity activity) {}

        @Override
        public void injectRequestPermissionActivity(RequestPermissionActivity activity) {}

        @Override
        public void injectGiftCodeActivity(GiftCodeActivity activity) {}

        @Override
        public void injectDefaultWebViewActivity(DefaultWebViewActivity activity) {}

        @Override
        public void injectMobilePhoneLoginActivity(MobilePhoneLoginActivity activity) {}

        @Override
        public void injectEditCastActivity(EditCastActivity activity) {}

        @Override
        public void injectAddContentsActivity(AddContentsActivity activity) {}

        @Override
        public void injectSubscriptionWebViewActivity(SubscriptionWebViewActivity activity) {}

        @Override
        public void injectQuickMessageRegisterActivity(QuickMessageRegisterActivity activity) {}

        @Override
        public void injectLoginActivity(LoginActivity activity) {}

        @Override
        public void injectWebInfoActivity(WebInfoActivity activity) {}

        @Override
        public void injectProfileActivity(ProfileActivity activity) {}

        @Override
        public void injectProfilePictureActivity(ProfilePictureActivity activity) {}

        @Override
        public void injectTasteSettingActivity(TasteSettingActivity activity) {}

        @Override
        public void injectEmailLoginActivity(EmailLoginActivity activity) {}

        @Override
        public void injectHashtagActivity(HashtagActivity activity) {}

        @Override
        public void injectAccountSettingActivity(AccountSettingActivity activity) {}

        @Override
        public void injectAddLiveActivity(AddLiveActivity activity) {}

        @Override
        public void injectNationSelectActivity(NationSelectActivity activity) {}

        @Override
        public void injectEmailResetActivity(EmailResetActivity activity) {}

        @Override
        public void injectTabActivity(TabActivity activity) {}

        @Override
        public void injectSignUpProfileActivity(SignUpProfileActivity activity) {}

        @Override
        public void injectHashtagInfoListActivity(HashtagInfoListActivity activity) {}

        @Override
        public void injectUserDiscoveryActivity(UserDiscoveryActivity activity) {}
    }

    /**
     * Per-view component inside an activity. It sets fields on custom views from the app-level
     * providers, the module and the enclosing activity component.
     */
    private static final class ViewComponentImpl extends SpoonViewComponent {
        private final ViewComponentImpl viewComponent = this;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private GetUnreadMessages getUnreadMessages() {
            // A new use-case object is created on each call. Only the repository inside it comes
            // from the app-level provider.
            return new GetUnreadMessages(spoonAppComponent.chatRepositoryProvider.get());
        }

        private GetPlayerState getPlayerState() {
            // A new GetPlayerState is built on each call around the repository from the app-level
            // provider.
            return new GetPlayerState(spoonAppComponent.playerRepositoryProvider.get());
        }

        private ActionGuideView injectActionGuideView2(ActionGuideView view) {
            ActionGuideView_MembersInjector.injectAuthManager(view, spoonAppComponent.authManagerProvider.get());
            return view;
        }

        private AgreementView injectAgreementView2(AgreementView view) {
            AgreementView_MembersInjector.injectAppSettings(view, spoonAppComponent.appSettingsProvider.get());
            return view;
        }

        /**
         * Sets each BottomPlayView field in turn. The values come from three sources: app
         * providers, the enclosing activity component and direct module calls.
         */
        private BottomPlayView injectBottomPlayView2(BottomPlayView view) {
            BottomPlayView_MembersInjector.injectPlaybackManager(view, spoonAppComponent.playbackManagerProvider.get());
            BottomPlayView_MembersInjector.injectAuthManager(view, spoonAppComponent.authManagerProvider.get());
            // This value comes from the enclosing activity component, so the view can only be
            // injected through a component built for an activity.
            BottomPlayView_MembersInjector.injectPlayController(view, activityComponent.playController());
            // Taken straight from the module on every injection, not from a provider field.
            BottomPlayView_MembersInjector.injectRxSchedulers(view, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            BottomPlayView_MembersInjector.injectDisposable(view, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            BottomPlayView_MembersInjector.injectChatManager(view, spoonAppComponent.chatManagerProvider.get());
            BottomPlayView_MembersInjector.injectSettingsPrefs(view, spoonAppComponent.settingsPrefsProvider.get());
            // Both use cases are built fresh for this view, each wrapping a repository from the
            // app-level providers.
            BottomPlayView_MembersInjector.injectGetPlayerState(view, getPlayerState());
            BottomPlayView_MembersInjector.injectGetUnreadMessages(view, getUnreadMessages());
            // The locale is read from the module at injection time. A later change is not pushed
            // to a view that was already injected.
            BottomPlayView_MembersInjector.injectLocale(view, AppModule_ProvideLocaleFactory.provideLocale(spoonAppComponent.appModule));
            return view;
        }

        /**
         * The two reply views, CastReplyView and TalkReplyView, receive the same four kinds of
         * dependency in the same order.
         */
        private CastReplyView injectCastReplyView2(CastReplyView view) {
            CastReplyView_MembersInjector.injectAuthManager(view, spoonAppComponent.authManagerProvider.get());
            CastReplyView_MembersInjector.injectServerRepository(view, spoonAppComponent.serverRepositoryProvider.get());
            CastReplyView_MembersInjector.injectRxSchedulers(view, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            CastReplyView_MembersInjector.injectDisposable(view, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return view;
        }

        /**
         * Both values come from app-level providers, so this view shares the chat repository and
         * chat manager with every other consumer of those providers.
         */
        private LiveChatView injectLiveChatView2(LiveChatView view) {
            LiveChatView_MembersInjector.injectChatRepository(view, spoonAppComponent.chatRepositoryProvider.get());
            LiveChatView_MembersInjector.injectChatManager(view, spoonAppComponent.chatManagerProvider.get());
            return view;
        }

        private LoginView injectLoginView2(LoginView view) {
            LoginView_MembersInjector.injectLocale(view, AppModule_ProvideLocaleFactory.provideLocale(spoonAppComponent.appModule));
            return view;
        }

        private PlayerView injectPlayerView2(PlayerView view) {
            PlayerView_MembersInjector.injectRxEventBus(view, spoonAppComponent.rxEventBusProvider.get());
            return view;
        }

        private TalkReplyView injectTalkReplyView2(TalkReplyView view) {
            TalkReplyView_MembersInjector.injectAuthManager(view, spoonAppComponent.authManagerProvider.get());
            TalkReplyView_MembersInjector.injectServerRepository(view, spoonAppComponent.serverRepositoryProvider.get());
            TalkReplyView_MembersInjector.injectRxSchedulers(view, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            TalkReplyView_MembersInjector.injectDisposable(view, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return view;
        }

        /**
         * Public overrides forward to the private helpers above, which return the view so the
         * helper can be reused in a chained call.
         */
        @Override
        public void injectLoginView(LoginView view) {
            injectLoginView2(view);
        }

        @Override
        public void injectCastReplyView(CastReplyView view) {
            injectCastReplyView2(view);
        }

        @Override
        public void injectAgreementView(AgreementView view) {
            injectAgreementView2(view);
        }

        @Override
        public void injectBottomPlayView(BottomPlayView view) {
            injectBottomPlayView2(view);
        }

        @Override
        public void injectLiveChatView(LiveChatView view) {
            injectLiveChatView2(view);
        }

        @Override
        public void injectActionGuideView(ActionGuideView view) {
            injectActionGuideView2(view);
        }

        @Override
        public void injectTalkReplyView(TalkReplyView view) {
            injectTalkReplyView2(view);
        }

        @Override
        public void injectPlayerView(PlayerView view) {
            injectPlayerView2(view);
        }

        private ViewComponentImpl(SpoonAppComponent spoonAppComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, View view) {
            this.spoonAppComponent = spoonAppComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * LikeProgressView has no members to inject, so this does nothing.
         */
        @Override
        public void injectLikeProgressView(LikeProgressView view) {}
    }

    /**
     * Per-fragment component. It sets fields on fragments from app providers, module calls,
     * activity-level use cases and use cases built here.
     */
    private static final class FragmentComponentImpl extends SpoonFragmentComponent {
        private final FragmentComponentImpl fragmentComponent = this;
        private final SpoonAppComponent spoonAppComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private MoreFragment injectMoreFragment2(MoreFragment fragment) {
            MoreFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            return fragment;
        }

        private TalkFragment injectTalkFragment2(TalkFragment fragment) {
            // The cast narrows what the provider returns to SpoonServerService. If the binding
            // held another type, this line would throw ClassCastException when the fragment is
            // injected.
            TalkFragment_MembersInjector.injectSpoonServerService(fragment, (SpoonServerService) spoonAppComponent.spoonServerServiceProvider.get());
            TalkFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            TalkFragment_MembersInjector.injectRxEventBus(fragment, spoonAppComponent.rxEventBusProvider.get());
            TalkFragment_MembersInjector.injectServerRepository(fragment, spoonAppComponent.serverRepositoryProvider.get());
            // Server time is taken from the module on each injection, so each injected fragment
            // gets whatever the module returns at that moment.
            TalkFragment_MembersInjector.injectServerTime(fragment, AppModule_ProvideServerTimeFactory.provideServerTime(spoonAppComponent.appModule));
            TalkFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            TalkFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * DjProfileFragment draws from four sources: app-level providers (auth, settings, event
         * bus), activity-level use cases, use cases built in this component, and module calls.
         */
        private DjProfileFragment injectDjProfileFragment2(DjProfileFragment fragment) {
            DjProfileFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            // Activity-level use cases come from the enclosing activity component, so fragments in
            // the same activity get them from the same place.
            DjProfileFragment_MembersInjector.injectUserProfileUsecase(fragment, activityComponent.userProfileUsecase());
            DjProfileFragment_MembersInjector.injectCastListUsecase(fragment, activityComponent.castListUsecase());
            DjProfileFragment_MembersInjector.injectGetUserProfile(fragment, getUserProfile());
            DjProfileFragment_MembersInjector.injectTalkListUsecase(fragment, activityComponent.talkListUsecase());
            DjProfileFragment_MembersInjector.injectGetUserCasts(fragment, getUserCasts());
            DjProfileFragment_MembersInjector.injectGetBadges(fragment, getBadges());
            DjProfileFragment_MembersInjector.injectGetJalnenia(fragment, getJalnenia());
            DjProfileFragment_MembersInjector.injectLiveListUsecase(fragment, activityComponent.liveListUsecase());
            DjProfileFragment_MembersInjector.injectBlockUsecase(fragment, activityComponent.blockUsecase());
            DjProfileFragment_MembersInjector.injectLikeUsecase(fragment, activityComponent.likeUsecase());
            DjProfileFragment_MembersInjector.injectAppSettings(fragment, spoonAppComponent.appSettingsProvider.get());
            DjProfileFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            DjProfileFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            DjProfileFragment_MembersInjector.injectRxEventBus(fragment, spoonAppComponent.rxEventBusProvider.get());
            return fragment;
        }

        private EllaRaFragment injectEllaRaFragment2(EllaRaFragment fragment) {
            // The navigator and the talk-home event bus come from app-level providers, so this
            // fragment reaches them through the same providers as every other user.
            EllaRaFragment_MembersInjector.injectScreenNavigator(fragment, spoonAppComponent.screenNavigatorProvider.get());
            EllaRaFragment_MembersInjector.injectEllaRaEventBus(fragment, spoonAppComponent.ellaRaEventBusProvider.get());
            // talkPlayer() is resolved in this fragment component, not at app level.
            EllaRaFragment_MembersInjector.injectTalkPlayer(fragment, talkPlayer());
            EllaRaFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            EllaRaFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * EmailLoginFragment also receives the playback manager from the app-level provider, the
         * same provider that BottomPlayView uses.
         */
        private EmailLoginFragment injectEmailLoginFragment2(EmailLoginFragment fragment) {
            EmailLoginFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            EmailLoginFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            EmailLoginFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            EmailLoginFragment_MembersInjector.injectPlaybackManager(fragment, spoonAppComponent.playbackManagerProvider.get());
            return fragment;
        }

        /**
         * Fans come from a use case built here. The follow use case comes from the activity
         * component.
         */
        private FanListFragment injectFanListFragment2(FanListFragment fragment) {
            FanListFragment_MembersInjector.injectRxEventBus(fragment, spoonAppComponent.rxEventBusProvider.get());
            FanListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            FanListFragment_MembersInjector.injectGetFans(fragment, getFans());
            FanListFragment_MembersInjector.injectFollowUsecase(fragment, activityComponent.followUsecase());
            FanListFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            FanListFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            FanListFragment_MembersInjector.injectCompositeDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * MyPageFragment shares its talk, live, block and like use cases with DjProfileFragment
         * through the activity component. Only the playlist use case is unique to it.
         */
        private MyPageFragment injectMyPageFragment2(MyPageFragment fragment) {
            MyPageFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            MyPageFragment_MembersInjector.injectGetUserProfile(fragment, getUserProfile());
            MyPageFragment_MembersInjector.injectTalkListUsecase(fragment, activityComponent.talkListUsecase());
            MyPageFragment_MembersInjector.injectLiveListUsecase(fragment, activityComponent.liveListUsecase());
            MyPageFragment_MembersInjector.injectPlaylistUsecase(fragment, activityComponent.playlistUsecase());
            MyPageFragment_MembersInjector.injectBlockUsecase(fragment, activityComponent.blockUsecase());
            MyPageFragment_MembersInjector.injectLikeUsecase(fragment, activityComponent.likeUsecase());
            MyPageFragment_MembersInjector.injectAppSettings(fragment, spoonAppComponent.appSettingsProvider.get());
            MyPageFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            MyPageFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * The locale is read from the module on each injection, as it is for LoginView.
         */
        private TotalSignUpFragment injectTotalSignUpFragment2(TotalSignUpFragment fragment) {
            TotalSignUpFragment_MembersInjector.injectLocale(fragment, AppModule_ProvideLocaleFactory.provideLocale(spoonAppComponent.appModule));
            TotalSignUpFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            TotalSignUpFragment_MembersInjector.injectServerRepository(fragment, spoonAppComponent.serverRepositoryProvider.get());
            TotalSignUpFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            TotalSignUpFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * The live call event bus is reached through the app-level provider rather than being held
         * by this fragment component.
         */
        private LiveCallFragment injectLiveCallFragment2(LiveCallFragment fragment) {
            LiveCallFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            LiveCallFragment_MembersInjector.injectLiveCallEventBus(fragment, spoonAppComponent.liveCallEventBusProvider.get());
            return fragment;
        }

        /**
         * Followers, followings and top fans are use cases built in this component. The follow and
         * user use cases come from the activity component.
         */
        private UserListFragment injectUserListFragment2(UserListFragment fragment) {
            UserListFragment_MembersInjector.injectAuthManager(fragment, spoonAppComponent.authManagerProvider.get());
            UserListFragment_MembersInjector.injectGetFollowers(fragment, getFollowers());
            UserListFragment_MembersInjector.injectGetFollowings(fragment, getFollowings());
            UserListFragment_MembersInjector.injectFollowUsecase(fragment, activityComponent.followUsecase());
            UserListFragment_MembersInjector.injectUserUsecase(fragment, activityComponent.userUsecase());
            UserListFragment_MembersInjector.injectGetTopFans(fragment, getTopFans());
            UserListFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            UserListFragment_MembersInjector.injectRxEventBus(fragment, spoonAppComponent.rxEventBusProvider.get());
            UserListFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }

        /**
         * GiftCodeFragment only needs the server repository plus schedulers and a disposable from
         * the module.
         */
        private GiftCodeFragment injectGiftCodeFragment2(GiftCodeFragment fragment) {
            GiftCodeFragment_MembersInjector.injectServerRepository(fragment, spoonAppComponent.serverRepositoryProvider.get());
            GiftCodeFragment_MembersInjector.injectRxSchedulers(fragment, AppModule_ProvideRxSchedulersFactory.provideRxSchedulers(spoonAppComponent.appModule));
            GiftCodeFragment_MembersInjector.injectDisposable(fragment, AppModule_ProvideDisposableFactory.provideDisposable(spoonAppComponent.appModule));
            return fragment;
        }
    }
}
