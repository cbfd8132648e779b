package app.di;

import app.navigation.ScreenNavigator;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideNetworkClientProvider implements Factory {
   /**
    * Returns the controller's ScreenNavigator, passed through Preconditions.checkNotNull first.
    */
   public static ScreenNavigator provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideHttpClient());
   }
}
