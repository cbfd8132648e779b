package app.di;

import app.local.CountryManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideAnalyticsProvider implements Factory {
   /**
    * Returns the controller's CountryManager, passed through Preconditions.checkNotNull first.
    */
   public static CountryManager provide(AddLiveController controller) {
      return Preconditions.checkNotNull(controller.getCountryManager());
   }
}
