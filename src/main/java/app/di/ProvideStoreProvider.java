package app.di;

import checks.DaggerChecks;
import co.elvovik.store.StoreManager;
import provision.ProvisionFactory;

public final class ProvideStoreProvider implements ProvisionFactory {
   /**
    * Returns the controller's StoreManager, passed through DaggerChecks.checkNotNull first.
    */
   public static StoreManager provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getStoreManager());
   }
}
