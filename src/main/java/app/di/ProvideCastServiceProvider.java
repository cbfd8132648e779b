package app.di;

import app.cast.bus.CastBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideCastServiceProvider implements Factory {
   private final AppModule controller;

   public ProvideCastServiceProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public CastBus get() {
      return provide(controller);
   }

   /**
    * Returns the controller's CastBus, passed through Preconditions.checkNotNull first.
    */
   public static CastBus provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideFeatureFlags());
   }
}
