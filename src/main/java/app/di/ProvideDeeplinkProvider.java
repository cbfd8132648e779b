package app.di;

import dagger.internal.Preconditions;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import dagger.internal.Factory;

public final class ProvideDeeplinkProvider implements Factory {
   private final AppModule controller;

   public ProvideDeeplinkProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public DeepLinkRouter get() {
      return provide(controller);
   }

   /**
    * Returns the controller's DeepLinkRouter, passed through Preconditions.checkNotNull first.
    */
   public static DeepLinkRouter provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideDeeplinkTracker());
   }
}
