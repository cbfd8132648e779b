/*
 * Injects NoticeActivity. injectMembers routes through the activity's component, and three static
 * setters each assign one field: NoticeUsecase into getNotice, RxSchedulers into rxSchedulers and
 * CompositeDisposable into disposable.
 */
package co.elvovik.settings.notice;

import account.manager.NoticeUsecase;

import io.reactivex.disposables.CompositeDisposable;

import dagger.MembersInjector;

import rx.RxSchedulers;

public final class NoticeMembersInjector implements MembersInjector<NoticeActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(NoticeActivity instance) {
    ((NoticeInjector) instance.generatedComponent()).injectNotice(instance);
  }


  /**
   * The setter names differ from the fields they fill, so the parameter type shows which field
   * each one sets.
   */
  public static void injectCallbacks(NoticeActivity instance, NoticeUsecase noticeUseCase) {
    instance.getNotice = noticeUseCase;
  }

  public static void injectFeatures(NoticeActivity instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(NoticeActivity instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
