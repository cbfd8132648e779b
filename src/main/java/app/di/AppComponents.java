/*
 * Wires the dependency graph for Dagger member injection. AppComponentBuilder takes or creates an
 * AppModule, and build() constructs a ComponentImpl whose initProviders wraps ProviderSwitch
 * objects, chosen by integer id, in DoubleCheck, so most repositories, buses and settings objects
 * are created once per component on first use. Each inject method hands its target to a private
 * members method, which calls static setters on that target's injector class. Those setters
 * receive cached singletons, fresh use-case objects from the create helpers, and values fetched
 * straight from AppModule through the static Provide*Provider classes. Nothing is constructed
 * until the first inject or getApiService call.
 */
package app.di;

import account.manager.AbTestManager;
import account.manager.AuthManager;
import account.manager.CastHomeLoader;
import account.manager.NoticeUsecase;
import account.manager.TalkHomeUsecase;
import ad.RewardAdLimiter;
import ads.AdRequestProvider;
import app.api.ServerConfig2;
import app.cast.storage.CastStorageFragment;
import app.cast.storage.CastStorageFragmentInjector;
import app.dialog.CastCategoryBottomSheet;
import app.domain.cast.GetCastStorageUseCase;
import app.event.EventViewHolder;
import app.event.EventViewHolderInjector;
import app.home.live.AdultLiveGroupHolder;
import app.home.live.AdultLiveGroupHolderInjector;
import app.home.live.BlindAndFanHolder;
import app.home.live.BlindAndFanHolderInjector;
import app.home.live.CategoryListSection;
import app.home.live.CategoryListSectionInjector;
import app.home.live.FollowLiveGroupHolder;
import app.home.live.FollowLiveGroupHolderInjector;
import app.home.live.HashtagLiveGroupHolder;
import app.home.live.HashtagLiveGroupHolderInjector;
import app.home.live.HashtagRankingHolder;
import app.home.live.HashtagRankingHolderInjector;
import app.home.live.HashtagSectionHolder;
import app.home.live.HashtagSectionHolderInjector;
import app.home.live.HashtagSectionViewHolder;
import app.home.live.HashtagSectionViewHolderInjector;
import app.home.live.LimitHolder;
import app.home.live.LimitHolderInjector;
import app.home.live.LiveCallGroupHolder;
import app.home.live.LiveCallGroupHolderInjector;
import app.home.live.LiveDetailHolder;
import app.home.live.LiveDetailHolderInjector;
import app.home.live.LiveListSection;
import app.home.live.LiveListSectionInjector;
import app.home.live.MyFanGroupHolder;
import app.home.live.MyFanGroupHolderInjector;
import app.home.live.NewDjSection;
import app.home.live.NewDjSectionInjector;
import app.home.live.OriginalGroupHolder;
import app.home.live.OriginalGroupHolderInjector;
import app.home.live.RankingSectionHolder;
import app.home.live.RankingSectionHolderInjector;
import app.home.live.RecentSectionHolder;
import app.home.live.RecentSectionHolderInjector;
import app.home.live.RecentlyCreatedSection;
import app.home.live.RecentlyCreatedSectionInjector;
import app.home.live.RecommendLiveGroupHolder;
import app.home.live.RecommendLiveGroupHolderInjector;
import app.home.live.RecommendVoiceHolder;
import app.home.live.RecommendVoiceHolderInjector;
import app.home.live.SubscribedGroupHolder;
import app.home.live.SubscribedGroupHolderInjector;
import app.home.live.SubscribedSection;
import app.home.live.SubscribedSectionInjector;
import app.livehome.event.LiveHomeEventBus;
import app.live.view.LiveWidget;
import app.live.view.LiveWidgetInjector;
import app.notice.BannerViewHolder;
import app.notice.BannerViewHolderInjector;
import app.notice.NoticeBannerPresenter;
import app.notice.NoticeBannerPresenterInjector;
import app.repository.CastRepository;
import app.repository.CastRepository2;
import app.repository.HashtagRepositoryImpl;
import app.repository.LiveRepositoryImpl;
import app.repository.NoticeRepository;
import app.repository.ProfileRepositoryImpl;
import app.repository.TalkRepository;
import app.reward.RewardAdPresenter;
import app.rewardads.RewardAdProvider;
import app.rewardads.RewardAdProviderImpl;
import app.talk.feed.FollowTalkHolder;
import app.talk.feed.FollowTalkHolderInjector;
import app.talk.feed.JoinedTalkHolder;
import app.talk.feed.JoinedTalkHolderInjector;
import app.talk.feed.PopularTalkHolder;
import app.talk.feed.PopularTalkHolderInjector;
import app.talk.feed.RecentTalkHolder;
import app.talk.feed.RecentTalkHolderInjector;
import app.talkhome.event.TalkHomeEventBus;
import app.util.AppLogTracker;
import casthome.CastBundleScreen;
import casthome.CastBundleScreenInjector;
import casthome.LikedCastViewHolder;
import casthome.LikedCastViewHolderInjector;
import cast.ui.CastCategoryListSection;
import cast.ui.CastCategoryListSectionInjector;
import cast.ui.CastCategorySection;
import cast.ui.CastCategorySectionInjector;
import cast.ui.CastListView;
import cast.ui.CastListViewInjector;
import cast.ui.CastPickSection;
import cast.ui.CastPickSectionInjector;
import cast.ui.CastRankingSection;
import cast.ui.CastRankingSectionInjector;
import cast.ui.CastStorageHolder;
import cast.ui.CastStorageHolderInjector;
import cast.ui.FollowingCastHolder;
import cast.ui.FollowingCastHolderInjector;
import cast.ui.HashtagCastListView;
import cast.ui.HashtagCastListViewInjector;
import cast.ui.HashtagGroupHolder;
import cast.ui.HashtagGroupHolderInjector;
import cast.ui.HashtagRankingView;
import cast.ui.HashtagRankingViewInjector;
import cast.ui.RecentCastsHolder;
import cast.ui.RecentCastsHolderInjector;
import cast.ui.WeeklyBestCastHolder;
import cast.ui.WeeklyBestCastHolderInjector;
import app.cast.bus.CastBus;
import co.elvovik.live.guide.ActionGuideView;
import co.elvovik.live.guide.ActionGuideViewMembersInjector;
import co.elvovik.settings.AppSettings;
import co.elvovik.settings.SettingsPrefs;
import com.google.android.gms.ads.AdRequest;
import hashtag.EventHashtagGetter;
import hashtag.GetHashtagContentsUseCase;
import home.tabs.LiveListRepository;

