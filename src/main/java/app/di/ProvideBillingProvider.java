package app.di;

import app.util.AppLogTracker;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideBillingProvider implements Factory {
   private final AppModule controller;

   public ProvideBillingProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public AppLogTracker get() {
      return provide(controller);
   }

   /**
    * Returns the controller's AppLogTracker, passed through Preconditions.checkNotNull first.
    */
   public static AppLogTracker provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideLocalUser());
   }
}
