package cast.reply;

import account.manager.AuthManager;
import app.api.ServerConfig2;
import app.events.EventBus;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of CastReplyFragment one by one. Each field must be visible from this package.
 */
public final class CastReplyFragment_MembersInjector implements MembersInjector<CastReplyFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(CastReplyFragment instance) {
    ((CastReplyFragment_GeneratedInjector) instance.generatedComponent()).injectCastReplyFragment(instance);
  }

  public static void injectAuthManager(CastReplyFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectRxEventBus(CastReplyFragment instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectSpoonServerRepo(CastReplyFragment instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(CastReplyFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(CastReplyFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