public final class AppComponents {
  /**
   * Returns a new AppComponentBuilder on each call; builders share nothing, so each leads to its
   * own ComponentImpl with its own caches.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * The only ComponentInjector implementation here, and only AppComponentBuilder.build() can
   * create one because the constructor is private. Every cached instance lives in the provider
   * fields below, so two ComponentImpl objects keep separate caches.
   */
  private static final class ComponentImpl implements ComponentInjector {
    /**
     * Passed to the ProviderSwitch cases and to every static Provide*Provider call; those calls
     * run on each use and this component does not cache their results, so any reuse of those
     * values comes from AppModule itself.
     */
    private final AppModule module;

    /**
     * Field initializers run before the constructor body, so self already refers to this object
     * when initProviders hands it to every ProviderSwitch.
     */
    private final ComponentImpl self = this;

    /**
     * ServerConfig2 from switch case 1, cached; every repository case (0, 3, 4, 6, 9, 10, 13)
     * calls apiService.get(), so they all receive the same ServerConfig2.
     */
    private javax.inject.Provider<ServerConfig2> apiService;

    /**
     * SettingsPrefs from case 2, cached; read by cases 0 and 3 and by createPurchaseModule and
     * createBillingModule.
     */
    private javax.inject.Provider<SettingsPrefs> settingsManager;

    /**
     * LiveRepositoryImpl from case 0; used by createLiveModule and createUserUseCase.
     */
    private javax.inject.Provider<LiveRepositoryImpl> userRepository;

    /**
     * ProfileRepositoryImpl from case 3; only createUserUseCase reads it.
     */
    private javax.inject.Provider<ProfileRepositoryImpl> profileRepository;

    /**
     * HashtagRepositoryImpl from case 4; used by createLiveModule, createUserUseCase and
     * createRoomUseCase.
     */
    private javax.inject.Provider<HashtagRepositoryImpl> chatRepository;

    /**
     * AuthManager from case 5, cached; it goes into the use-case helpers and also straight to
     * targets such as CastStorageHolder, CastListView, ActionGuideView, NoticeBannerPresenter and
     * RecommendVoiceHolder.
     */
    private javax.inject.Provider<AuthManager> prefsStore;

    /**
     * NoticeRepository from case 6; createFriendUseCase is its only reader, so every NoticeUsecase
     * wraps this one repository.
     */
    private javax.inject.Provider<NoticeRepository> friendRepository;

    /**
     * AbTestManager from case 7, reached through AbTestManagerProvider.provide; given to
     * LiveListRepository, CastHomeLoader, CastCategorySection and CastBundleScreen.
     */
    private javax.inject.Provider<AbTestManager> cacheStore;

    /**
     * AppSettings from case 8; reused by EventHashtagGetter, RewardAdLimiter, LiveListRepository,
     * CastHomeLoader, EventViewHolder and CastBundleScreen.
     */
    private javax.inject.Provider<AppSettings> appConfig;

    /**
     * CastRepository from case 9; shared by GetHashtagContentsUseCase, GetCastStorageUseCase and
     * CastHomeLoader.
     */
    private javax.inject.Provider<CastRepository> roomRepository;

    /**
     * TalkRepository from case 10; read by createLiveModule and createLiveUseCase.
     */
    private javax.inject.Provider<TalkRepository> liveRepository;

    /**
     * LiveHomeEventBus from case 11, cached, so every live-home holder, NoticeBannerPresenter and
     * LiveWidget that takes it gets the same bus object.
     */
    private javax.inject.Provider<LiveHomeEventBus> networkMonitor;

    /**
     * CastBus from case 12, cached; each cast-side target, LiveWidget and NoticeBannerPresenter
     * receive this one instance.
     */
    private javax.inject.Provider<CastBus> analytics;

    /**
     * CastRepository2 from case 13; only createChatModule uses it.
     */
    private javax.inject.Provider<CastRepository2> walletRepository;

    /**
     * TalkHomeEventBus from case 14, shared by the four talk feed holders and
     * NoticeBannerPresenter.
     */
    private javax.inject.Provider<TalkHomeEventBus> imageLoader;

    /**
     * AdRequest from case 16, cached; case 15 reads it, so every RewardAdProviderImpl built
     * through billingClient gets the same AdRequest.
     */
    private javax.inject.Provider<AdRequest> adRequest;

    /**
     * Not passed through dagger.internal.DoubleCheck.provider. Every get() on this field reaches case 15 directly and
     * constructs a new RewardAdProviderImpl. billingManager wraps this same switch object.
     */
    private javax.inject.Provider<RewardAdProviderImpl> billingClient;

    /**
     * DoubleCheck wrapper around billingClient: its first get() builds one RewardAdProviderImpl
     * and keeps it. createBillingModule reads this field, not billingClient.
     */
    private javax.inject.Provider<RewardAdProvider> billingManager;

    /**
     * AppLogTracker from case 17, cached; only RewardAdPresenter receives it.
     */
    private javax.inject.Provider<AppLogTracker> notificationHelper;

    /**
     * The main API client of the shared ServerConfig2.
     */
    @Override
    public api.SpoonApi getApiService() {
      // The first call runs ProviderSwitch case 1 and caches the ServerConfig2; later calls reuse
      // that object and only repeat the accessor call.
      return apiService.get().getSpoonApi();
    }

