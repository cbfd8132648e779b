package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;

public final class ProvideOsHandlerProvider implements Factory {
   private final AppModule controller;

   public ProvideOsHandlerProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public CoroutineDispatcher get() {
      return provide(controller);
   }

   /**
    * Returns the controller's IoDispatcher, passed through Preconditions.checkNotNull first.
    */
   public static CoroutineDispatcher provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideSchedulers());
   }
}
