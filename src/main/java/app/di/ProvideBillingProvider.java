package app.di;

import app.util.AppLogTracker;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideBillingProvider implements Factory {
   /**
    * Returns the controller's AppLogTracker, passed through Preconditions.checkNotNull first.
    */
   public static AppLogTracker provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideLocalUser());
   }
}