    /**
     * Construction only stores the module and installs providers; no ProviderSwitch.get() runs
     * here, so no repository or bus exists until the first injection or getApiService call.
     */
    private ComponentImpl(AppModule moduleParam) {
      this.module = moduleParam;

      // Every provider field stays null until this returns; nothing can reach them earlier because
      // this constructor is the only caller.
      initProviders(moduleParam);
    }

    /**
     * Returns a new GetHashtagContentsUseCase on each call. It combines four cached repositories
     * and the cached AuthManager with an analytics object that ProvideAnalyticsProvider fetches
     * from the module on every call.
     */
    private GetHashtagContentsUseCase createLiveModule() {
      return new GetHashtagContentsUseCase(
          chatRepository.get(), 
          userRepository.get(), 
          roomRepository.get(), 
          liveRepository.get(), 
          prefsStore.get(), 
          ProvideAnalyticsProvider.provide(module));
    }

    /**
     * A new GetCastStorageUseCase on each call over the cached CastRepository, CastRepository2 and
     * AuthManager; CastStorageHolder and CastStorageFragment use it.
     */
    private GetCastStorageUseCase createChatModule() {
      return new GetCastStorageUseCase(
          roomRepository.get(), 
          walletRepository.get(), 
          prefsStore.get());
    }

    /**
     * A new NoticeUsecase on every call. createLiveUseCase, createUserUseCase, createRoomUseCase
     * and the NoticeBannerPresenter injection each call it, so no two consumers share a
     * NoticeUsecase, though all share the cached NoticeRepository.
     */
    private NoticeUsecase createFriendUseCase() {
      return new NoticeUsecase(
          friendRepository.get());
    }

    /**
     * A new EventHashtagGetter over the cached AppSettings; createUserUseCase and the
     * HashtagSectionHolder injection call it.
     */
    private EventHashtagGetter createFriendModule() {
      return new EventHashtagGetter(
          appConfig.get());
    }

    /**
     * A new TalkHomeUsecase per call, built from the cached TalkRepository and a freshly made
     * NoticeUsecase; each talk feed holder injection gets its own.
     */
    private TalkHomeUsecase createLiveUseCase() {
      return new TalkHomeUsecase(
          liveRepository.get(), 
          createFriendUseCase());
    }

    /**
     * A new RewardAdLimiter per call from the cached SettingsPrefs, AuthManager and AppSettings;
     * createBillingModule is its only caller.
     */
    private RewardAdLimiter createPurchaseModule() {
      return new RewardAdLimiter(
          settingsManager.get(), 
          prefsStore.get(), 
          appConfig.get());
    }

    /**
     * Builds the largest per-target graph. One call makes a new LiveListRepository plus a new
     * NoticeUsecase, EventHashtagGetter and GetHashtagContentsUseCase, and calls
     * ProvideAnalyticsProvider.provide twice, here and inside createLiveModule. Only the
     * repositories, AuthManager, AbTestManager and AppSettings come from the caches, so each
     * injected live-home holder gets its own LiveListRepository: injecting three holders builds
     * three.
     */
    private LiveListRepository createUserUseCase() {
      return new LiveListRepository(
          userRepository.get(), 
          profileRepository.get(), 
          chatRepository.get(), 
          prefsStore.get(), 
          ProvideAnalyticsProvider.provide(module), 
          createFriendUseCase(), 
          cacheStore.get(), 
          createFriendModule(), 
          createLiveModule(), 
          appConfig.get());
    }

    /**
     * A new RewardAdPresenter per call. It takes the cached RewardAdProvider from billingManager,
     * which is one RewardAdProviderImpl for the whole component, but a fresh RewardAdLimiter from
     * createPurchaseModule. Only the NoticeBannerPresenter injection calls it.
     */
    private RewardAdPresenter createBillingModule() {
      return new RewardAdPresenter(
          billingManager.get(), 
          createPurchaseModule(), 
          settingsManager.get(), 
          ProvideAnalyticsProvider.provide(module), 
          prefsStore.get(), 
          notificationHelper.get());
    }

    /**
     * A new CastHomeLoader per call over the cached CastRepository, HashtagRepositoryImpl,
     * AuthManager, AbTestManager and AppSettings, plus a fresh NoticeUsecase; every cast-side
     * target and CastCategoryBottomSheet gets its own loader.
     */
    private CastHomeLoader createRoomUseCase() {
      return new CastHomeLoader(
          roomRepository.get(), 
          chatRepository.get(), 
          prefsStore.get(), 
          createFriendUseCase(), 
          cacheStore.get(), 
          appConfig.get());
    }

    /**
     * The ids are fixed here. Each field gets the ProviderSwitch id whose case builds its type,
     * and the numbers do not follow field order: userRepository is 0, billingClient is 15 and
     * adRequest is 16. Assignment order matters only for billingManager, which wraps billingClient
     * and so must come after it. The other providers resolve lazily through componentImpl at get()
     * time.
     */
    private void initProviders(final AppModule moduleParam) {
      this.apiService = dagger.internal.DoubleCheck.provider(new ProviderSwitch<ServerConfig2>(self, 1));
      this.settingsManager = dagger.internal.DoubleCheck.provider(new ProviderSwitch<SettingsPrefs>(self, 2));
      this.userRepository = dagger.internal.DoubleCheck.provider(new ProviderSwitch<LiveRepositoryImpl>(self, 0));
      this.profileRepository = dagger.internal.DoubleCheck.provider(new ProviderSwitch<ProfileRepositoryImpl>(self, 3));
      this.chatRepository = dagger.internal.DoubleCheck.provider(new ProviderSwitch<HashtagRepositoryImpl>(self, 4));
      this.prefsStore = dagger.internal.DoubleCheck.provider(new ProviderSwitch<AuthManager>(self, 5));
      this.friendRepository = dagger.internal.DoubleCheck.provider(new ProviderSwitch<NoticeRepository>(self, 6));
      this.cacheStore = dagger.internal.DoubleCheck.provider(new ProviderSwitch<AbTestManager>(self, 7));
      this.appConfig = dagger.internal.DoubleCheck.provider(new ProviderSwitch<AppSettings>(self, 8));
      this.roomRepository = dagger.internal.DoubleCheck.provider(new ProviderSwitch<CastRepository>(self, 9));
      this.liveRepository = dagger.internal.DoubleCheck.provider(new ProviderSwitch<TalkRepository>(self, 10));
      this.networkMonitor = dagger.internal.DoubleCheck.provider(new ProviderSwitch<LiveHomeEventBus>(self, 11));
      this.analytics = dagger.internal.DoubleCheck.provider(new ProviderSwitch<CastBus>(self, 12));
      this.walletRepository = dagger.internal.DoubleCheck.provider(new ProviderSwitch<CastRepository2>(self, 13));
      this.imageLoader = dagger.internal.DoubleCheck.provider(new ProviderSwitch<TalkHomeEventBus>(self, 14));
      this.adRequest = dagger.internal.DoubleCheck.provider(new ProviderSwitch<AdRequest>(self, 16));
      this.billingClient = new ProviderSwitch<RewardAdProviderImpl>(self, 15);
      // The raw cast lets a Provider<RewardAdProviderImpl> be stored as a
      // Provider<RewardAdProvider>, since generic types do not convert otherwise; DoubleCheck then
      // caches the first object it yields.
      this.billingManager = dagger.internal.DoubleCheck.provider((javax.inject.Provider) billingClient);
      this.notificationHelper = dagger.internal.DoubleCheck.provider(new ProviderSwitch<AppLogTracker>(self, 17));
    }

