package app.mailbox2;

import account.manager.AuthManager;
import app.mailbox.MailBoxUseCase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of LiveMailBoxListFragment one by one. Each field must be visible from this package.
 */
public final class LiveMailBoxListFragmentInjector implements MembersInjector<LiveMailBoxListFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveMailBoxListFragment instance) {
    ((LiveMailBoxListFragment_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectLiveMailBoxListFragment(instance);
  }

  public static void injectAuthManager(LiveMailBoxListFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectRxBus(LiveMailBoxListFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(LiveMailBoxListFragment instance, CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  public static void injectMailBoxUseCase(LiveMailBoxListFragment instance, MailBoxUseCase mailBoxCreatorUseCase) {
    instance.mailBoxCreatorUseCase = mailBoxCreatorUseCase;
  }
}
