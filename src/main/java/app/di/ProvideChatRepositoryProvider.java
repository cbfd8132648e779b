package app.di;

import dagger.internal.Preconditions;
import co.elvovik.chat.ChatManager;
import dagger.internal.Factory;

public final class ProvideChatRepositoryProvider implements Factory {
   private final AppModule controller;

   public ProvideChatRepositoryProvider(AppModule controller) {
      this.controller = controller;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public ChatManager get() {
      return provide(controller);
   }

   /**
    * Returns the controller's ChatManager, passed through Preconditions.checkNotNull first.
    */
   public static ChatManager provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideChatManager());
   }
}
