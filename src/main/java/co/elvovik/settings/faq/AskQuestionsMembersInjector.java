/*
 * Injects AskQuestionsActivity. injectMembers goes through the activity's own component, and three
 * static setters each write one dependency straight into a field: ServerConfig2 into
 * spoonServerRepo, CompositeDisposable into disposable and RxSchedulers into rxSchedulers.
 */
package co.elvovik.settings.faq;

import app.api.ServerConfig2;

import io.reactivex.disposables.CompositeDisposable;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class AskQuestionsMembersInjector implements MembersInjector<AskQuestionsActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AskQuestionsActivity instance) {
    ((AskQuestionsInjector) instance.generatedComponent()).injectAskQuestions(instance);
  }


  /**
   * This is a plain assignment with no null check, so a second call replaces the first value.
   */
  public static void injectSession(AskQuestionsActivity instance, ServerConfig2 session) {
    instance.spoonServerRepo = session;
  }

  public static void injectDisposable(AskQuestionsActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }

  public static void injectRcHelper(AskQuestionsActivity instance, RxSchedulers rcHelper) {
    instance.rxSchedulers = rcHelper;
  }
}
