package app.di;

import app.livehome.event.LiveHomeEventBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideStorageClientProvider implements Factory {
   /**
    * Returns the controller's LiveHomeEventBus, passed through Preconditions.checkNotNull first.
    */
   public static LiveHomeEventBus provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideErrorFilter());
   }
}
