package app.di;

import dagger.internal.Preconditions;
import co.elvovik.settings.SettingsPrefs;
import dagger.internal.Factory;

public final class ProvideSettingsManagerProvider implements Factory {
   private final AppModule controller;

   public ProvideSettingsManagerProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public SettingsPrefs get() {
      return provide(controller);
   }

   /**
    * Returns the controller's SettingsPrefs, passed through Preconditions.checkNotNull first.
    */
   public static SettingsPrefs provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideSettingsStore());
   }
}
