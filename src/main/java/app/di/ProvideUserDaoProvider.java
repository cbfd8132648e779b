package app.di;

import app.dao.KeywordDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideUserDaoProvider implements Factory {
   /**
    * Gets KeywordDao for this database from DatabaseModule, passed through checkNotNull.
    */
   public static KeywordDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideKeywordDao(database));
   }
}
