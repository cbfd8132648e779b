/*
 * Fills the fields of a UserProfileDialog from ten Providers held by this injector. create or the
 * constructor stores the providers, and injectMembers then calls get() on each one in a fixed
 * order. Each value goes to a matching static setter that writes straight into a field of the
 * dialog, so those fields in UserProfileDialog must be visible from this package. The static
 * setters can also be called one at a time, for example to set a single field without going
 * through the providers.
 */
package co.elvovik.user;

import app.events.EventBus;
import account.manager.AuthManager;
import co.elvovik.chat.ChatManager;
import co.elvovik.server.SpoonServerService;
import app.api.ServerConfig2;
import account.manager.UserRelationRepository;
import account.manager.FollowUsecase;
import rx.RxSchedulers;
import live.usecase.BanUserUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserProfileDialog_MembersInjector implements MembersInjector<UserProfileDialog> {
  /**
   * Each provider is kept rather than its value, so values are fetched only when injectMembers
   * runs, once per call.
   */
  private final Provider<EventBus> rxEventBusProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<SpoonServerService> serverProvider;

  private final Provider<ServerConfig2> spoonServerRepoProvider;

  private final Provider<UserRelationRepository> userUsecaseProvider;

  private final Provider<FollowUsecase> followUsecaseProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  private final Provider<ChatManager> chatMgrProvider;

  private final Provider<BanUserUseCase> banChatProvider;

  /**
   * Stores the providers as given with no null check; a null provider fails only later, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public UserProfileDialog_MembersInjector(Provider<EventBus> rxEventBusProvider,
      Provider<AuthManager> authManagerProvider, Provider<SpoonServerService> serverProvider,
      Provider<ServerConfig2> spoonServerRepoProvider,
      Provider<UserRelationRepository> userUsecaseProvider,
      Provider<FollowUsecase> followUsecaseProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider, Provider<ChatManager> chatMgrProvider,
      Provider<BanUserUseCase> banChatProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.authManagerProvider = authManagerProvider;
    this.serverProvider = serverProvider;
    this.spoonServerRepoProvider = spoonServerRepoProvider;
    this.userUsecaseProvider = userUsecaseProvider;
    this.followUsecaseProvider = followUsecaseProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.disposableProvider = disposableProvider;
    this.chatMgrProvider = chatMgrProvider;
    this.banChatProvider = banChatProvider;
  }

  /**
   * Static entry point that only forwards the same ten providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<UserProfileDialog> create(Provider<EventBus> rxEventBusProvider,
      Provider<AuthManager> authManagerProvider, Provider<SpoonServerService> serverProvider,
      Provider<ServerConfig2> spoonServerRepoProvider,
      Provider<UserRelationRepository> userUsecaseProvider,
      Provider<FollowUsecase> followUsecaseProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider, Provider<ChatManager> chatMgrProvider,
      Provider<BanUserUseCase> banChatProvider) {
    return new UserProfileDialog_MembersInjector(rxEventBusProvider, authManagerProvider, serverProvider, spoonServerRepoProvider, userUsecaseProvider, followUsecaseProvider, rxSchedulersProvider, disposableProvider, chatMgrProvider, banChatProvider);
  }

  /**
   * Calls get() on every provider once per dialog instance, so whether two dialogs share a value
   * such as the CompositeDisposable depends on how that provider is bound. If one get() throws,
   * the fields set before it stay set and the rest keep their old values.
   */
  @Override
  public void injectMembers(UserProfileDialog instance) {
    injectRxEventBus(instance, rxEventBusProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectServer(instance, serverProvider.get());
    injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
    injectUserUsecase(instance, userUsecaseProvider.get());
    injectFollowUsecase(instance, followUsecaseProvider.get());
    injectRxSchedulers(instance, rxSchedulersProvider.get());
    injectDisposable(instance, disposableProvider.get());
    injectChatMgr(instance, chatMgrProvider.get());
    injectBanChat(instance, banChatProvider.get());
  }

  /**
   * Plain field write with no check: passing null leaves the field null, and calling it again
   * overwrites the earlier value.
   */
  public static void injectRxEventBus(UserProfileDialog instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectAuthManager(UserProfileDialog instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectServer(UserProfileDialog instance, SpoonServerService server) {
    instance.server = server;
  }

  public static void injectSpoonServerRepo(UserProfileDialog instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectUserUsecase(UserProfileDialog instance,
      UserRelationRepository userUsecase) {
    instance.userUsecase = userUsecase;
  }

  public static void injectFollowUsecase(UserProfileDialog instance,
      FollowUsecase followUsecase) {
    instance.followUsecase = followUsecase;
  }

  public static void injectRxSchedulers(UserProfileDialog instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  /**
   * The parameter type is io.reactivex.disposables.CompositeDisposable, which is a different type from the Provider
   * that wraps each field above.
   */
  public static void injectDisposable(UserProfileDialog instance, io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectChatMgr(UserProfileDialog instance, ChatManager chatMgr) {
    instance.chatMgr = chatMgr;
  }

  /**
   * Last setter that injectMembers calls, so banChat is the final field filled when an injection
   * succeeds.
   */
  public static void injectBanChat(UserProfileDialog instance, BanUserUseCase banChat) {
    instance.banChat = banChat;
  }
}
