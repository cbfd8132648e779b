/*
 * Builds the Dagger dependency graph for the app: an application-wide component holds Provider
 * fields for repositories, event buses, stores and services, and nested builders and
 * implementations create the activity-retained, activity, fragment, view, view-with-fragment,
 * service and view-model scopes. Control starts at Builder.build(), which requires an
 * ApplicationContextModule and makes a new AppModule when none was set. From there each builder
 * captures its parent components and passes them to the next level's constructor. Fragment
 * injectors read shared objects from the application component's providers and ask AppModule
 * factories for schedulers. Every builder except the activity-retained one refuses to build until
 * its required value has been set.
 */
package co.elvovik;

import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import co.elvovik.db.SpoonDatabase;
import co.elvovik.live.LiveCallFragment;
import co.elvovik.server.SpoonServerService;
import co.elvovik.settings.SettingsPrefs;
import co.elvovik.user.ProfileLikeListFragment;
import co.elvovik.user.UserProfileDialog;
import co.elvovik.user.userlist.UserListFragment;

import com.appsflyer.share.LinkGenerator;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.gms.ads.AdRequest;
import com.google.api.services.youtube.YouTube;

import search2.SearchFragment;
import search2.SearchFragment4;
import search2.SearchHomeFragment;
import search2.TalkFragment;

import upload.UploadManager;
import upload.UploadUrlStore;

import core.AppStateMonitor;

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

import app.home.live.HomeFragment;

/**
 * Application-level component and the root of every other scope. Its Provider fields are the
 * shared source that child components read directly through their applicationComponent reference;
 * for example FragmentComponentImpl calls applicationComponent.eventBusProvider.get() while
 * injecting a LiveBottomFragment. Within this class an instance is created only by the private
 * constructor, which Builder.build() calls.
 */
