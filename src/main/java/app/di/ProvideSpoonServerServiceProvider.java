package app.di;

import dagger.internal.Preconditions;
import co.elvovik.server.SpoonServerService;
import dagger.internal.Factory;

public final class ProvideSpoonServerServiceProvider implements Factory {
   /**
    * Returns the controller's SpoonServerService, passed through Preconditions.checkNotNull first.
    */
   public static SpoonServerService provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideServerService());
   }
}
