package app.di;

import cast.CastBus;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideCastServiceProvider implements ProvisionFactory {
   /**
    * Returns the controller's CastBus, passed through DaggerChecks.checkNotNull first.
    */
   public static CastBus provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getCastBus());
   }
}
