/*
 * Supplies UserListContract.Presenter by asking the presenter provider for a UserListPresenter and
 * passing it to the module's providePresenter$spooncast_prodRelease method, which decides what is
 * returned.
 */
package co.elvovik.user.userlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserListModule_ProvidePresenter$spooncast_prodReleaseFactory implements Factory<UserListContract.Presenter> {
  private final UserListModule module;

  private final Provider<UserListPresenter> presenterProvider;

  public UserListModule_ProvidePresenter$spooncast_prodReleaseFactory(UserListModule module,
      Provider<UserListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserListContract.Presenter get() {
    // The presenter provider is queried on each call, so the module method receives whatever
    // instance that provider yields at that time.
    return providePresenter$spooncast_prodRelease(module, presenterProvider.get());
  }

  public static UserListModule_ProvidePresenter$spooncast_prodReleaseFactory create(UserListModule module,
      Provider<UserListPresenter> presenterProvider) {
    return new UserListModule_ProvidePresenter$spooncast_prodReleaseFactory(module, presenterProvider);
  }

  /** Proxies {@link UserListModule#providePresenter$spooncast_prodRelease(UserListPresenter)}. */
  public static UserListContract.Presenter providePresenter$spooncast_prodRelease(UserListModule instance,
      UserListPresenter presenter) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on to the caller.
    return Preconditions.checkNotNull(instance.providePresenter$spooncast_prodRelease(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
