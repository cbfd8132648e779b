package co.elvovik.settings.badge;

import account.manager.AuthManager;

import app.api.ServerConfig2;

import rx.RxSchedulers;

/**
 * Assigns injected dependencies to the fields of {@link BadgeRequestActivity}.
 */
public final class BadgeRequestMembersInjector implements dagger.MembersInjector<BadgeRequestActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(BadgeRequestActivity instance) {
    ((BadgeRequestComponent) instance.generatedComponent()).injectActivity(instance);
  }

  /**
   * Plain field writes with no null checks, so a null argument leaves the field null. The fields
   * must stay non-private and in this package.
   */
  public static void injectAuthManager(BadgeRequestActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectDisposable(BadgeRequestActivity instance,
      io.reactivex.disposables.CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRxSchedulers(BadgeRequestActivity instance,
      RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectSpoonServerRepo(BadgeRequestActivity instance,
      ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }
}
