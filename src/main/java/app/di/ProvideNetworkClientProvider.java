package app.di;

import app.navigation.ScreenNavigator;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideNetworkClientProvider implements Factory {
   private final AppModule controller;

   public ProvideNetworkClientProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public ScreenNavigator get() {
      return provide(controller);
   }

   /**
    * Returns the controller's ScreenNavigator, passed through Preconditions.checkNotNull first.
    */
   public static ScreenNavigator provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideHttpClient());
   }
}
