package app.di;

import app.talkhome.event.TalkHomeEventBus;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideLoggerProvider implements Factory {
   private final AppModule controller;

   public ProvideLoggerProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public TalkHomeEventBus get() {
      return provide(controller);
   }

   /**
    * Returns the controller's TalkHomeEventBus, passed through Preconditions.checkNotNull first.
    */
   public static TalkHomeEventBus provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideLocaleProvider());
   }
}
