package app.di;

import app.local.CountryManager;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideAnalyticsProvider implements ProvisionFactory {
   /**
    * Returns the controller's CountryManager, passed through DaggerChecks.checkNotNull first.
    */
   public static CountryManager provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getCountryManager());
   }
}
