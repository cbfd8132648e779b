package app.di;

import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Factory;

public final class ProvideDisposablesProvider implements Factory {
   /**
    * Returns the controller's CompositeDisposable, passed through Preconditions.checkNotNull first.
    */
   public static CompositeDisposable provide(AddLiveController controller) {
      return Preconditions.checkNotNull(controller.getDisposables());
   }
}
