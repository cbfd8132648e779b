package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import rx.RxSchedulers;

public final class ProvideRxBusProvider implements Factory {
   private final AppModule controller;

   public ProvideRxBusProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public RxSchedulers get() {
      return provide(controller);
   }

   /**
    * Returns the controller's RxSchedulers, passed through Preconditions.checkNotNull first.
    */
   public static RxSchedulers provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideCrashReporter());
   }

   /**
    * The same value as provide(controller), under the factory name the view-model code uses.
    */
   public static RxSchedulers newInstance(AppModule controller) {
      return provide(controller);
   }
}
