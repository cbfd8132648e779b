package app.di;

import app.cast.bus.CastBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideCastServiceProvider implements Factory {
   /**
    * Returns the controller's CastBus, passed through Preconditions.checkNotNull first.
    */
   public static CastBus provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideFeatureFlags());
   }
}
