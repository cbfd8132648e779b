package co.elvovik.settings;

import app.api.ServerConfig2;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Static setters that write the injected fields of AskQuestionsActivity directly, so those fields must stay
 * visible in this package.
 */
public final class AskQuestionsActivity_MembersInjector implements MembersInjector<AskQuestionsActivity> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(AskQuestionsActivity instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectSpoonServerRepo(AskQuestionsActivity instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }

  public static void injectRxSchedulers(AskQuestionsActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(AskQuestionsActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
