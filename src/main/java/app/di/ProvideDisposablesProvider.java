package app.di;

import checks.DaggerChecks;
import io.reactivex.disposables.CompositeDisposable;
import provision.ProvisionFactory;

public final class ProvideDisposablesProvider implements ProvisionFactory {
   /**
    * Returns the controller's CompositeDisposable, passed through DaggerChecks.checkNotNull first.
    */
   public static CompositeDisposable provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getDisposables());
   }
}
