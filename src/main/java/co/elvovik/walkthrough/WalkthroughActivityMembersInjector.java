package co.elvovik.walkthrough;

public final class WalkthroughActivityMembersInjector implements dagger.MembersInjector<WalkthroughActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(WalkthroughActivity instance) {
    ((WalkthroughActivityComponent) instance.generatedComponent()).injectWalkthroughActivity(instance);
  }

  public static void injectDisposables(WalkthroughActivity instance,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    // The container is stored without a check, so null is kept as is.
    instance.disposable = compositeDisposable;
  }
}
