package app.di;

import dagger.internal.Preconditions;
import co.elvovik.settings.SettingsPrefs;
import dagger.internal.Factory;

public final class ProvideSettingsManagerProvider implements Factory {
   /**
    * Returns the controller's SettingsPrefs, passed through Preconditions.checkNotNull first.
    */
   public static SettingsPrefs provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideSettingsStore());
   }
}
