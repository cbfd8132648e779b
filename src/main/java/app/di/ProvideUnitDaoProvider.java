package app.di;

import app.api.ServerConfig2;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideUnitDaoProvider implements Factory {
   /**
    * Takes no inputs; DatabaseModule's provideSessionStore supplies the ServerConfig2 returned
    * here.
    */
   public static ServerConfig2 provide() {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideSessionStore());
   }
}
