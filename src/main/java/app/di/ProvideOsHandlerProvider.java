package app.di;

import checks.DaggerChecks;
import os.IoDispatcher;
import provision.ProvisionFactory;

public final class ProvideOsHandlerProvider implements ProvisionFactory {
   /**
    * Returns the controller's IoDispatcher, passed through DaggerChecks.checkNotNull first.
    */
   public static IoDispatcher provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getIoDispatcher());
   }
}
