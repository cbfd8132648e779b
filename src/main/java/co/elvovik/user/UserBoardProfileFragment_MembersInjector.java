/*
 * Injects ten dependencies into a UserBoardProfileFragment for Dagger, with the same fields and
 * call order as the message fragment injector. The constructor, or create, keeps one Provider per
 * dependency. Each injectMembers call takes one value from every provider and passes it to the
 * matching static setter in FragmentMemberInjector, which performs the assignment into the
 * fragment. Whether a value such as the CompositeDisposable is new on each injection or shared
 * depends on the provider's binding, not on this class.
 */
package co.elvovik.user;

import account.manager.AuthManager;
import account.manager.FollowUsecase;
import account.manager.UserRelationRepository;
import app.userlist.sponsor.SubscriptionUpdater;
import app.events.EventBus;
import app.api.ServerConfig2;
import co.elvovik.FragmentMemberInjector;
import co.elvovik.server.SpoonServerService;
import app.util.AppLogTracker;
import rx.RxSchedulers;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserBoardProfileFragment_MembersInjector implements MembersInjector<UserBoardProfileFragment> {
    private final Provider<AuthManager> authManagerProvider;

    private final Provider<AppLogTracker> sLogTrackerProvider;

    private final Provider<SpoonServerService> serverProvider;

    private final Provider<UserRelationRepository> userUsecaseProvider;

    private final Provider<SubscriptionUpdater> updateSubscribeInfoProvider;

    private final Provider<FollowUsecase> followUsecaseProvider;

    private final Provider<ServerConfig2> spoonServerRepoProvider;

    private final Provider<EventBus> rxEventBusProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    /**
     * The full RxJava CompositeDisposable type is written inline because it is not imported; this
     * provider feeds injectDisposable.
     */
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    /**
     * The providers are kept as passed, without null checks. The create factory calls this
     * constructor with its arguments in the same order.
     */
    public UserBoardProfileFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
            Provider<AppLogTracker> sLogTrackerProvider, Provider<SpoonServerService> serverProvider,
            Provider<UserRelationRepository> userUsecaseProvider,
            Provider<SubscriptionUpdater> updateSubscribeInfoProvider,
            Provider<FollowUsecase> followUsecaseProvider,
            Provider<ServerConfig2> spoonServerRepoProvider,
            Provider<EventBus> rxEventBusProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.authManagerProvider = authManagerProvider;
        this.sLogTrackerProvider = sLogTrackerProvider;
        this.serverProvider = serverProvider;
        this.userUsecaseProvider = userUsecaseProvider;
        this.updateSubscribeInfoProvider = updateSubscribeInfoProvider;
        this.followUsecaseProvider = followUsecaseProvider;
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.rxEventBusProvider = rxEventBusProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.disposableProvider = disposableProvider;
    }

    /**
     * Takes the same arguments as the constructor and returns the injector typed as
     * MembersInjector, so callers depend only on the interface.
     */
    public static MembersInjector<UserBoardProfileFragment> create(
            Provider<AuthManager> authManagerProvider,
            Provider<AppLogTracker> sLogTrackerProvider, Provider<SpoonServerService> serverProvider,
            Provider<UserRelationRepository> userUsecaseProvider,
            Provider<SubscriptionUpdater> updateSubscribeInfoProvider,
            Provider<FollowUsecase> followUsecaseProvider,
            Provider<ServerConfig2> spoonServerRepoProvider,
            Provider<EventBus> rxEventBusProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new UserBoardProfileFragment_MembersInjector(authManagerProvider, sLogTrackerProvider, serverProvider, userUsecaseProvider, updateSubscribeInfoProvider, followUsecaseProvider, spoonServerRepoProvider, rxEventBusProvider, rxSchedulersProvider, disposableProvider);
    }

    /**
     * Each get is called just before its setter, from authManager to disposable. A provider that
     * throws partway leaves the fields before it assigned and the ones after it unset.
     */
    @Override
    public void injectMembers(UserBoardProfileFragment instance) {
        FragmentMemberInjector.injectAuthManager(instance, authManagerProvider.get());
        FragmentMemberInjector.injectSLogTracker(instance, sLogTrackerProvider.get());
        FragmentMemberInjector.injectServer(instance, serverProvider.get());
        FragmentMemberInjector.injectUserUsecase(instance, userUsecaseProvider.get());
        FragmentMemberInjector.injectUpdateSubscribeInfo(instance, updateSubscribeInfoProvider.get());
        FragmentMemberInjector.injectFollowUsecase(instance, followUsecaseProvider.get());
        FragmentMemberInjector.injectSpoonServerRepo(instance, spoonServerRepoProvider.get());
        FragmentMemberInjector.injectRxEventBus(instance, rxEventBusProvider.get());
        FragmentMemberInjector.injectRxSchedulers(instance, rxSchedulersProvider.get());
        FragmentMemberInjector.injectDisposable(instance, disposableProvider.get());
    }
}