public final class SpoonAppComponent extends AppSingletonComponent {
	/**
	 * Child components read these providers as fields rather than through accessors, so renaming
	 * or retyping one breaks every injector that names it. An injector calls get() on a provider
	 * each time it injects, so whether it receives a shared or a fresh object depends on how that
	 * provider was built.
	 */
	private javax.inject.Provider<co.elvovik.analytics.deeplink.DeepLinkTracker> deepLinkTrackerProvider;
	private javax.inject.Provider<auth.AuthManager> authManagerProvider;
	private javax.inject.Provider<tracking.AppAnalyticsTracker> analyticsTrackerProvider;
	private javax.inject.Provider<ConfigRepositoryImpl> configRepositoryImplProvider;
	private javax.inject.Provider<co.elvovik.settings.ServiceSettings> serviceSettingsProvider;
	private javax.inject.Provider<account.manager.AbTestManager> abTestManagerProvider;
	private javax.inject.Provider<app.repository.ServiceAgreementRepositoryImpl> serviceAgreementRepositoryImplProvider;
	private javax.inject.Provider<DmStatusRepositoryImpl> dmStatusRepositoryImplProvider;
	private javax.inject.Provider<app.repository.ProfileRepositoryImpl> profileRepositoryImplProvider;
	private javax.inject.Provider<app.repository.NoticeRepository> noticeRepositoryProvider;
	private javax.inject.Provider<AdRequest> adRequestProvider;
	private javax.inject.Provider<app.rewardads.RewardAdProviderImpl> rewardAdProviderImplProvider;
	private javax.inject.Provider<app.rewardads.RewardAdProvider> provideRewardAdProvider;
	private javax.inject.Provider<app.repository.RemoteDataSourceImpl> remoteDataSourceImplProvider;
	private javax.inject.Provider<account.manager.ServerUrls> serverUrlsProvider;
	private javax.inject.Provider<CastRepository> castRepositoryProvider;
	private javax.inject.Provider<CastRepository2> castRepository2Provider;
	private javax.inject.Provider<SpoonServerService> spoonServerServiceProvider;
	private javax.inject.Provider<ContentResolver> contentResolverProvider;
	private javax.inject.Provider<UploadRepositoryImpl> uploadRepositoryImplProvider;
	private javax.inject.Provider<app.api.FileUploadRepository> fileUploadRepositoryProvider;
	private javax.inject.Provider<TalkRepository> talkRepositoryProvider;
	private javax.inject.Provider<ExperimentRepositoryImpl> experimentRepositoryImplProvider;
	private javax.inject.Provider<HashtagRepositoryImpl> hashtagRepositoryImplProvider;
	private javax.inject.Provider<castbus.CastBus> castBusProvider;
	private javax.inject.Provider<app.livehome.event.LiveHomeEventBus> liveHomeEventBusProvider;
	private javax.inject.Provider<SearchRepositoryImpl> searchRepositoryImplProvider;
	private javax.inject.Provider<app.talkhome.event.TalkHomeEventBus> talkHomeEventBusProvider;
	private javax.inject.Provider<app.events.cu.LiveCallEventBus> liveCallEventBusProvider;
	/**
	 * One of two SharedPreferences providers; the other is reportPreferencesProvider. Because both
	 * have the same type, an injector chooses between them only by field name, so the two must not
	 * be swapped.
	 */
	private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
	private javax.inject.Provider<YouTube> youTubeProvider;
	private javax.inject.Provider<SpoonDatabase> spoonDatabaseProvider;
	private javax.inject.Provider<co.elvovik.data.sources.remote.YoutubeApiService> youtubeApiServiceProvider;
	private javax.inject.Provider<auth.TokenStore> tokenStoreProvider;
	private javax.inject.Provider<YoutubeRepository> youtubeRepositoryProvider;
	private javax.inject.Provider<tracking.AppRemoteConfig> appRemoteConfigProvider;
	private javax.inject.Provider<TalkRepositoryV2> talkRepositoryV2Provider;
	private javax.inject.Provider<co.elvovik.data.sources.remote.StickerResourceRemoteSource> stickerResourceRemoteSourceProvider;
	private javax.inject.Provider<SharedPreferences> reportPreferencesProvider;
	private javax.inject.Provider<app.util.AppLogTracker> appLogTrackerProvider;
	private javax.inject.Provider<app.prefs.report.ReportLiveIdStore> reportLiveIdStoreProvider;
	private javax.inject.Provider<app.repository.StickerResRepositoryImpl> stickerResRepositoryImplProvider;
	private javax.inject.Provider<repository.LiveRepository> liveRepositoryProvider;
	private javax.inject.Provider<UploadUrlStore> uploadUrlStoreProvider;
	private javax.inject.Provider<UserActionRepository> userActionRepositoryProvider;
	private javax.inject.Provider<AppStateMonitor> appStateMonitorProvider;
	private javax.inject.Provider<usecase.ReportContentsUseCase> reportContentsUseCaseProvider;
	/**
	 * Typed as Provider<Object>, so any consumer must cast what get() returns and the compiler
	 * cannot check that cast. providePlaySoundProvider and provideConnectivityManagerProvider
	 * below have the same Object typing.
	 */
	private javax.inject.Provider<Object> provideMainHandlerProvider;
	private javax.inject.Provider<LinkGenerator> provideLinkGeneratorProvider;
	private javax.inject.Provider<LocalRewardStickerRepository> localRewardStickerRepositoryProvider;
	private javax.inject.Provider<RankRepositoryImpl> rankRepositoryImplProvider;
	private javax.inject.Provider<upload.UploadApi> uploadApiProvider;
	private javax.inject.Provider<AssetDataSource> assetDataSourceProvider;
	private javax.inject.Provider<UploadManager> uploadManagerProvider;
	private javax.inject.Provider<Object> providePlaySoundProvider;
	private javax.inject.Provider<Object> provideConnectivityManagerProvider;
	private javax.inject.Provider<media.AudioPlayerDao> audioPlayerDaoProvider;
	private javax.inject.Provider<events.EventBus> eventBusProvider;
	private javax.inject.Provider<app.navigation.ScreenNavigator> screenNavigatorProvider;
	private javax.inject.Provider<config.SessionManager> sessionManagerProvider;
	private javax.inject.Provider<SettingsPrefs> settingsPrefsProvider;
	private javax.inject.Provider<app.repository.LiveRepositoryImpl> liveRepositoryImplProvider;
	private javax.inject.Provider<co.elvovik.chat.ChatManager> chatManagerProvider;
	private javax.inject.Provider<UserRepository> userRepositoryProvider;
	private final SpoonAppComponent self = this;
	private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;
	/**
	 * Passed to scheduler factories such as di.AppModuleMainSchedulerFactory.provide on every
	 * fragment injection. Builder.build() replaces a null module with a new AppModule before
	 * calling the constructor, so this field is set whenever the instance comes from that path.
	 */
	private final app.di.AppModule appModule;

