package app.di;

import app.livehome.event.LiveHomeEventBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideStorageClientProvider implements Factory {
   private final AppModule controller;

   public ProvideStorageClientProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public LiveHomeEventBus get() {
      return provide(controller);
   }

   /**
    * Returns the controller's LiveHomeEventBus, passed through Preconditions.checkNotNull first.
    */
   public static LiveHomeEventBus provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideErrorFilter());
   }
}