    /**
     * Every public inject method forwards to a private members method and drops the instance it
     * returns. Calling inject twice on one target runs the setters again, with freshly built use
     * cases and the same cached singletons.
     */
    @Override
    public void inject(FollowTalkHolder target) {
      injectFollowTalkHolderMembers(target);
    }

    @Override
    public void inject(SubscribedGroupHolder target) {
      injectSubscribedGroupHolderMembers(target);
    }

    @Override
    public void injectHashtagGroupHolder(HashtagGroupHolder target) {
      injectHashtagGroupHolderMembers(target);
    }

    @Override
    public void inject(CategoryListSection target) {
      injectCategoryListSectionMembers(target);
    }

    @Override
    public void injectCastStorageHolder(CastStorageHolder target) {
      injectCastStorageHolderMembers(target);
    }

    /**
     * The public method has the interface's name; the members method is injectActionGuideViewMembers.
     */
    @Override
    public void injectActionGuideView(ActionGuideView target) {
      injectActionGuideViewMembers(target);
    }

    @Override
    public void injectCastCategorySection(CastCategorySection target) {
      injectCastCategorySectionMembers(target);
    }

    @Override
    public void inject(LimitHolder target) {
      injectLimitHolderMembers(target);
    }

    @Override
    public void injectCastStorageFragment(CastStorageFragment target) {
      injectCastStorageFragmentMembers(target);
    }

    /**
     * Unlike the other targets, CastCategoryBottomSheet has no injector class: the field is
     * assigned directly, so it must stay accessible from this class.
     */
    @Override
    public void injectCastCategoryBottomSheet(CastCategoryBottomSheet target) {
      target.homeCastUsecase = createRoomUseCase();
    }

    @Override
    public void inject(RecentTalkHolder target) {
      injectRecentTalkHolderMembers(target);
    }

    @Override
    public void injectRankingSectionHolder(RankingSectionHolder target) {
      injectRankingSectionHolderMembers(target);
    }

    @Override
    public void injectHashtagRankingView(HashtagRankingView target) {
      injectHashtagRankingViewMembers(target);
    }

    @Override
    public void injectHashtagCastListView(HashtagCastListView target) {
      injectHashtagCastListViewMembers(target);
    }

    @Override
    public void inject(RecommendVoiceHolder target) {
      injectRecommendVoiceHolderMembers(target);
    }

    @Override
    public void inject(OriginalGroupHolder target) {
      injectOriginalGroupHolderMembers(target);
    }

    @Override
    public void inject(HashtagLiveGroupHolder target) {
      injectHashtagLiveGroupHolderMembers(target);
    }

    @Override
    public void inject(RecommendLiveGroupHolder target) {
      injectRecommendLiveGroupHolderMembers(target);
    }

    @Override
    public void inject(AdultLiveGroupHolder target) {
      injectAdultLiveGroupHolderMembers(target);
    }

    @Override
    public void inject(HashtagSectionViewHolder target) {
      injectHashtagSectionViewHolderMembers(target);
    }

    @Override
    public void inject(RecentSectionHolder target) {
      injectRecentSectionHolderMembers(target);
    }

    @Override
    public void injectCastListView(CastListView target) {
      injectCastListViewMembers(target);
    }

    @Override
    public void injectCastPickSection(CastPickSection target) {
      injectCastPickSectionMembers(target);
    }

    @Override
    public void injectLikedCastViewHolder(LikedCastViewHolder target) {
      injectLikedCastViewHolderMembers(target);
    }

    @Override
    public void inject(SubscribedSection target) {
      injectSubscribedSectionMembers(target);
    }

    @Override
    public void injectNoticeBannerPresenter(NoticeBannerPresenter target) {
      injectNoticeBannerPresenterMembers(target);
    }

    @Override
    public void inject(PopularTalkHolder target) {
      injectPopularTalkHolderMembers(target);
    }

    @Override
    public void inject(EventViewHolder target) {
      injectEventViewHolderMembers(target);
    }

    @Override
    public void inject(RecentlyCreatedSection target) {
      injectRecentlyCreatedSectionMembers(target);
    }

    @Override
    public void inject(FollowLiveGroupHolder target) {
      injectFollowLiveGroupHolderMembers(target);
    }

    @Override
    public void injectCastRankingSection(CastRankingSection target) {
      injectCastRankingSectionMembers(target);
    }

    @Override
    public void inject(HashtagRankingHolder target) {
      injectHashtagRankingHolderMembers(target);
    }

