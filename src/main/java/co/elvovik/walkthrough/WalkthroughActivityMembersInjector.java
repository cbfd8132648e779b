package co.elvovik.walkthrough;

public final class WalkthroughActivityMembersInjector implements po.a_2<WalkthroughActivity> {
  public static void injectDisposables(WalkthroughActivity instance,
      io.reactivex.disposables.a_2 compositeDisposable) {
    // The container is stored without a check, so null is kept as is.
    instance.compositeDisposable = compositeDisposable;
  }
}
