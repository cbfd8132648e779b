package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;

public final class ProvideOsHandlerProvider implements Factory {
   /**
    * Returns the controller's IoDispatcher, passed through Preconditions.checkNotNull first.
    */
   public static CoroutineDispatcher provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideSchedulers());
   }
}
