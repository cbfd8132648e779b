package search2;

import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Only the disposable is set, and it is stored as given.
 */
public final class SearchAfterFragmentMembersInjector implements MembersInjector<SearchAfterFragment> {
  public static void injectDisposable(SearchAfterFragment instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
