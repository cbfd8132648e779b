package app.di;

import account.manager.ServerUrls;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideNetworkApiProvider implements Factory {
   /**
    * Returns the controller's ServerUrls, passed through Preconditions.checkNotNull first.
    */
   public static ServerUrls provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideServerUrls());
   }
}
