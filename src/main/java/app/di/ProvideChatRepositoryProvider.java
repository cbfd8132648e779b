package app.di;

import checks.DaggerChecks;
import co.elvovik.chat.ChatManager;
import provision.ProvisionFactory;

public final class ProvideChatRepositoryProvider implements ProvisionFactory {
   /**
    * Returns the controller's ChatManager, passed through DaggerChecks.checkNotNull first.
    */
   public static ChatManager provide(AddLiveController controller) {
      return DaggerChecks.checkNotNull(controller.getChatManager());
   }
}
