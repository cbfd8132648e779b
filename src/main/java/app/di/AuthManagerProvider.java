/*
 * Supplies the AuthManager that AppModule.provideSessionManager returns; get() delegates to the
 * static provide, and checkNotNullFromProvides throws NullPointerException on a null result.
 */
package app.di;

import account.manager.AuthManager;

public final class AuthManagerProvider implements javax.inject.Provider<AuthManager>  {
  private final AppModule instance;

  public AuthManagerProvider(AppModule instance) {
    this.instance = instance;
  }

  @Override public AuthManager get() {
    return provide(instance);
  }

  public static AuthManager provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSessionManager());
  }
}
