package app.di;

import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Factory;

public final class ProvideDisposablesProvider implements Factory {
   private final AppModule controller;

   public ProvideDisposablesProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public CompositeDisposable get() {
      return provide(controller);
   }

   /**
    * Returns the controller's CompositeDisposable, passed through Preconditions.checkNotNull first.
    */
   public static CompositeDisposable provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideDisposables());
   }

   /**
    * The same value as provide(controller), under the factory name the view-model code uses.
    */
   public static CompositeDisposable newInstance(AppModule controller) {
      return provide(controller);
   }
}
