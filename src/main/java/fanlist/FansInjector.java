package fanlist;

import account.manager.AuthManager;

import app.events.cu.LiveCallEventBus;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so authManager and cuEventBus on FansFragment must stay visible inside
 * package fanlist.
 */
public final class FansInjector implements MembersInjector<FansFragment> {
   public static void injectHelper(FansFragment fragment, AuthManager authManager) {
      fragment.authManager = authManager;
   }

   public static void injectManager(FansFragment fragment, LiveCallEventBus cuEventBus) {
      fragment.cuEventBus = cuEventBus;
   }
}
