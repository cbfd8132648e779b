package mention;

import account.manager.AuthManager;
import account.manager.UserRelationRepository;
import app.userlist.sponsor.FollowersLoader;
import app.userlist.sponsor.FollowingLoader;
import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxSchedulers;

/**
 * Sets the injected fields of MentionUsersFragment one by one. Each field must be visible from this package.
 */
public final class MentionUsersFragment_MembersInjector implements MembersInjector<MentionUsersFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(MentionUsersFragment instance) {
    ((MentionUsersFragment_GeneratedInjector) instance.generatedComponent()).injectMentionUsersFragment(instance);
  }

  public static void injectAuthManager(MentionUsersFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectGetFollowers(MentionUsersFragment instance, FollowersLoader getFollowers) {
    instance.getFollowers = getFollowers;
  }

  public static void injectGetFollowings(MentionUsersFragment instance, FollowingLoader getFollowings) {
    instance.getFollowings = getFollowings;
  }

  public static void injectUserUsecase(MentionUsersFragment instance, UserRelationRepository userUsecase) {
    instance.userUsecase = userUsecase;
  }

  public static void injectRxSchedulers(MentionUsersFragment instance, RxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }

  public static void injectDisposable(MentionUsersFragment instance, CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
