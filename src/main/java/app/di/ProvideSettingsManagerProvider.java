package app.di;

import checks.DaggerChecks;
import co.elvovik.settings.SettingsPrefs;
import provision.ProvisionFactory;

public final class ProvideSettingsManagerProvider implements ProvisionFactory {
   /**
    * Returns the controller's SettingsPrefs, passed through DaggerChecks.checkNotNull first.
    */
   public static SettingsPrefs provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getSettingsPrefs());
   }
}
