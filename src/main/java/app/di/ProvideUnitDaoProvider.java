package app.di;

import app.api.ServerConfig2;
import checks.DaggerChecks;
import provision.ProvisionFactory;

public final class ProvideUnitDaoProvider implements ProvisionFactory {
   /**
    * Takes no inputs; DatabaseModule's provideSessionStore supplies the ServerConfig2 returned
    * here.
    */
   public static ServerConfig2 provide() {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideSessionStore());
   }
}
