package app.di;

import app.ellara.event.EllaRaEventBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideLoggerProvider implements Factory {
   /**
    * Returns the controller's EllaRaEventBus, passed through Preconditions.checkNotNull first.
    */
   public static EllaRaEventBus provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideLocaleProvider());
   }
}
