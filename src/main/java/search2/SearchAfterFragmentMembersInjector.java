package search2;

import dagger.MembersInjector;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Only the disposable is set, and it is stored as given.
 */
public final class SearchAfterFragmentMembersInjector implements MembersInjector<SearchAfterFragment> {
  /**
   * Hands the fragment to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SearchAfterFragment instance) {
    ((SearchAfterFragmentInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) instance).generatedComponent()).injectInto(instance);
  }

  public static void injectDisposable(SearchAfterFragment instance,
      CompositeDisposable disposable) {
    instance.disposable = disposable;
  }
}
