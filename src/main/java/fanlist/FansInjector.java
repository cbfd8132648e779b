package fanlist;

import account.manager.AuthManager;

import app.events.cu.LiveCallEventBus;

import injectors.FieldInjector;

/**
 * Assigns fields directly, so authManager and cuEventBus on FansFragment must stay visible inside
 * package fanlist.
 */
public final class FansInjector implements FieldInjector<FansFragment> {
   public static void injectHelper(FansFragment fragment, AuthManager authManager) {
      fragment.authManager = authManager;
   }

   public static void injectManager(FansFragment fragment, LiveCallEventBus cuEventBus) {
      fragment.cuEventBus = cuEventBus;
   }
}
