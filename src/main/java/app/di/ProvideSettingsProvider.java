package app.di;

import dagger.internal.Preconditions;
import co.elvovik.settings.AppSettings;
import dagger.internal.Factory;

public final class ProvideSettingsProvider implements Factory {
   /**
    * Returns the controller's AppSettings, passed through Preconditions.checkNotNull first.
    */
   public static AppSettings provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideSettings());
   }
}
