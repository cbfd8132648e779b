package app.di;

import dagger.internal.Preconditions;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import dagger.internal.Factory;

public final class ProvideDeeplinkProvider implements Factory {
   /**
    * Returns the controller's DeepLinkRouter, passed through Preconditions.checkNotNull first.
    */
   public static DeepLinkRouter provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideDeeplinkTracker());
   }
}