    @Override
    public void inject(MyFanGroupHolder target) {
      injectMyFanGroupHolderMembers(target);
    }

    @Override
    public void inject(NewDjSection target) {
      injectNewDjSectionMembers(target);
    }

    @Override
    public void inject(LiveCallGroupHolder target) {
      injectLiveCallGroupHolderMembers(target);
    }

    @Override
    public void inject(BlindAndFanHolder target) {
      injectBlindAndFanHolderMembers(target);
    }

    @Override
    public void injectRecentCastsHolder(RecentCastsHolder target) {
      injectRecentCastsHolderMembers(target);
    }

    @Override
    public void inject(JoinedTalkHolder target) {
      injectJoinedTalkHolderMembers(target);
    }

    @Override
    public void inject(LiveListSection target) {
      injectLiveListSectionMembers(target);
    }

    @Override
    public void injectCastBundleScreen(CastBundleScreen target) {
      injectCastBundleScreenMembers(target);
    }

    @Override
    public void inject(LiveWidget target) {
      injectLiveWidgetMembers(target);
    }

    @Override
    public void inject(LiveDetailHolder target) {
      injectLiveDetailHolderMembers(target);
    }

    @Override
    public void inject(CastCategoryListSection target) {
      injectCastCategoryListSectionMembers(target);
    }

    @Override
    public void injectBannerViewHolder(BannerViewHolder target) {
      injectBannerViewHolderMembers(target);
    }

    @Override
    public void injectWeeklyBestCastHolder(WeeklyBestCastHolder target) {
      injectWeeklyBestCastHolderMembers(target);
    }

    @Override
    public void inject(HashtagSectionHolder target) {
      injectHashtagSectionHolderMembers(target);
    }

    @Override
    public void injectFollowingCastHolder(FollowingCastHolder target) {
      injectFollowingCastHolderMembers(target);
    }

