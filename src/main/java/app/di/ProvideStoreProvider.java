package app.di;

import dagger.internal.Preconditions;
import co.elvovik.store.StoreManager;
import dagger.internal.Factory;

public final class ProvideStoreProvider implements Factory {
   /**
    * Returns the controller's StoreManager, passed through Preconditions.checkNotNull first.
    */
   public static StoreManager provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideStoreRepository());
   }
}
