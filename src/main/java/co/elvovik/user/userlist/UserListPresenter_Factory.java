/*
 * Builds UserListPresenter instances from ten providers: the view, AuthManager, FollowersLoader,
 * FollowingLoader, FollowUsecase, UserRelationRepository, FanRankingUseCase, RxSchedulers,
 * EventBus and CompositeDisposable. The constructor and create only store the providers. get
 * resolves all ten when it is called and passes them by position into a new presenter. newInstance
 * does the same construction from values the caller already holds.
 */
package co.elvovik.user.userlist;

import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.UserRelationRepository;
import app.userlist.sponsor.FollowersLoader;
import app.userlist.sponsor.FollowingLoader;
import app.userlist.sponsor.FanRankingUseCase;
import app.events.EventBus;
import rx.RxSchedulers;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UserListPresenter_Factory implements Factory<UserListPresenter> {
  private final Provider<UserListContract.View> viewProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FollowersLoader> getFollowersProvider;

  private final Provider<FollowingLoader> getFollowingsProvider;

  private final Provider<FollowUsecase> followUsecaseProvider;

  /**
   * This field supplies the UserRelationRepository, which is passed as the sixth constructor
   * argument.
   */
  private final Provider<UserRelationRepository> userUsecaseProvider;

  /**
   * Supplies the FanRankingUseCase, which is passed as the seventh constructor argument.
   */
  private final Provider<FanRankingUseCase> getTopFansProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Supplies the EventBus, which is passed ninth; the disposable container follows as the last
   * argument.
   */
  private final Provider<EventBus> rxEventBusProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  /**
   * The parameter order here, in create and in newInstance follows the UserListPresenter
   * constructor, so adding or removing a dependency means changing all four places in the same
   * order.
   */
  public UserListPresenter_Factory(Provider<UserListContract.View> viewProvider,
      Provider<AuthManager> authManagerProvider, Provider<FollowersLoader> getFollowersProvider,
      Provider<FollowingLoader> getFollowingsProvider, Provider<FollowUsecase> followUsecaseProvider,
      Provider<UserRelationRepository> userUsecaseProvider, Provider<FanRankingUseCase> getTopFansProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<EventBus> rxEventBusProvider, Provider<CompositeDisposable> disposableProvider) {
    this.viewProvider = viewProvider;
    this.authManagerProvider = authManagerProvider;
    this.getFollowersProvider = getFollowersProvider;
    this.getFollowingsProvider = getFollowingsProvider;
    this.followUsecaseProvider = followUsecaseProvider;
    this.userUsecaseProvider = userUsecaseProvider;
    this.getTopFansProvider = getTopFansProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public UserListPresenter get() {
    // Each call resolves all ten providers in constructor order and returns a new presenter. If
    // any provider throws, no presenter is created. Whether dependencies are shared between
    // presenters depends on each provider.
    return new UserListPresenter(viewProvider.get(), authManagerProvider.get(), getFollowersProvider.get(), getFollowingsProvider.get(), followUsecaseProvider.get(), userUsecaseProvider.get(), getTopFansProvider.get(), rxSchedulersProvider.get(), rxEventBusProvider.get(), disposableProvider.get());
  }

  public static UserListPresenter_Factory create(Provider<UserListContract.View> viewProvider,
      Provider<AuthManager> authManagerProvider, Provider<FollowersLoader> getFollowersProvider,
      Provider<FollowingLoader> getFollowingsProvider, Provider<FollowUsecase> followUsecaseProvider,
      Provider<UserRelationRepository> userUsecaseProvider, Provider<FanRankingUseCase> getTopFansProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<EventBus> rxEventBusProvider, Provider<CompositeDisposable> disposableProvider) {
    // Static alternative to the constructor; it stores the providers without resolving them.
    return new UserListPresenter_Factory(viewProvider, authManagerProvider, getFollowersProvider, getFollowingsProvider, followUsecaseProvider, userUsecaseProvider, getTopFansProvider, rxSchedulersProvider, rxEventBusProvider, disposableProvider);
  }

  /** Proxies {@link UserListPresenter#UserListPresenter(UserListContract.View, AuthManager, FollowersLoader, FollowingLoader, FollowUsecase, UserRelationRepository, FanRankingUseCase, RxSchedulers, EventBus, CompositeDisposable)}. */
  public static UserListPresenter newInstance(UserListContract.View view,
      AuthManager authManager, FollowersLoader getFollowers, FollowingLoader getFollowings,
      FollowUsecase followUsecase, UserRelationRepository userUsecase, FanRankingUseCase getTopFans,
      RxSchedulers rxSchedulers, EventBus rxEventBus,
      CompositeDisposable disposable) {
    // Bypasses providers entirely, so the caller must supply every dependency already built and in
    // constructor order.
    return new UserListPresenter(view, authManager, getFollowers, getFollowings, followUsecase, userUsecase, getTopFans, rxSchedulers, rxEventBus, disposable);
  }
}
