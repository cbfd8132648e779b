package app.di;

import account.manager.ServerUrls;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideNetworkApiProvider implements ProvisionFactory {
   /**
    * Returns the controller's ServerUrls, passed through DaggerChecks.checkNotNull first.
    */
   public static ServerUrls provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getServerUrls());
   }
}
