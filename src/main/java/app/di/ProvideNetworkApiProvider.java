package app.di;

import account.manager.ServerUrls;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideNetworkApiProvider implements Factory {
   private final AppModule controller;

   public ProvideNetworkApiProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public ServerUrls get() {
      return provide(controller);
   }

   /**
    * Returns the controller's ServerUrls, passed through Preconditions.checkNotNull first.
    */
   public static ServerUrls provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideServerUrls());
   }
}
