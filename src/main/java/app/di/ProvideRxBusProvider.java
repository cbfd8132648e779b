package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import rx.RxSchedulers;

public final class ProvideRxBusProvider implements Factory {
   /**
    * Returns the controller's RxSchedulers, passed through Preconditions.checkNotNull first.
    */
   public static RxSchedulers provide(AddLiveController controller) {
      return Preconditions.checkNotNull(controller.getRxSchedulers());
   }
}
