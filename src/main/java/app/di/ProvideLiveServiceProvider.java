package app.di;

import dagger.internal.Preconditions;
import co.elvovik.live.service.LivePlayerController;
import dagger.internal.Factory;

public final class ProvideLiveServiceProvider implements Factory {
   private final AppModule controller;

   public ProvideLiveServiceProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public LivePlayerController get() {
      return provide(controller);
   }

   /**
    * Returns the controller's LivePlayerController, passed through Preconditions.checkNotNull
    * first.
    */
   public static LivePlayerController provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideLiveService());
   }
}
