package app.di;

import dagger.internal.Preconditions;
import co.elvovik.chat.ChatManager;
import dagger.internal.Factory;

public final class ProvideChatRepositoryProvider implements Factory {
   /**
    * Returns the controller's ChatManager, passed through Preconditions.checkNotNull first.
    */
   public static ChatManager provide(AppModule controller) {
      return Preconditions.checkNotNull(controller.provideChatManager());
   }
}
