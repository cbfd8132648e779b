package app.mailbox2;

import app.mailbox.MailBoxUseCase;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of LiveMailBoxFragment one by one. Each field must be visible from this package.
 */
public final class LiveMailBoxFragmentInjector implements MembersInjector<LiveMailBoxFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LiveMailBoxFragment instance) {
    ((LiveMailBoxFragment_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectLiveMailBoxFragment(instance);
  }

  public static void injectMailBoxUseCase(LiveMailBoxFragment instance, MailBoxUseCase mailBoxCreatorUseCase) {
    instance.mailBoxCreatorUseCase = mailBoxCreatorUseCase;
  }

  public static void injectRxBus(LiveMailBoxFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposables(LiveMailBoxFragment instance, CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }
}
