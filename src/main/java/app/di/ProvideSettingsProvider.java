package app.di;

import dagger.internal.Preconditions;
import co.elvovik.settings.AppSettings;
import dagger.internal.Factory;

public final class ProvideSettingsProvider implements Factory {
   private final AppModule controller;

   public ProvideSettingsProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public AppSettings get() {
      return provide(controller);
   }

   /**
    * Returns the controller's AppSettings, passed through Preconditions.checkNotNull first.
    */
   public static AppSettings provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideSettings());
   }
}
