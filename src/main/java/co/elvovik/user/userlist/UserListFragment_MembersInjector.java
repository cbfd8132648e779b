/*
 * Populates UserListFragment's nine injected fields from Dagger providers. The constructor, called
 * directly or through create(), stores one provider per dependency. injectMembers() then pulls
 * each value once and assigns it through the matching static setter. These setters write the
 * fragment's fields directly, so those fields must be non-private and visible from this package.
 */
package co.elvovik.user.userlist;

import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.UserRelationRepository;

import app.events.EventBus;

import app.userlist.sponsor.FanRankingUseCase;
import app.userlist.sponsor.FollowersLoader;
import app.userlist.sponsor.FollowingLoader;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import rx.RxSchedulers;

public final class UserListFragment_MembersInjector implements MembersInjector<UserListFragment> {
   private final Provider<AuthManager> authManagerProvider;
   private final Provider<CompositeDisposable> disposableProvider;
   private final Provider<FollowUsecase> followUsecaseProvider;
   /**
    * Provider and setter names follow the fragment's field names rather than the types. For
    * example, getFollowers holds a FollowersLoader, getTopFans a FanRankingUseCase, and
    * userUsecase a UserRelationRepository.
    */
   private final Provider<FollowersLoader> getFollowersProvider;
   private final Provider<FollowingLoader> getFollowingsProvider;
   private final Provider<FanRankingUseCase> getTopFansProvider;
   private final Provider<EventBus> rxEventBusProvider;
   private final Provider<RxSchedulers> rxSchedulersProvider;
   private final Provider<UserRelationRepository> userUsecaseProvider;

   /**
    * Parameters come in the order auth manager, followers, followings, follow use case, relation
    * repository, top fans, schedulers, event bus, disposable, which is not the field declaration
    * order. Since every type differs, a misplaced argument fails to compile rather than wiring the
    * wrong dependency.
    */
   public UserListFragment_MembersInjector(Provider<AuthManager> authManagerProvider, Provider<FollowersLoader> getFollowersProvider, Provider<FollowingLoader> getFollowingsProvider, Provider<FollowUsecase> followUsecaseProvider, Provider<UserRelationRepository> userUsecaseProvider, Provider<FanRankingUseCase> getTopFansProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<EventBus> rxEventBusProvider, Provider<CompositeDisposable> disposableProvider) {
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

   /**
    * Forwards the nine providers in the constructor's order.
    */
   public static MembersInjector<UserListFragment> create(Provider<AuthManager> authManagerProvider, Provider<FollowersLoader> getFollowersProvider, Provider<FollowingLoader> getFollowingsProvider, Provider<FollowUsecase> followUsecaseProvider, Provider<UserRelationRepository> userUsecaseProvider, Provider<FanRankingUseCase> getTopFansProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<EventBus> rxEventBusProvider, Provider<CompositeDisposable> disposableProvider) {
      return new UserListFragment_MembersInjector(authManagerProvider, getFollowersProvider, getFollowingsProvider, followUsecaseProvider, userUsecaseProvider, getTopFansProvider, rxSchedulersProvider, rxEventBusProvider, disposableProvider);
   }

   /**
    * Each static setter can also be called alone to set a single field without running the full
    * injection.
    */
   public static void injectAuthManager(UserListFragment fragment, AuthManager authManager) {
      fragment.authManager = authManager;
   }

   public static void injectDisposable(UserListFragment fragment, CompositeDisposable disposable) {
      fragment.disposable = disposable;
   }

   public static void injectFollowUsecase(UserListFragment fragment, FollowUsecase followUsecase) {
      fragment.followUsecase = followUsecase;
   }

   public static void injectGetFollowers(UserListFragment fragment, FollowersLoader getFollowers) {
      fragment.getFollowers = getFollowers;
   }

   public static void injectGetFollowings(UserListFragment fragment, FollowingLoader getFollowings) {
      fragment.getFollowings = getFollowings;
   }

   public static void injectGetTopFans(UserListFragment fragment, FanRankingUseCase getTopFans) {
      fragment.getTopFans = getTopFans;
   }

   public static void injectRxEventBus(UserListFragment fragment, EventBus rxEventBus) {
      fragment.rxEventBus = rxEventBus;
   }

   public static void injectRxSchedulers(UserListFragment fragment, RxSchedulers rxSchedulers) {
      fragment.rxSchedulers = rxSchedulers;
   }

   public static void injectUserUsecase(UserListFragment fragment, UserRelationRepository userUsecase) {
      fragment.userUsecase = userUsecase;
   }

   /**
    * Fields are filled in constructor order, and each get() runs once per injection. Whether two
    * fragments share an instance depends on each binding's scope, not on this class. If a provider
    * throws, the fields after it remain unset. For example, a failure while getting the top-fans
    * use case leaves the schedulers, event bus and disposable fields unset.
    */
   public void injectMembers(UserListFragment fragment) {
      injectAuthManager(fragment, this.authManagerProvider.get());
      injectGetFollowers(fragment, this.getFollowersProvider.get());
      injectGetFollowings(fragment, this.getFollowingsProvider.get());
      injectFollowUsecase(fragment, this.followUsecaseProvider.get());
      injectUserUsecase(fragment, this.userUsecaseProvider.get());
      injectGetTopFans(fragment, this.getTopFansProvider.get());
      injectRxSchedulers(fragment, this.rxSchedulersProvider.get());
      injectRxEventBus(fragment, this.rxEventBusProvider.get());
      injectDisposable(fragment, this.disposableProvider.get());
   }
}
