/*
 * Dagger factory that returns an app.events EventBus, taken from the AppModule held since
 * construction through provideTimeProvider().
 */
package app.di;

import app.events.EventBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideImageLoaderProvider implements Factory {
   private final AppModule controller;

   public ProvideImageLoaderProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public EventBus get() {
      return provide(controller);
   }

   /**
    * Throws instead of returning null when the module yields nothing.
    */
   public static EventBus provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideTimeProvider());
   }
}
