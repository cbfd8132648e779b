package app.di;

import dagger.internal.Preconditions;
import co.elvovik.store.StoreManager;
import dagger.internal.Factory;

public final class ProvideStoreProvider implements Factory {
   private final AppModule controller;

   public ProvideStoreProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public StoreManager get() {
      return provide(controller);
   }

   /**
    * Returns the controller's StoreManager, passed through Preconditions.checkNotNull first.
    */
   public static StoreManager provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideStoreRepository());
   }
}
