package app.di;

import checks.DaggerChecks;
import co.elvovik.settings.AppSettings;
import provision.ProvisionFactory;

public final class ProvideSettingsProvider implements ProvisionFactory {
   /**
    * Returns the controller's AppSettings, passed through DaggerChecks.checkNotNull first.
    */
   public static AppSettings provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getAppSettings());
   }
}
