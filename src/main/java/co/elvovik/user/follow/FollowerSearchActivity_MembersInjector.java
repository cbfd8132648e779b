/*
 * Fills the dependency fields of an existing FollowerSearchActivity instead of constructing it.
 * injectMembers reads each of five providers once and assigns each result through the matching
 * static inject method, in this order: server, authManager, spoonServerRepo, rxSchedulers, then
 * disposable. The static methods write straight to the activity's fields, so those fields cannot
 * be private. Each static method can also be called on its own to set a single field.
 */
package co.elvovik.user.follow;

import account.manager.AuthManager;
import app.api.ServerConfig2;
import co.elvovik.server.SpoonServerService;
import rx.RxSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowerSearchActivity_MembersInjector implements MembersInjector<FollowerSearchActivity> {
    private final Provider<SpoonServerService> serverProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<ServerConfig2> spoonServerRepoProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public FollowerSearchActivity_MembersInjector(Provider<SpoonServerService> serverProvider, Provider<AuthManager> authManagerProvider, Provider<ServerConfig2> spoonServerRepoProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.serverProvider = serverProvider;
        this.authManagerProvider = authManagerProvider;
        this.spoonServerRepoProvider = spoonServerRepoProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.disposableProvider = disposableProvider;
    }

    /**
     * create returns the MembersInjector interface type, so callers depend only on injectMembers.
     */
    public static MembersInjector<FollowerSearchActivity> create(Provider<SpoonServerService> serverProvider, Provider<AuthManager> authManagerProvider, Provider<ServerConfig2> spoonServerRepoProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new FollowerSearchActivity_MembersInjector(serverProvider, authManagerProvider, spoonServerRepoProvider, rxSchedulersProvider, disposableProvider);
    }

    public static void injectAuthManager(FollowerSearchActivity instance, AuthManager authManager) {
        // Assigns without a null check, so a null argument leaves the field null.
        instance.authManager = authManager;
    }

    public static void injectDisposable(FollowerSearchActivity instance, io.reactivex.disposables.CompositeDisposable disposable) {
        // The field gets whatever disposableProvider returns, and this class never disposes it.
        instance.disposable = disposable;
    }

    public static void injectRxSchedulers(FollowerSearchActivity instance, RxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }

    public static void injectServer(FollowerSearchActivity instance, SpoonServerService server) {
        instance.server = server;
    }

    public static void injectSpoonServerRepo(FollowerSearchActivity instance, ServerConfig2 spoonServerRepo) {
        instance.spoonServerRepo = spoonServerRepo;
    }

    /**
     * Each call asks every provider again and overwrites all five fields, so a second call
     * replaces the values from the first. Whether these are new objects depends on the providers.
     */
    public void injectMembers(FollowerSearchActivity instance) {
        // A provider that throws stops injection partway, leaving the later fields, such as
        // disposable, unset.
        injectServer(instance, this.serverProvider.get());
        injectAuthManager(instance, this.authManagerProvider.get());
        injectSpoonServerRepo(instance, this.spoonServerRepoProvider.get());
        injectRxSchedulers(instance, this.rxSchedulersProvider.get());
        injectDisposable(instance, this.disposableProvider.get());
    }
}
