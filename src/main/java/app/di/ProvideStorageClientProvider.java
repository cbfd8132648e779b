package app.di;

import app.livehome.event.LiveHomeEventBus;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideStorageClientProvider implements ProvisionFactory {
   /**
    * Returns the controller's LiveHomeEventBus, passed through DaggerChecks.checkNotNull first.
    */
   public static LiveHomeEventBus provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getLiveHomeEventBus());
   }
}
