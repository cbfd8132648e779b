package app.di;

import checks.DaggerChecks;
import co.elvovik.analytics.deeplink.DeepLinkRouter;
import provision.ProvisionFactory;

public final class ProvideDeeplinkProvider implements ProvisionFactory {
   /**
    * Returns the controller's DeepLinkRouter, passed through DaggerChecks.checkNotNull first.
    */
   public static DeepLinkRouter provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getDeepLinkRouter());
   }
}
