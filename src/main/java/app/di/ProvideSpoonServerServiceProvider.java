package app.di;

import dagger.internal.Preconditions;
import co.elvovik.server.SpoonServerService;
import dagger.internal.Factory;

public final class ProvideSpoonServerServiceProvider implements Factory {
   private final AppModule controller;

   public ProvideSpoonServerServiceProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public SpoonServerService get() {
      return provide(controller);
   }

   /**
    * Returns the controller's SpoonServerService, passed through Preconditions.checkNotNull first.
    */
   public static SpoonServerService provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideServerService());
   }
}
