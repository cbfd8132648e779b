/*
 * Supplies the AbTestManager that AppModule.provideRepository returns; get() and the static
 * provide share one path, and checkNotNullFromProvides throws NullPointerException if the module
 * returns null.
 */
package app.di;

import account.manager.AbTestManager;

public final class AbTestManagerProvider implements javax.inject.Provider<AbTestManager>  {
  private final AppModule instance;

  public AbTestManagerProvider(AppModule instance) {
    this.instance = instance;
  }

  @Override public AbTestManager get() {
    return provide(instance);
  }

  public static AbTestManager provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
