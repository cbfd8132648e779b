package co.elvovik.walkthrough;

public final class WalkthroughActivityMembersInjector implements dagger.MembersInjector<WalkthroughActivity> {
  public static void injectDisposables(WalkthroughActivity instance,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    // The container is stored without a check, so null is kept as is.
    instance.compositeDisposable = compositeDisposable;
  }
}
