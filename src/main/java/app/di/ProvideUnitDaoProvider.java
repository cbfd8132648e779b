package app.di;

import app.api.ServerConfig2;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideUnitDaoProvider implements Factory {
   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public ServerConfig2 get() {
      return provide();
   }

   /**
    * Takes no inputs; DatabaseModule's provideSessionStore supplies the ServerConfig2 returned
    * here.
    */
   public static ServerConfig2 provide() {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideSessionStore());
   }
}
