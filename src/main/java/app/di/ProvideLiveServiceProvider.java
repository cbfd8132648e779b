package app.di;

import checks.DaggerChecks;
import co.elvovik.live.service.LivePlayerController;
import provision.ProvisionFactory;

public final class ProvideLiveServiceProvider implements ProvisionFactory {
   /**
    * Returns the controller's LivePlayerController, passed through DaggerChecks.checkNotNull
    * first.
    */
   public static LivePlayerController provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getLivePlayerController());
   }
}
