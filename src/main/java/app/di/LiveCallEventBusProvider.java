/*
 * Supplies the LiveCallEventBus that AppModule.provideDataMapper returns; each get() calls the
 * module again, and a null result throws NullPointerException.
 */
package app.di;

import app.events.cu.LiveCallEventBus;

public final class LiveCallEventBusProvider implements javax.inject.Provider<LiveCallEventBus>  {
  private final AppModule instance;

  public LiveCallEventBusProvider(AppModule instance) {
    this.instance = instance;
  }

  @Override public LiveCallEventBus get() {
    return provide(instance);
  }

  public static LiveCallEventBus provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDataMapper());
  }
}
