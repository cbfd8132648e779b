package app.di;

import checks.DaggerChecks;
import provision.ProvisionFactory;
import ui.base.EventBus;

public final class ProvideTimerProvider implements ProvisionFactory {
   /**
    * Returns the controller's ui.base EventBus, which is not the app.events EventBus type.
    */
   public static EventBus provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getUiEventBus());
   }
}