	/**
	 * Private, and called from Builder.build() after it has checked applicationModule and filled
	 * in appModule. It only stores the two modules; the Provider fields are not assigned here.
	 */
	private SpoonAppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule applicationModuleParam, app.di.AppModule appModuleParam) {
		applicationModule = applicationModuleParam;
		appModule = appModuleParam;
	}

	/**
	 * Retained-scope component. It hands out activity builders and exposes the retained lifecycle
	 * through getActivityRetainedLifecycle().
	 */
	private static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
		/**
		 * Assigned once in initialize(). The DoubleCheck wrapper builds the lifecycle on the first
		 * get() and returns that same object afterwards, so one retained component keeps one
		 * ActivityRetainedLifecycle for its whole life.
		 */
		private javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
		/**
		 * Self-reference handed to SwitchingProvider and to every ActivityComponentBuilder, so all
		 * children point back at this one retained component.
		 */
		private final ActivityRetainedComponentImpl activityRetainedComponent = this;
		private final SpoonAppComponent applicationComponent;

		private void initialize() {
			// The provider is created once here and kept, so every getActivityRetainedLifecycle() call reads from the same
			// provider field. It captures applicationComponent, so that field must already be
			// assigned when this runs.
			activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(applicationComponent, activityRetainedComponent, 0));
		}

		/**
		 * Each call returns a new ActivityComponentBuilder tied to this retained component and the
		 * application component. The caller must set activity() on it before build(), or build()
		 * fails its requirement check.
		 */
		@Override
		public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
			return new ActivityComponentBuilder(applicationComponent, activityRetainedComponent);
		}

		/**
		 * Reads the DoubleCheck-wrapped provider, so the first call creates the lifecycle and
		 * later calls within the same retained component return that instance.
		 */
		@Override
		public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			return activityRetainedLifecycleProvider.get();
		}

		/**
		 * The final field is assigned before initialize() runs. If the two statements were
		 * swapped, SwitchingProvider would be built while applicationComponent is still null and
		 * would keep that null.
		 */
		private ActivityRetainedComponentImpl(SpoonAppComponent applicationComponentParam) {
			applicationComponent = applicationComponentParam;
			initialize();
		}

		/**
		 * Provider that picks what to build from an integer id. It keeps both component references
		 * even though the id-0 branch uses neither, so a later binding could read them.
		 */
		private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
			private final SpoonAppComponent applicationComponent;
			private final ActivityRetainedComponentImpl activityRetainedComponent;
			/**
			 * Fixed at construction and tested on every get(); initialize() creates the only
			 * instance, with id 0.
			 */
			private final int id;

			SwitchingProvider(SpoonAppComponent applicationComponentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, int idParam) {
				applicationComponent = applicationComponentParam;
				activityRetainedComponent = activityRetainedComponentParam;
				id = idParam;
			}

			// Id 0 is the only binding: the activity-retained lifecycle.
			@SuppressWarnings("unchecked")
			@Override
			public T get() {
				// Any other id, for example 1, throws AssertionError(1) rather than returning
				// null, so a wrong id shows up at the first lookup.
				if (id != 0) {
					throw new AssertionError(id);
				}
				// Unchecked cast. The only field using id 0 is typed javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle>, so T must
				// match that type.
				return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
			}
		}
	}

	/**
	 * Fragment-scope component. Each public inject method hands its argument to a private helper
	 * that sets fields on the target. The values come from three kinds of source: application
	 * providers read through applicationComponent, schedulers from AppModule factory calls, and
	 * objects from helper methods such as createStickerLoader(). getHiltInternalFactoryFactory
	 * defers to the owning activity component.
	 */
	private static final class FragmentComponentImpl extends AppFragmentComponent {
		/**
		 * Self-reference passed on as the fragment parent when viewWithFragmentComponentBuilder()
		 * creates a builder.
		 */
		private final FragmentComponentImpl fragmentComponent = this;
		private final SpoonAppComponent applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;

		/**
		 * Sets six members in this order: the live-call event bus and the general event bus from
		 * application providers, a sticker loader from createStickerLoader(), the app-state
		 * monitor, and finally main and IO schedulers. It returns the same instance it was given.
		 */
		private livebottom.LiveBottomFragment injectLiveBottomFragmentMembers(livebottom.LiveBottomFragment instance) {
			livebottom.LiveBottomFragmentMembersInjector.injectLiveCallEventBus(instance, applicationComponent.liveCallEventBusProvider.get());
			livebottom.LiveBottomFragmentMembersInjector.injectEventBus(instance, applicationComponent.eventBusProvider.get());
			livebottom.LiveBottomFragmentMembersInjector.injectStickerLoader(instance, createStickerLoader());
			livebottom.LiveBottomFragmentMembersInjector.injectAppStateMonitor(instance, applicationComponent.appStateMonitorProvider.get());
			// The schedulers are requested from factory calls on applicationComponent.appModule at
			// each injection, not read from a stored Provider field as the buses are.
			livebottom.LiveBottomFragmentMembersInjector.injectMainScheduler(instance, di.AppModuleMainSchedulerFactory.provide(applicationComponent.appModule));
			livebottom.LiveBottomFragmentMembersInjector.injectIoScheduler(instance, di.AppModuleIoSchedulerFactory.provide(applicationComponent.appModule));
			return instance;
		}

		/**
		 * Sets three members: retained singletons from createRetainedSingletons(), then the main
		 * and IO schedulers from AppModule factories.
		 */
		private search2.SearchResultFragment injectSearchResultFragmentMembers(search2.SearchResultFragment instance) {
			search2.SearchResultFragmentMembersInjector.injectRetainedSingletons(instance, createRetainedSingletons());
			search2.SearchResultFragmentMembersInjector.injectMainScheduler(instance, di.AppModuleMainSchedulerFactory.provide(applicationComponent.appModule));
			search2.SearchResultFragmentMembersInjector.injectIoScheduler(instance, di.AppModuleIoSchedulerFactory.provide(applicationComponent.appModule));
			return instance;
		}

		/**
		 * Sets five members: the session manager, activity singletons from
		 * createActivitySingletons(), and the main, IO and computation schedulers. It is the one
		 * injector in this class that also supplies a computation scheduler.
		 */
		private account.AccountFragment injectAccountFragmentMembers(account.AccountFragment instance) {
			account.AccountFragmentMembersInjector.injectSessionManager(instance, applicationComponent.sessionManagerProvider.get());
			account.AccountFragmentMembersInjector.injectActivitySingletons(instance, createActivitySingletons());
			account.AccountFragmentMembersInjector.injectMainScheduler(instance, di.AppModuleMainSchedulerFactory.provide(applicationComponent.appModule));
			account.AccountFragmentMembersInjector.injectIoScheduler(instance, di.AppModuleIoSchedulerFactory.provide(applicationComponent.appModule));
			account.AccountFragmentMembersInjector.injectComputationScheduler(instance, di.AppModuleComputationSchedulerFactory.provide(applicationComponent.appModule));
			return instance;
		}

		/**
		 * Sets only the session manager, taken from the application provider.
		 */
		private settingsui.SettingsFragment injectSettingsFragmentMembers(settingsui.SettingsFragment instance) {
			settingsui.SettingsFragmentMembersInjector.injectSessionManager(instance, applicationComponent.sessionManagerProvider.get());
			return instance;
		}

		/**
		 * Each public inject method in this run forwards its argument to the matching private
		 * helper, which changes the object in place. Helpers such as
		 * injectLiveBottomFragmentMembers return the instance they were given, and these callers
		 * discard that value.
		 */
		@Override
		public void injectMentionUsersFragment(mention.MentionUsersFragment fragment) {
			injectMentionUsersFragmentMembers(fragment);
		}

		@Override
		public void injectWalkthroughGuideFragment(walkthrough.WalkthroughGuideFragment fragment) {
			injectWalkthroughGuideFragmentMembers(fragment);
		}

		@Override
		public void injectLivePreviewSheet(live.preview.LivePreviewSheet sheet) {
			injectLivePreviewSheetMembers(sheet);
		}

		@Override
		public void injectAgreementBottomSheet(agreement.AgreementBottomSheet sheet) {
			injectAgreementBottomSheetMembers(sheet);
		}

		@Override
		public void injectSearchResultFragment(search2.SearchResultFragment fragment) {
			injectSearchResultFragmentMembers(fragment);
		}

		/**
		 * The parameter is written fully qualified because the simple name SearchFragment is
		 * already imported for search2.SearchFragment, which injectSearchFragment handles.
		 */
		@Override
		public void injectHomeSearchFragment(co.elvovik.home.main.view.SearchFragment fragment) {
			injectHomeSearchFragmentMembers(fragment);
		}

		@Override
		public void injectCastGate(co.elvovik.ui.cast.CastGate gate) {
			injectCastGateMembers(gate);
		}

		@Override
		public void injectCastFragment(co.elvovik.cast.CastFragment fragment) {
			injectCastFragmentMembers(fragment);
		}

		@Override
		public void injectLiveMailBoxListFragment(app.mailbox2.LiveMailBoxListFragment fragment) {
			injectLiveMailBoxListFragmentMembers(fragment);
		}

		@Override
		public void injectAccountFragment(account.AccountFragment fragment) {
			injectAccountFragmentMembers(fragment);
		}

		@Override
		public void injectPinVerifyFragment(login.pin.PinVerifyFragment fragment) {
			injectPinVerifyFragmentMembers(fragment);
		}

		@Override
		public void injectTalkFeedFragment(talkfeed.TalkFeedFragment fragment) {
			injectTalkFeedFragmentMembers(fragment);
		}

		@Override
		public void injectLiveLikeFragment(app.livelike.LiveLikeFragment fragment) {
			injectLiveLikeFragmentMembers(fragment);
		}

		@Override
		public void injectCastSearchFragment(search2.CastSearchFragment fragment) {
			injectCastSearchFragmentMembers(fragment);
		}

		@Override
		public void injectTalkMainListFragment(app.talk.feed.TalkMainListFragment fragment) {
			injectTalkMainListFragmentMembers(fragment);
		}

		@Override
		public void injectMailBoxStoryFragment(app.mailbox3.MailBoxStoryFragment fragment) {
			injectMailBoxStoryFragmentMembers(fragment);
		}

		@Override
		public void injectLivePopupFragment(co.elvovik.live.LivePopupFragment fragment) {
			injectLivePopupFragmentMembers(fragment);
		}

		@Override
		public void injectListenerListFragment(app.live.listeners.ListenerListFragment fragment) {
			injectListenerListFragmentMembers(fragment);
		}

		@Override
		public void injectSearchFragment2(search2.SearchFragment2 fragment) {
			injectSearchFragment2Members(fragment);
		}

		@Override
		public void injectAddLiveFragment(co.elvovik.live.addedit.AddLiveFragment fragment) {
			injectAddLiveFragmentMembers(fragment);
		}

		@Override
		public void injectLiveCallFragment(LiveCallFragment fragment) {
			injectLiveCallFragmentMembers(fragment);
		}

		@Override
		public void injectSearchFragment4(SearchFragment4 fragment) {
			injectSearchFragment4Members(fragment);
		}

		@Override
		public void injectVoteView(app.live.vote.VoteView view) {
			injectVoteViewMembers(view);
		}

		@Override
		public void injectDescriptionFragment(app.profile.DescriptionFragment fragment) {
			injectDescriptionFragmentMembers(fragment);
		}

		@Override
		public void injectSearchUserFragment(search2.SearchUserFragment fragment) {
			injectSearchUserFragmentMembers(fragment);
		}

		/**
		 * Returns whatever the owning ActivityComponentImpl provides, so a fragment and its
		 * activity take their view-model factory from the same component.
		 */
		@Override
		public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			return activityComponent.getHiltInternalFactoryFactory();
		}

		@Override
		public void injectAddCastFragment(co.elvovik.cast.addedit.AddCastFragment fragment) {
			injectAddCastFragmentMembers(fragment);
		}

		@Override
		public void injectAddTalkFragment(talk.ui.AddTalkFragment fragment) {
			injectAddTalkFragmentMembers(fragment);
		}

		@Override
		public void injectMobileLoginFragment(co.elvovik.login.new_mobile.MobileLoginFragment fragment) {
			injectMobileLoginFragmentMembers(fragment);
		}

		@Override
		public void injectDjBoardFragment(app.feed.DjBoardFragment fragment) {
			injectDjBoardFragmentMembers(fragment);
		}

		/**
		 * Takes co.elvovik.home.profile.view.ProfileFragment. A different class with the same
		 * simple name goes through injectSignUpProfileFragment, so the method name is what keeps
		 * the two apart.
		 */
		@Override
		public void injectProfileFragment(co.elvovik.home.profile.view.ProfileFragment fragment) {
			injectProfileFragmentMembers(fragment);
		}

		@Override
		public void injectSignupProfileFragment(co.elvovik.signup.total.SignupProfileFragment fragment) {
			injectSignupProfileFragmentMembers(fragment);
		}

		@Override
		public void injectNotificationFragment(app.notification.NotificationFragment fragment) {
			injectNotificationFragmentMembers(fragment);
		}

		@Override
		public void injectHashtagListView(co.elvovik.hashtag.view.HashtagListView view) {
			injectHashtagListViewMembers(view);
		}

		@Override
		public void injectLiveSearchFragment(search2.LiveSearchFragment fragment) {
			injectLiveSearchFragmentMembers(fragment);
		}

		@Override
		public void injectIntroFragment(co.elvovik.login.IntroFragment fragment) {
			injectIntroFragmentMembers(fragment);
		}

		/**
		 * The TalkFragment here is the imported search2.TalkFragment; co.elvovik.talk.TalkFragment
		 * is handled separately by injectTalkFragment.
		 */
		@Override
		public void injectSearchTalkFragment(TalkFragment fragment) {
			injectSearchTalkFragmentMembers(fragment);
		}

		@Override
		public void injectEmailLoginFragment(co.elvovik.login.new_email.EmailLoginFragment fragment) {
			injectEmailLoginFragmentMembers(fragment);
		}

		@Override
		public void injectSearchFragment(SearchFragment fragment) {
			injectSearchFragmentMembers(fragment);
		}

		@Override
		public void injectSearchHomeFragment(SearchHomeFragment fragment) {
			injectSearchHomeFragmentMembers(fragment);
		}

		@Override
		public void injectLiveBottomFragment(livebottom.LiveBottomFragment fragment) {
			injectLiveBottomFragmentMembers(fragment);
		}

		@Override
		public void injectProfileLikeListFragment(ProfileLikeListFragment fragment) {
			injectProfileLikeListFragmentMembers(fragment);
		}

		@Override
		public void injectUserListFragment(UserListFragment fragment) {
			injectUserListFragmentMembers(fragment);
		}

		@Override
		public void injectUserProfileDialog(UserProfileDialog dialog) {
			injectUserProfileDialogMembers(dialog);
		}

		@Override
		public void injectCastBusView(castbus.CastBusView view) {
			injectCastBusViewMembers(view);
		}

		@Override
		public void injectHashtagContentFragment(co.elvovik.hashtag.view.HashtagContentFragment fragment) {
			injectHashtagContentFragmentMembers(fragment);
		}

		@Override
		public void injectSubscribeSheet(co.elvovik.subscribe.view.SubscribeSheet sheet) {
			injectSubscribeSheetMembers(sheet);
		}

		@Override
		public void injectLiveMainListFragment(co.elvovik.home.live.detail.LiveMainListFragment fragment) {
			injectLiveMainListFragmentMembers(fragment);
		}

		@Override
		public void injectInboxView(inbox.InboxView view) {
			injectInboxViewMembers(view);
		}

		@Override
		public void injectQuickMessageRegisterFragment(co.elvovik.live.quickmessage.QuickMessageRegisterFragment fragment) {
			injectQuickMessageRegisterFragmentMembers(fragment);
		}

		@Override
		public void injectFansFragment(fanlist.FansFragment fragment) {
			injectFansFragmentMembers(fragment);
		}

		@Override
		public void injectPinRequestFragment(app.login.PinRequestFragment fragment) {
			injectPinRequestFragmentMembers(fragment);
		}

		/**
		 * Takes co.elvovik.signup.profile.ProfileFragment, not the home ProfileFragment used by
		 * injectProfileFragment, so the correct method has to be chosen by name.
		 */
		@Override
		public void injectSignUpProfileFragment(co.elvovik.signup.profile.ProfileFragment fragment) {
			injectSignUpProfileFragmentMembers(fragment);
		}

		@Override
		public void injectVideoSheet(video.VideoSheet sheet) {
			injectVideoSheetMembers(sheet);
		}

		@Override
		public void injectSearchAfterFragment(search2.SearchAfterFragment fragment) {
			injectSearchAfterFragmentMembers(fragment);
		}

		@Override
		public void injectPreListenFragment(app.discovery.PreListenFragment fragment) {
			injectPreListenFragmentMembers(fragment);
		}

		@Override
		public void injectLiveListFragment(co.elvovik.home.live.detail.LiveListFragment fragment) {
			injectLiveListFragmentMembers(fragment);
		}

		@Override
		public void injectCUMembersBottomSheet(app.livecall.members.CUMembersBottomSheet sheet) {
			injectCUMembersBottomSheetMembers(sheet);
		}

		@Override
		public void injectGiftCodeInputFragment(co.elvovik.giftcode.view.GiftCodeInputFragment fragment) {
			injectGiftCodeInputFragmentMembers(fragment);
		}

		@Override
		public void injectHomeFragment(HomeFragment fragment) {
			injectHomeFragmentMembers(fragment);
		}

		/**
		 * Each call returns a new builder that carries all four parent components; the caller must
		 * set view() before build().
		 */
		@Override
		public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
			return new ViewWithFragmentComponentBuilder(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent);
		}

		@Override
		public void injectSettingsFragment(settingsui.SettingsFragment fragment) {
			injectSettingsFragmentMembers(fragment);
		}

		@Override
		public void injectSponsorsBottomSheet(vc.SponsorsBottomSheet sheet) {
			injectSponsorsBottomSheetMembers(sheet);
		}

		@Override
		public void injectLiveVotingDialog(app.live.vote.LiveVotingDialog dialog) {
			injectLiveVotingDialogMembers(dialog);
		}

		/**
		 * Takes co.elvovik.talk.TalkFragment, which is written fully qualified because the simple
		 * name TalkFragment is imported for search2.TalkFragment.
		 */
		@Override
		public void injectTalkFragment(co.elvovik.talk.TalkFragment fragment) {
			injectTalkFragmentMembers(fragment);
		}

		@Override
		public void injectLiveSubscribeFragment(co.elvovik.live.LiveSubscribeFragment fragment) {
			injectLiveSubscribeFragmentMembers(fragment);
		}

		@Override
		public void injectCastCategoryBottomSheet(app.dialog.CastCategoryBottomSheet sheet) {
			injectCastCategoryBottomSheetMembers(sheet);
		}

		@Override
		public void injectFanBoardFragment(fanboard.FanBoardFragment fragment) {
			injectFanBoardFragmentMembers(fragment);
		}

		@Override
		public void injectLiveMailBoxFragment(app.mailbox2.LiveMailBoxFragment fragment) {
			injectLiveMailBoxFragmentMembers(fragment);
		}

		@Override
		public void injectAudioSheet(audio.AudioSheet sheet) {
			injectAudioSheetMembers(sheet);
		}

		@Override
		public void injectStaffMessageFragment(co.elvovik.live.StaffMessageFragment fragment) {
			injectStaffMessageFragmentMembers(fragment);
		}

		@Override
		public void injectGiftCodeHistoryFragment(co.elvovik.giftcode.view.GiftCodeHistoryFragment fragment) {
			injectGiftCodeHistoryFragmentMembers(fragment);
		}

		@Override
		public void injectSubscribersFragment(co.elvovik.subscribe.view.SubscribersFragment fragment) {
			injectSubscribersFragmentMembers(fragment);
		}

		/**
		 * Stores the three parent components that the injectors and the child builder read. The
		 * fragmentParam argument is accepted to match the builder call but is not stored.
		 */
		private FragmentComponentImpl(SpoonAppComponent applicationComponentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityComponentImpl activityComponentParam, Fragment fragmentParam) {
			applicationComponent = applicationComponentParam;
			activityRetainedComponent = activityRetainedComponentParam;
			activityComponent = activityComponentParam;
		}

		/**
		 * This override and every one after it to the end of the class have empty bodies, so
		 * calling any of them leaves the target exactly as it was.
		 */
		@Override
		public void injectHashtagTabFragment(co.elvovik.hashtag.view.HashtagTabFragment fragment) {}

		@Override
		public void injectWebFragment(web.WebFragment fragment) {}

		@Override
		public void injectVideoListFragment(co.elvovik.live.youtube.videolist.VideoListFragment fragment) {}

		@Override
		public void injectGuideFragment(guide.GuideFragment fragment) {}

		@Override
		public void injectEventFragment(event.EventFragment fragment) {}

		@Override
		public void injectRankingFragment(ranking.RankingFragment fragment) {}

		@Override
		public void injectPolicyFragment(policy.PolicyFragment fragment) {}

		@Override
		public void injectStoreFragment(store.StoreFragment fragment) {}

		@Override
		public void injectOnboardingFragment(onboarding.OnboardingFragment fragment) {}

		@Override
		public void injectLiveBannerFragment(co.elvovik.home.live.detail.LiveBannerFragment fragment) {}

		@Override
		public void injectSettingsMenuFragment(settingsui.SettingsMenuFragment fragment) {}

		@Override
		public void injectCouponFragment(coupon.CouponFragment fragment) {}

		@Override
		public void injectCastListFragment(co.elvovik.ui.cast.CastListFragment fragment) {}

		@Override
		public void injectRankingTabFragment(ranking.RankingTabFragment fragment) {}

		@Override
		public void injectMessageFragment(message.MessageFragment fragment) {}
	}

	/**
	 * View-with-fragment scope component. It keeps references to all four enclosing components in
	 * the order application, retained, activity, fragment. It is built only by
	 * ViewWithFragmentComponentBuilder.build(), which checks the view first.
	 */
	private static final class ViewWithFragmentComponentImpl extends AppViewWithFragmentComponent {
		private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;
		private final SpoonAppComponent applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;
		private final FragmentComponentImpl fragmentComponent;

		private ViewWithFragmentComponentImpl(SpoonAppComponent applicationComponentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityComponentImpl activityComponentParam, FragmentComponentImpl fragmentComponentParam, View viewParam) {
			applicationComponent = applicationComponentParam;
			activityRetainedComponent = activityRetainedComponentParam;
			activityComponent = activityComponentParam;
			fragmentComponent = fragmentComponentParam;
		}
	}

	/**
	 * Service-scope builder. Call service(Service) before build().
	 */
	private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
		/**
		 * Stays null until service() is called. build() checks it with checkBuilderRequirement, so
		 * a missing call fails at build time and not later.
		 */
		private Service service;
		private final SpoonAppComponent applicationComponent;

		@Override
		public AppServiceComponent build() {
			// The stored service is passed through dagger.internal.Preconditions.checkBuilderRequirement together with the Service class before
			// the component is created.
			dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
			// A service component is built from the application component and the service alone;
			// no retained or activity component is involved.
			return new ServiceComponentImpl(applicationComponent, service);
		}

		@Override
		public ServiceComponentBuilder service(Service serviceParam) {
			// Calling service() again replaces the previously stored value.
			service = dagger.internal.Preconditions.checkNotNull(serviceParam);
			return this;
		}

		private ServiceComponentBuilder(SpoonAppComponent applicationComponentParam) {
			applicationComponent = applicationComponentParam;
		}
	}

	/**
	 * View-model-scope builder. Both savedStateHandle() and viewModelLifecycle() must be called before build(), because build()
	 * passes both fields to dagger.internal.Preconditions.checkBuilderRequirement.
	 */
	private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
		/**
		 * Despite its name, this field holds the SavedStateHandle given to savedStateHandle().
		 * build() passes it as the third constructor argument.
		 */
		private androidx.lifecycle.SavedStateHandle lifecycleOwner;
		private dagger.hilt.android.ViewModelLifecycle savedStateOwner;
		private final SpoonAppComponent applicationComponent;
		/**
		 * Passed to ViewModelCImpl together with the application component, so view-model bindings
		 * can reach both parents.
		 */
		private final ActivityRetainedComponentImpl activityRetainedComponent;

		@Override
		public AppViewModelComponent build() {
			// When neither setter was called, this check is reached first, so the failure reports
			// the SavedStateHandle requirement before the ViewModelLifecycle one.
			dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, androidx.lifecycle.SavedStateHandle.class);
			// Both owners go to dagger.internal.Preconditions.checkBuilderRequirement before the component is constructed, in the same order
			// they are passed to the constructor.
			dagger.internal.Preconditions.checkBuilderRequirement(savedStateOwner, dagger.hilt.android.ViewModelLifecycle.class);
			return new ViewModelCImpl(applicationComponent, activityRetainedComponent, lifecycleOwner, savedStateOwner);
		}

		@Override
		public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle lifecycleOwnerParam) {
			// checkNotNull rejects null when the value is set, so build() only has to detect a
			// setter that was never called. A second call overwrites the first value.
			lifecycleOwner = dagger.internal.Preconditions.checkNotNull(lifecycleOwnerParam);
			return this;
		}

		@Override
		public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelComponentHolderParam) {
			// The value given to viewModelLifecycle() is kept in savedStateOwner.
			savedStateOwner = dagger.internal.Preconditions.checkNotNull(viewModelComponentHolderParam);
			return this;
		}

		private ViewModelComponentBuilder(SpoonAppComponent applicationComponentParam, ActivityRetainedComponentImpl activityRetainedComponentParam) {
			applicationComponent = applicationComponentParam;
			activityRetainedComponent = activityRetainedComponentParam;
		}
	}

	/**
	 * View-scope builder tied to an activity component. Call view(View) before build().
	 */
	private static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
		/**
		 * Null until view() is called, and build() checks it before constructing
		 * ViewComponentImpl.
		 */
		private View view;
		private final SpoonAppComponent applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;

		@Override
		public AppViewComponent build() {
			dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
			// The view component gets the application, retained and activity parents but no
			// fragment, unlike the view-with-fragment builder.
			return new ViewComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, view);
		}

		@Override
		public ViewComponentBuilder view(View viewParam) {
			// Rejects null at once and returns this, so calls chain as view(v).build().
			view = dagger.internal.Preconditions.checkNotNull(viewParam);
			return this;
		}

		private ViewComponentBuilder(SpoonAppComponent applicationComponentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityComponentImpl activityComponentParam) {
			applicationComponent = applicationComponentParam;
			activityRetainedComponent = activityRetainedComponentParam;
			activityComponent = activityComponentParam;
		}
	}

	/**
	 * Builder returned by FragmentComponentImpl.viewWithFragmentComponentBuilder(). It carries all
	 * four parent components and requires view() before build().
	 */
	private static final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
		private View view;
		private final SpoonAppComponent applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;
		private final FragmentComponentImpl fragmentComponent;

		@Override
		public AppViewWithFragmentComponent build() {
			dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
			// The view is handed to ViewWithFragmentComponentImpl along with the four parents in
			// the same order the builder stored them.
			return new ViewWithFragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
		}

		@Override
		public ViewWithFragmentComponentBuilder view(View viewParam) {
			view = dagger.internal.Preconditions.checkNotNull(viewParam);
			return this;
		}

		private ViewWithFragmentComponentBuilder(SpoonAppComponent applicationComponentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityComponentImpl activityComponentParam, FragmentComponentImpl fragmentComponentParam) {
			applicationComponent = applicationComponentParam;
			activityRetainedComponent = activityRetainedComponentParam;
			activityComponent = activityComponentParam;
			fragmentComponent = fragmentComponentParam;
		}
	}

	/**
	 * Fragment-scope builder. Call fragment(Fragment) before build().
	 */
	private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
		/**
		 * Null until fragment() is called; build() checks it before creating the component.
		 */
		private Fragment fragment;
		private final SpoonAppComponent applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;

		@Override
		public AppFragmentComponent build() {
			dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
			// The fragment goes to FragmentComponentImpl's constructor, next to the three parents
			// this builder received from the activity side.
			return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragment);
		}

		@Override
		public FragmentComponentBuilder fragment(Fragment fragmentParam) {
			// Null is rejected here, and calling fragment() again replaces the stored value.
			fragment = dagger.internal.Preconditions.checkNotNull(fragmentParam);
			return this;
		}

		private FragmentComponentBuilder(SpoonAppComponent applicationComponentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityComponentImpl activityComponentParam) {
			applicationComponent = applicationComponentParam;
			activityRetainedComponent = activityRetainedComponentParam;
			activityComponent = activityComponentParam;
		}
	}

	/**
	 * Activity-scope builder created by ActivityRetainedComponentImpl.activityComponentBuilder(). Call activity(Activity) before
	 * build().
	 */
	private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
		private Activity activity;
		private final SpoonAppComponent applicationComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;

		/**
		 * Rejects a null activity and returns this, so calls chain as activity(a).build().
		 */
		@Override
		public ActivityComponentBuilder activity(Activity activityParam) {
			activity = dagger.internal.Preconditions.checkNotNull(activityParam);
			return this;
		}

		@Override
		public AppActivityComponent build() {
			dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
			// The new activity component gets the application and retained components from this
			// builder, so activities built from one retained component share that parent.
			return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
		}

		private ActivityComponentBuilder(SpoonAppComponent applicationComponentParam, ActivityRetainedComponentImpl activityRetainedComponentParam) {
			applicationComponent = applicationComponentParam;
			activityRetainedComponent = activityRetainedComponentParam;
		}
	}

	/**
	 * Needs nothing beyond the application component. Each build() creates a new
	 * ActivityRetainedComponentImpl, and that constructor sets up the lifecycle provider.
	 */
	private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
		private final SpoonAppComponent applicationComponent;

		@Override
		public AppActivityRetainedComponent build() {
			// No requirement check is needed because the only input is the final field set in the
			// constructor.
			return new ActivityRetainedComponentImpl(applicationComponent);
		}

		private ActivityRetainedComponentBuilder(SpoonAppComponent applicationComponentParam) {
			applicationComponent = applicationComponentParam;
		}
	}

	/**
	 * A builder of {@link SpoonAppComponent}.
	 */
	public static final class Builder {
		/**
		 * Set only through applicationModule(). build() passes it to dagger.internal.Preconditions.checkBuilderRequirement before anything else
		 * happens.
		 */
		private dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;
		/**
		 * No setter in this Builder assigns it, so on the first build() it is null and is replaced
		 * with a new app.di.AppModule. A second build() on the same Builder reuses that module.
		 */
		private app.di.AppModule appModule;

		/**
		 * Null is rejected here by checkNotNull, and a later call replaces the stored module.
		 * Chaining works because the method returns this.
		 */
		public Builder applicationModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationModuleParam) {
			applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModuleParam);
			return this;
		}

		/**
		 * The declared return type is AppSingletonComponent, not SpoonAppComponent, so callers see
		 * only the base type.
		 */
		public AppSingletonComponent build() {
			dagger.internal.Preconditions.checkBuilderRequirement(applicationModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
			// Filling the default in here means the constructor never receives a null AppModule,
			// which the scheduler factories in FragmentComponentImpl rely on.
			if (appModule == null) {
				appModule = new app.di.AppModule();
			}
			return new SpoonAppComponent(applicationModule, appModule);
		}

		/**
		 * Private, so a Builder can only be created by code inside SpoonAppComponent.
		 */
		private Builder() {}
	}
}
