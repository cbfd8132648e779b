package app.mailbox3;

import account.manager.AuthManager;
import app.mailbox.MailBoxStoryUseCase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of MailBoxStoryFragment one by one. Each field must be visible from this package.
 */
public final class MailBoxStoryFragmentInjector implements MembersInjector<MailBoxStoryFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(MailBoxStoryFragment instance) {
    ((MailBoxStoryFragment_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectMailBoxStoryFragment(instance);
  }

  public static void injectAuthManager(MailBoxStoryFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectMailBoxStoryUseCase(MailBoxStoryFragment instance, MailBoxStoryUseCase mailBoxListenerUseCase) {
    instance.mailBoxListenerUseCase = mailBoxListenerUseCase;
  }

  public static void injectRxBus(MailBoxStoryFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(MailBoxStoryFragment instance, CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
