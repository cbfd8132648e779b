package co.elvovik.user;

import events.RxEventBus;
import domain.AuthManager;
import co.elvovik.chat.ChatManager;
import co.elvovik.server.SpoonServerService;
import app.api.ServerConfig2;
import account.manager.UserRelationRepository;
import account.manager.FollowUsecase;
import rx.RxSchedulers;
import live.usecase.BanUserUseCase;
import dagger.MembersInjector;
import lp.a_2;

/**
 * Fills the dependency fields of a UserProfileDialog that already exists. The dialog is not built
 * here, so its fields stay null until injectMembers runs.
 */
public final class UserProfileDialog_MembersInjector implements MembersInjector<UserProfileDialog> {
  private final a_2<RxEventBus> rxEventBusProvider;

  private final a_2<AuthManager> authManagerProvider;

  private final a_2<SpoonServerService> serverProvider;

  private final a_2<ServerConfig2> spoonServerRepoProvider;

  private final a_2<UserRelationRepository> userUsecaseProvider;

  private final a_2<FollowUsecase> followUsecaseProvider;

  private final a_2<RxSchedulers> rxSchedulersProvider;

  private final a_2<io.reactivex.disposables.a_2> disposableProvider;

  private final a_2<ChatManager> chatMgrProvider;

  private final a_2<BanUserUseCase> banChatProvider;

  /**
   * Only stores the ten sources. None of them is read until injectMembers, so creating this object
   * fetches nothing.
   */
  public UserProfileDialog_MembersInjector(a_2<RxEventBus> rxEventBusProvider,
      a_2<AuthManager> authManagerProvider, a_2<SpoonServerService> serverProvider,
      a_2<ServerConfig2> spoonServerRepoProvider,
      a_2<UserRelationRepository> userUsecaseProvider,
      a_2<FollowUsecase> followUsecaseProvider, a_2<RxSchedulers> rxSchedulersProvider,
      a_2<io.reactivex.disposables.a_2> disposableProvider, a_2<ChatManager> chatMgrProvider,
      a_2<BanUserUseCase> banChatProvider) {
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
   * Takes the same parameters, in the same order, as the constructor and only forwards them.
   */
  public static MembersInjector<UserProfileDialog> create(a_2<RxEventBus> rxEventBusProvider,
      a_2<AuthManager> authManagerProvider, a_2<SpoonServerService> serverProvider,
      a_2<ServerConfig2> spoonServerRepoProvider,
      a_2<UserRelationRepository> userUsecaseProvider,
      a_2<FollowUsecase> followUsecaseProvider, a_2<RxSchedulers> rxSchedulersProvider,
      a_2<io.reactivex.disposables.a_2> disposableProvider, a_2<ChatManager> chatMgrProvider,
      a_2<BanUserUseCase> banChatProvider) {
    return new UserProfileDialog_MembersInjector(rxEventBusProvider, authManagerProvider, serverProvider, spoonServerRepoProvider, userUsecaseProvider, followUsecaseProvider, rxSchedulersProvider, disposableProvider, chatMgrProvider, banChatProvider);
  }

  @Override
  public void injectMembers(UserProfileDialog instance) {
    // Each source's get() is called again on every injection. Injecting two dialogs calls each one
    // twice, and whether they receive the same object depends on the source. No step reads a field
    // set by an earlier step, so the order does not matter.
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
   * Writes the dialog's field directly, so that field must stay visible inside this package and
   * keep this name.
   */
  public static void injectRxEventBus(UserProfileDialog instance, RxEventBus rxEventBus) {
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
   * The parameter type is io.reactivex.disposables.a_2, which is a different type from the a_2
   * that wraps each field above.
   */
  public static void injectDisposable(UserProfileDialog instance, io.reactivex.disposables.a_2 disposable) {
    instance.disposable = disposable;
  }

  public static void injectChatMgr(UserProfileDialog instance, ChatManager chatMgr) {
    instance.chatMgr = chatMgr;
  }

  public static void injectBanChat(UserProfileDialog instance, BanUserUseCase banChat) {
    instance.banChat = banChat;
  }
}
