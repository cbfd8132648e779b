package app.di;

import app.local.CountryManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideAnalyticsProvider implements Factory {
   private final AppModule controller;

   public ProvideAnalyticsProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public CountryManager get() {
      return provide(controller);
   }

   /**
    * Returns the controller's CountryManager, passed through Preconditions.checkNotNull first.
    */
   public static CountryManager provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideAppConfig());
   }

   /**
    * The same value as provide(controller), under the factory name the view-model code uses.
    */
   public static CountryManager newInstance(AppModule controller) {
      return provide(controller);
   }
}
