package app.di;

import app.util.AppLogTracker;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideBillingProvider implements ProvisionFactory {
   /**
    * Returns the controller's AppLogTracker, passed through DaggerChecks.checkNotNull first.
    */
   public static AppLogTracker provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getAppLogTracker());
   }
}
