package app.di;

import app.navigation.ScreenNavigator;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideNetworkClientProvider implements ProvisionFactory {
   /**
    * Returns the controller's ScreenNavigator, passed through DaggerChecks.checkNotNull first.
    */
   public static ScreenNavigator provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getScreenNavigator());
   }
}
