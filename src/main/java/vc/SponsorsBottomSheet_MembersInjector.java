package vc;

import account.manager.AuthManager;
import app.userlist.sponsor.SponsorListLoader;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of SponsorsBottomSheet one by one. Each field must be visible from this package.
 */
public final class SponsorsBottomSheet_MembersInjector implements MembersInjector<SponsorsBottomSheet> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SponsorsBottomSheet instance) {
    ((SponsorsBottomSheet_GeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectSponsorsBottomSheet(instance);
  }

  public static void injectAuthManager(SponsorsBottomSheet instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectGetSponsorsWithSubInfo(SponsorsBottomSheet instance, SponsorListLoader getSponsorsWithSubInfo) {
    instance.getSponsorsWithSubInfo = getSponsorsWithSubInfo;
  }

  public static void injectRxSchedulers(SponsorsBottomSheet instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(SponsorsBottomSheet instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
