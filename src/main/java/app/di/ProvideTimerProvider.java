/*
 * Dagger factory returning a ui.base EventBus, obtained from the AppModule held since construction
 * through provideUiEventBus().
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import ui.base.EventBus;

public final class ProvideTimerProvider implements Factory {
   private final AppModule controller;

   public ProvideTimerProvider(AppModule controller) {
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
    * Throws instead of returning null if the module yields nothing.
    */
   public static EventBus provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideUiEventBus());
   }
}
