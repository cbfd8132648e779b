package app.di;

import app.ellara.event.EllaRaEventBus;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideLoggerProvider implements ProvisionFactory {
   /**
    * Returns the controller's EllaRaEventBus, passed through DaggerChecks.checkNotNull first.
    */
   public static EllaRaEventBus provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getEllaRaEventBus());
   }
}
