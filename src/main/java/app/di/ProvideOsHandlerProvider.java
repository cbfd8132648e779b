package app.di;

import dagger.internal.Preconditions;
import os.IoDispatcher;
import dagger.internal.Factory;

public final class ProvideOsHandlerProvider implements Factory {
   /**
    * Returns the controller's IoDispatcher, passed through Preconditions.checkNotNull first.
    */
   public static IoDispatcher provide(AddLiveController controller) {
      return Preconditions.checkNotNull(controller.getIoDispatcher());
   }
}
