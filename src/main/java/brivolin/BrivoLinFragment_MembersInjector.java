package brivolin;

import account.manager.AuthManager;
import account.manager.UserRelationRepository;
import app.userlist.sponsor.FollowersLoader;
import app.userlist.sponsor.FollowingLoader;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of BrivoLinFragment one by one. Each field must be visible from this package.
 */
public final class BrivoLinFragment_MembersInjector implements MembersInjector<BrivoLinFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(BrivoLinFragment instance) {
    ((BrivoLinFragment_GeneratedInjector) instance.generatedComponent()).injectBrivoLinFragment(instance);
  }

  public static void injectAuthManager(BrivoLinFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectGetFollowers(BrivoLinFragment instance, FollowersLoader getFollowers) {
    instance.getFollowers = getFollowers;
  }

  public static void injectGetFollowings(BrivoLinFragment instance, FollowingLoader getFollowings) {
    instance.getFollowings = getFollowings;
  }

  public static void injectUserUsecase(BrivoLinFragment instance, UserRelationRepository userUsecase) {
    instance.userUsecase = userUsecase;
  }

  public static void injectRxSchedulers(BrivoLinFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(BrivoLinFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
