package app.di;

import checks.DaggerChecks;
import co.elvovik.server.SpoonServerService;
import provision.ProvisionFactory;

public final class ProvideSpoonServerServiceProvider implements ProvisionFactory {
   /**
    * Returns the controller's SpoonServerService, passed through DaggerChecks.checkNotNull first.
    */
   public static SpoonServerService provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getSpoonServerService());
   }
}
