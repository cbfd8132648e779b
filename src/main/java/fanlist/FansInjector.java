package fanlist;

import account.manager.AuthManager;

import app.events.cu.LiveCallEventBus;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so authManager and cuEventBus on FansFragment must stay visible inside
 * package fanlist.
 */
public final class FansInjector implements MembersInjector<FansFragment> {
   /**
    * Hands the instance to the Hilt component it belongs to, which calls the setters below.
    */
   @Override
   public void injectMembers(FansFragment instance) {
      ((FansComponent) instance.generatedComponent()).inject(instance);
   }

   public static void injectHelper(FansFragment fragment, AuthManager authManager) {
      fragment.authManager = authManager;
   }

   public static void injectManager(FansFragment fragment, LiveCallEventBus cuEventBus) {
      fragment.cuEventBus = cuEventBus;
   }
}
