package app.di;

import app.dao.KeywordDao;
import checks.DaggerChecks;
import co.elvovik.db.SpoonDatabase;
import provision.ProvisionFactory;

public final class ProvideUserDaoProvider implements ProvisionFactory {
   /**
    * Gets KeywordDao for this database from DatabaseModule, passed through checkNotNull.
    */
   public static KeywordDao provide(SpoonDatabase database) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideKeywordDao(database));
   }
}
