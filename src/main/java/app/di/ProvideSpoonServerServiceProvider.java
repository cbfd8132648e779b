package app.di;

import dagger.internal.Preconditions;
import co.elvovik.server.SpoonServerService;
import dagger.internal.Factory;

public final class ProvideSpoonServerServiceProvider implements Factory {
   /**
    * Returns the controller's SpoonServerService, passed through Preconditions.checkNotNull first.
    */
   public static SpoonServerService provide(AddLiveController controller) {
      return Preconditions.checkNotNull(controller.getSpoonServerService());
   }
}
