/*
 * Supplies UserListContract.View by passing each request to the module instance stored at
 * construction; no other dependencies are involved.
 */
package co.elvovik.user.userlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListModule_ProvideView$spooncast_prodReleaseFactory implements Factory<UserListContract.View> {
  private final UserListModule module;

  public UserListModule_ProvideView$spooncast_prodReleaseFactory(UserListModule module) {
    this.module = module;
  }

  @Override
  public UserListContract.View get() {
    return provideView$spooncast_prodRelease(module);
  }

  public static UserListModule_ProvideView$spooncast_prodReleaseFactory create(UserListModule module) {
    return new UserListModule_ProvideView$spooncast_prodReleaseFactory(module);
  }

  /** Proxies {@link UserListModule#provideView$spooncast_prodRelease()}. */
  public static UserListContract.View provideView$spooncast_prodRelease(UserListModule instance) {
    // A null result from the module method becomes a NullPointerException carrying this message,
    // so callers never receive a null view.
    return Preconditions.checkNotNull(instance.provideView$spooncast_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
