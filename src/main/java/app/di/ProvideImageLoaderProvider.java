package app.di;

import app.events.EventBus;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideImageLoaderProvider implements ProvisionFactory {
   /**
    * Returns the controller's app.events EventBus, which is not the ui.base EventBus type.
    */
   public static EventBus provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getEventBus());
   }
}
