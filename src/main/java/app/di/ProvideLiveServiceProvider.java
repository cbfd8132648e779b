package app.di;

import dagger.internal.Preconditions;
import co.elvovik.live.service.LivePlayerController;
import dagger.internal.Factory;

public final class ProvideLiveServiceProvider implements Factory {
   /**
    * Returns the controller's LivePlayerController, passed through Preconditions.checkNotNull
    * first.
    */
   public static LivePlayerController provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideLiveService());
   }
}
