package app.di;

import checks.DaggerChecks;
import provision.ProvisionFactory;
import rc.RxSchedulers;

public final class ProvideRxBusProvider implements ProvisionFactory {
   /**
    * Returns the controller's RxSchedulers, passed through DaggerChecks.checkNotNull first.
    */
   public static RxSchedulers provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getRxSchedulers());
   }
}