    /**
     * The talk feed pattern, repeated for RecentTalkHolder, PopularTalkHolder and
     * JoinedTalkHolder: a new TalkHomeUsecase, the shared TalkHomeEventBus, and an RxBus and a
     * disposables object fetched from the module on each injection.
     */
    private FollowTalkHolder injectFollowTalkHolderMembers(FollowTalkHolder instance) {
      FollowTalkHolderInjector.injectTalkHomeUsecase(instance, createLiveUseCase());
      FollowTalkHolderInjector.injectTalkHomeEventBus(instance, imageLoader.get());
      FollowTalkHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      FollowTalkHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * The live-home pattern shared by many holders and sections: setGateway receives a new
     * LiveListRepository graph, setStore the shared LiveHomeEventBus, and setObserver and
     * setDisposable take module values fetched on each call.
     */
    private SubscribedGroupHolder injectSubscribedGroupHolderMembers(SubscribedGroupHolder instance) {
      SubscribedGroupHolderInjector.setGateway(instance, createUserUseCase());
      SubscribedGroupHolderInjector.setStore(instance, networkMonitor.get());
      SubscribedGroupHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      SubscribedGroupHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * The cast pattern, which the other cast targets repeat with small additions: a new
     * CastHomeLoader, the shared CastBus, and the RxBus and disposables supplied by the module.
     */
    private HashtagGroupHolder injectHashtagGroupHolderMembers(HashtagGroupHolder instance) {
      HashtagGroupHolderInjector.injectCastHomeLoader(instance, createRoomUseCase());
      HashtagGroupHolderInjector.injectCastBus(instance, analytics.get());
      HashtagGroupHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      HashtagGroupHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private CategoryListSection injectCategoryListSectionMembers(CategoryListSection instance) {
      CategoryListSectionInjector.setGateway(instance, createUserUseCase());
      CategoryListSectionInjector.setStore(instance, networkMonitor.get());
      CategoryListSectionInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      CategoryListSectionInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * In place of a CastHomeLoader this target takes a GetCastStorageUseCase, and it also receives
     * the shared AuthManager.
     */
    private CastStorageHolder injectCastStorageHolderMembers(CastStorageHolder instance) {
      CastStorageHolderInjector.injectGetCastStorageUseCase(instance, createChatModule());
      CastStorageHolderInjector.injectCastBus(instance, analytics.get());
      CastStorageHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      CastStorageHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      CastStorageHolderInjector.injectAuthManager(instance, prefsStore.get());
      return instance;
    }

    private ActionGuideView injectActionGuideViewMembers(ActionGuideView instance) {
      ActionGuideViewMembersInjector.injectAuthManager(instance, prefsStore.get());
      return instance;
    }

    /**
     * Adds the shared AbTestManager to the cast pattern, as CastBundleScreen also does.
     */
    private CastCategorySection injectCastCategorySectionMembers(CastCategorySection instance) {
      CastCategorySectionInjector.injectCastHomeLoader(instance, createRoomUseCase());
      CastCategorySectionInjector.injectCastBus(instance, analytics.get());
      CastCategorySectionInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      CastCategorySectionInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      CastCategorySectionInjector.injectAbTestManager(instance, cacheStore.get());
      return instance;
    }

    private LimitHolder injectLimitHolderMembers(LimitHolder instance) {
      LimitHolderInjector.setGateway(instance, createUserUseCase());
      LimitHolderInjector.setStore(instance, networkMonitor.get());
      LimitHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      LimitHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * Receives the same kinds of values as CastStorageHolder, except the AuthManager.
     */
    private CastStorageFragment injectCastStorageFragmentMembers(CastStorageFragment instance) {
      CastStorageFragmentInjector.injectGetCastStorageUseCase(instance, createChatModule());
      CastStorageFragmentInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      CastStorageFragmentInjector.injectCastBus(instance, analytics.get());
      CastStorageFragmentInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private RecentTalkHolder injectRecentTalkHolderMembers(RecentTalkHolder instance) {
      RecentTalkHolderInjector.injectTalkHomeUsecase(instance, createLiveUseCase());
      RecentTalkHolderInjector.injectTalkHomeEventBus(instance, imageLoader.get());
      RecentTalkHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      RecentTalkHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private RankingSectionHolder injectRankingSectionHolderMembers(RankingSectionHolder instance) {
      RankingSectionHolderInjector.setGateway(instance, createUserUseCase());
      RankingSectionHolderInjector.setStore(instance, networkMonitor.get());
      RankingSectionHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      RankingSectionHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private HashtagRankingView injectHashtagRankingViewMembers(HashtagRankingView instance) {
      HashtagRankingViewInjector.injectCastHomeLoader(instance, createRoomUseCase());
      HashtagRankingViewInjector.injectCastBus(instance, analytics.get());
      HashtagRankingViewInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      HashtagRankingViewInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private HashtagCastListView injectHashtagCastListViewMembers(HashtagCastListView instance) {
      HashtagCastListViewInjector.injectCastHomeLoader(instance, createRoomUseCase());
      HashtagCastListViewInjector.injectCastBus(instance, analytics.get());
      HashtagCastListViewInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      HashtagCastListViewInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * Differs from the other live-home holders: setObserver receives the AuthManager, and the
     * RxBus and disposables go through setHandler and setScheduler instead.
     */
    private RecommendVoiceHolder injectRecommendVoiceHolderMembers(RecommendVoiceHolder instance) {
      RecommendVoiceHolderInjector.setGateway(instance, createUserUseCase());
      RecommendVoiceHolderInjector.setStore(instance, networkMonitor.get());
      RecommendVoiceHolderInjector.setObserver(instance, prefsStore.get());
      RecommendVoiceHolderInjector.setHandler(instance, ProvideRxBusProvider.provide(module));
      RecommendVoiceHolderInjector.setScheduler(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private OriginalGroupHolder injectOriginalGroupHolderMembers(OriginalGroupHolder instance) {
      OriginalGroupHolderInjector.setGateway(instance, createUserUseCase());
      OriginalGroupHolderInjector.setStore(instance, networkMonitor.get());
      OriginalGroupHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      OriginalGroupHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private HashtagLiveGroupHolder injectHashtagLiveGroupHolderMembers(HashtagLiveGroupHolder instance) {
      HashtagLiveGroupHolderInjector.setGateway(instance, createUserUseCase());
      HashtagLiveGroupHolderInjector.setStore(instance, networkMonitor.get());
      HashtagLiveGroupHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      HashtagLiveGroupHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private RecommendLiveGroupHolder injectRecommendLiveGroupHolderMembers(RecommendLiveGroupHolder instance) {
      RecommendLiveGroupHolderInjector.setGateway(instance, createUserUseCase());
      RecommendLiveGroupHolderInjector.setStore(instance, networkMonitor.get());
      RecommendLiveGroupHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      RecommendLiveGroupHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private AdultLiveGroupHolder injectAdultLiveGroupHolderMembers(AdultLiveGroupHolder instance) {
      AdultLiveGroupHolderInjector.setGateway(instance, createUserUseCase());
      AdultLiveGroupHolderInjector.setStore(instance, networkMonitor.get());
      AdultLiveGroupHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      AdultLiveGroupHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private HashtagSectionViewHolder injectHashtagSectionViewHolderMembers(HashtagSectionViewHolder instance) {
      HashtagSectionViewHolderInjector.setGateway(instance, createUserUseCase());
      HashtagSectionViewHolderInjector.setStore(instance, networkMonitor.get());
      HashtagSectionViewHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      HashtagSectionViewHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private RecentSectionHolder injectRecentSectionHolderMembers(RecentSectionHolder instance) {
      RecentSectionHolderInjector.setGateway(instance, createUserUseCase());
      RecentSectionHolderInjector.setStore(instance, networkMonitor.get());
      RecentSectionHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      RecentSectionHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * The cast pattern plus the shared AuthManager.
     */
    private CastListView injectCastListViewMembers(CastListView instance) {
      CastListViewInjector.injectCastHomeLoader(instance, createRoomUseCase());
      CastListViewInjector.injectCastBus(instance, analytics.get());
      CastListViewInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      CastListViewInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      CastListViewInjector.injectAuthManager(instance, prefsStore.get());
      return instance;
    }

    private CastPickSection injectCastPickSectionMembers(CastPickSection instance) {
      CastPickSectionInjector.injectCastHomeLoader(instance, createRoomUseCase());
      CastPickSectionInjector.injectCastBus(instance, analytics.get());
      CastPickSectionInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      CastPickSectionInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private LikedCastViewHolder injectLikedCastViewHolderMembers(LikedCastViewHolder instance) {
      LikedCastViewHolderInjector.injectCastHomeLoader(instance, createRoomUseCase());
      LikedCastViewHolderInjector.injectCastBus(instance, analytics.get());
      LikedCastViewHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      LikedCastViewHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private SubscribedSection injectSubscribedSectionMembers(SubscribedSection instance) {
      SubscribedSectionInjector.setGateway(instance, createUserUseCase());
      SubscribedSectionInjector.setStore(instance, networkMonitor.get());
      SubscribedSectionInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      SubscribedSectionInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * Takes the widest set of dependencies here: a RewardAdPresenter from createBillingModule, its
     * own NoticeUsecase, the shared AuthManager and all three shared buses (LiveHomeEventBus,
     * CastBus, TalkHomeEventBus).
     */
    private NoticeBannerPresenter injectNoticeBannerPresenterMembers(NoticeBannerPresenter instance) {
      NoticeBannerPresenterInjector.injectRewardAdPresenter(instance, createBillingModule());
      NoticeBannerPresenterInjector.injectAuthManager(instance, prefsStore.get());
      NoticeBannerPresenterInjector.injectNoticeUsecase(instance, createFriendUseCase());
      NoticeBannerPresenterInjector.injectLiveHomeEventBus(instance, networkMonitor.get());
      NoticeBannerPresenterInjector.injectCastBus(instance, analytics.get());
      NoticeBannerPresenterInjector.injectTalkHomeEventBus(instance, imageLoader.get());
      NoticeBannerPresenterInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      NoticeBannerPresenterInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private PopularTalkHolder injectPopularTalkHolderMembers(PopularTalkHolder instance) {
      PopularTalkHolderInjector.injectTalkHomeUsecase(instance, createLiveUseCase());
      PopularTalkHolderInjector.injectTalkHomeEventBus(instance, imageLoader.get());
      PopularTalkHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      PopularTalkHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * Only AppSettings is set; no use case or bus is built for this target.
     */
    private EventViewHolder injectEventViewHolderMembers(EventViewHolder instance) {
      EventViewHolderInjector.injectAppSettings(instance, appConfig.get());
      return instance;
    }

    private RecentlyCreatedSection injectRecentlyCreatedSectionMembers(RecentlyCreatedSection instance) {
      RecentlyCreatedSectionInjector.setGateway(instance, createUserUseCase());
      RecentlyCreatedSectionInjector.setStore(instance, networkMonitor.get());
      RecentlyCreatedSectionInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      RecentlyCreatedSectionInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private FollowLiveGroupHolder injectFollowLiveGroupHolderMembers(FollowLiveGroupHolder instance) {
      FollowLiveGroupHolderInjector.setGateway(instance, createUserUseCase());
      FollowLiveGroupHolderInjector.setStore(instance, networkMonitor.get());
      FollowLiveGroupHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      FollowLiveGroupHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private CastRankingSection injectCastRankingSectionMembers(CastRankingSection instance) {
      CastRankingSectionInjector.injectCastHomeLoader(instance, createRoomUseCase());
      CastRankingSectionInjector.injectCastBus(instance, analytics.get());
      CastRankingSectionInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      CastRankingSectionInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private HashtagRankingHolder injectHashtagRankingHolderMembers(HashtagRankingHolder instance) {
      HashtagRankingHolderInjector.setGateway(instance, createUserUseCase());
      HashtagRankingHolderInjector.setStore(instance, networkMonitor.get());
      HashtagRankingHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      HashtagRankingHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private MyFanGroupHolder injectMyFanGroupHolderMembers(MyFanGroupHolder instance) {
      MyFanGroupHolderInjector.setGateway(instance, createUserUseCase());
      MyFanGroupHolderInjector.setStore(instance, networkMonitor.get());
      MyFanGroupHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      MyFanGroupHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private NewDjSection injectNewDjSectionMembers(NewDjSection instance) {
      NewDjSectionInjector.setGateway(instance, createUserUseCase());
      NewDjSectionInjector.setStore(instance, networkMonitor.get());
      NewDjSectionInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      NewDjSectionInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private LiveCallGroupHolder injectLiveCallGroupHolderMembers(LiveCallGroupHolder instance) {
      LiveCallGroupHolderInjector.setGateway(instance, createUserUseCase());
      LiveCallGroupHolderInjector.setStore(instance, networkMonitor.get());
      LiveCallGroupHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      LiveCallGroupHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private BlindAndFanHolder injectBlindAndFanHolderMembers(BlindAndFanHolder instance) {
      BlindAndFanHolderInjector.setGateway(instance, createUserUseCase());
      BlindAndFanHolderInjector.setStore(instance, networkMonitor.get());
      BlindAndFanHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      BlindAndFanHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private RecentCastsHolder injectRecentCastsHolderMembers(RecentCastsHolder instance) {
      RecentCastsHolderInjector.injectCastHomeLoader(instance, createRoomUseCase());
      RecentCastsHolderInjector.injectCastBus(instance, analytics.get());
      RecentCastsHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      RecentCastsHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private JoinedTalkHolder injectJoinedTalkHolderMembers(JoinedTalkHolder instance) {
      JoinedTalkHolderInjector.injectTalkHomeUsecase(instance, createLiveUseCase());
      JoinedTalkHolderInjector.injectTalkHomeEventBus(instance, imageLoader.get());
      JoinedTalkHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      JoinedTalkHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private LiveListSection injectLiveListSectionMembers(LiveListSection instance) {
      LiveListSectionInjector.setGateway(instance, createUserUseCase());
      LiveListSectionInjector.setStore(instance, networkMonitor.get());
      LiveListSectionInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      LiveListSectionInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * The cast pattern plus the shared AppSettings and AbTestManager.
     */
    private CastBundleScreen injectCastBundleScreenMembers(CastBundleScreen instance) {
      CastBundleScreenInjector.injectCastHomeLoader(instance, createRoomUseCase());
      CastBundleScreenInjector.injectCastBus(instance, analytics.get());
      CastBundleScreenInjector.injectAppSettings(instance, appConfig.get());
      CastBundleScreenInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      CastBundleScreenInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      CastBundleScreenInjector.injectAbTestManager(instance, cacheStore.get());
      return instance;
    }

    /**
     * No use case and no RxBus: only the shared LiveHomeEventBus and CastBus are set, plus the
     * module's disposables.
     */
    private LiveWidget injectLiveWidgetMembers(LiveWidget instance) {
      LiveWidgetInjector.injectLiveHomeEventBus(instance, networkMonitor.get());
      LiveWidgetInjector.injectCastBus(instance, analytics.get());
      LiveWidgetInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private LiveDetailHolder injectLiveDetailHolderMembers(LiveDetailHolder instance) {
      LiveDetailHolderInjector.setGateway(instance, createUserUseCase());
      LiveDetailHolderInjector.setStore(instance, networkMonitor.get());
      LiveDetailHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      LiveDetailHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private CastCategoryListSection injectCastCategoryListSectionMembers(CastCategoryListSection instance) {
      CastCategoryListSectionInjector.injectCastHomeLoader(instance, createRoomUseCase());
      CastCategoryListSectionInjector.injectCastBus(instance, analytics.get());
      CastCategoryListSectionInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      CastCategoryListSectionInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * Receives only the analytics object from ProvideAnalyticsProvider, which is fetched from the
     * module on this call and not cached.
     */
    private BannerViewHolder injectBannerViewHolderMembers(BannerViewHolder instance) {
      BannerViewHolderInjector.injectAnalytics(instance, ProvideAnalyticsProvider.provide(module));
      return instance;
    }

    private WeeklyBestCastHolder injectWeeklyBestCastHolderMembers(WeeklyBestCastHolder instance) {
      WeeklyBestCastHolderInjector.injectCastHomeLoader(instance, createRoomUseCase());
      WeeklyBestCastHolderInjector.injectCastBus(instance, analytics.get());
      WeeklyBestCastHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      WeeklyBestCastHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    /**
     * A variant of the live-home pattern: the gateway is a bare GetHashtagContentsUseCase rather
     * than a LiveListRepository, and setSource adds a new EventHashtagGetter.
     */
    private HashtagSectionHolder injectHashtagSectionHolderMembers(HashtagSectionHolder instance) {
      HashtagSectionHolderInjector.setSource(instance, createFriendModule());
      HashtagSectionHolderInjector.setGateway(instance, createLiveModule());
      HashtagSectionHolderInjector.setStore(instance, networkMonitor.get());
      HashtagSectionHolderInjector.setObserver(instance, ProvideRxBusProvider.provide(module));
      HashtagSectionHolderInjector.setDisposable(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    private FollowingCastHolder injectFollowingCastHolderMembers(FollowingCastHolder instance) {
      FollowingCastHolderInjector.injectCastHomeLoader(instance, createRoomUseCase());
      FollowingCastHolderInjector.injectCastBus(instance, analytics.get());
      FollowingCastHolderInjector.injectRxBus(instance, ProvideRxBusProvider.provide(module));
      FollowingCastHolderInjector.injectDisposables(instance, ProvideDisposablesProvider.provide(module));
      return instance;
    }

    // Builds the dependency selected by id; the component caches most of them as singletons.
    private static final class ProviderSwitch<T> implements javax.inject.Provider<T> {
      /**
       * Read at get() time, not at construction, so a case can use provider fields that
       * initProviders assigns after this switch was created.
       */
      private final ComponentImpl componentImpl;

      /**
       * Selects the switch case; initProviders assigns the ids 0 to 17.
       */
      private final int id;

      ProviderSwitch(ComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Besides the two cached providers, this case fetches an OS handler from the module on
          // each construction; because DoubleCheck wraps id 0, that happens once per component.
          // Cases 4, 9, 10 and 13 behave the same way.
          case 0:
            return (T) new LiveRepositoryImpl(componentImpl.apiService.get(), componentImpl.settingsManager.get(), ProvideOsHandlerProvider.provide(componentImpl.module));
          case 1:
            // Takes no module argument, so the ServerConfig2 does not depend on which AppModule
            // the builder received.
            return (T) ProvideUnitDaoProvider.provide();
          case 2:
            return (T) ProvideSettingsManagerProvider.provide(componentImpl.module);
          case 3:
            return (T) new ProfileRepositoryImpl(componentImpl.apiService.get(), componentImpl.settingsManager.get());
          case 4:
            return (T) new HashtagRepositoryImpl(componentImpl.apiService.get(), ProvideOsHandlerProvider.provide(componentImpl.module));
          case 5:
            return (T) AuthManagerProvider.provide(componentImpl.module);
          case 6:
            return (T) new NoticeRepository(componentImpl.apiService.get());
          case 7:
            // Goes through AbTestManagerProvider, so a null from AppModule.provideRepository
            // throws NullPointerException here.
            return (T) AbTestManagerProvider.provide(componentImpl.module);
          case 8:
            return (T) ProvideSettingsProvider.provide(componentImpl.module);
          case 9:
            return (T) new CastRepository(componentImpl.apiService.get(), ProvideOsHandlerProvider.provide(componentImpl.module));
          case 10:
            return (T) new TalkRepository(componentImpl.apiService.get(), ProvideOsHandlerProvider.provide(componentImpl.module));
          case 11:
            return (T) ProvideStorageClientProvider.provide(componentImpl.module);
          case 12:
            return (T) ProvideCastServiceProvider.provide(componentImpl.module);
          case 13:
            return (T) new CastRepository2(componentImpl.apiService.get(), ProvideOsHandlerProvider.provide(componentImpl.module));
          case 14:
            return (T) ProvideLoggerProvider.provide(componentImpl.module);
          // Reads adRequest, so building a RewardAdProviderImpl forces case 16 first if no
          // AdRequest is cached yet.
          case 15:
            return (T) new RewardAdProviderImpl(componentImpl.adRequest.get());
          case 16:
            // Comes from the AdRequestProvider INSTANCE rather than the module, so the AppModule
            // given to the builder has no effect on the AdRequest.
            return (T) AdRequestProvider.INSTANCE.buildRequest();
          case 17:
            return (T) ProvideBillingProvider.provide(componentImpl.module);
          // An id outside 0 to 17 fails only when get() is first called, not when the
          // ProviderSwitch is created.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects an optional AppModule and creates the component; only AppComponents.builder() can
   * make one, as the constructor is private.
   */
  public static final class AppComponentBuilder {
    /**
     * Holds the AppModule despite its name; stays null until appModule is called.
     */
    private AppModule componentImpl;

    private AppComponentBuilder() {
    }

    /**
     * The argument goes through dagger.internal.Preconditions.checkNotNull before it is stored. Calling this method again replaces
     * the earlier module.
     */
    public AppComponentBuilder appModule(AppModule appModule) {
      // A null argument throws here, so the field can be null only if appModule was never called,
      // which is the one case build() fills in.
      this.componentImpl = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public ComponentInjector build() {
      // Without an explicit module, build() falls back to AppModule's no-argument constructor and
      // stores the result, so a second build() on the same builder reuses that module.
      if (componentImpl == null) {
        this.componentImpl = new AppModule();
      }
      // Each build() returns a new ComponentImpl with empty caches, even when the module is
      // reused, so cached instances belong to a component, not to a module.
      return new ComponentImpl(componentImpl);
    }
  }
}
