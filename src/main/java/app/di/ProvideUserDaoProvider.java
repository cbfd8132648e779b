/*
 * Dagger factory that yields a KeywordDao: get() fetches a SpoonDatabase from the injected
 * provider and forwards it to the static provide(), which asks DatabaseModule for the DAO and
 * throws on a null result.
 */
package app.di;

import app.dao.KeywordDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideUserDaoProvider implements Factory {
   /**
    * Queried on each get(); no database is held here.
    */
   private final javax.inject.Provider<SpoonDatabase> databaseProvider;

   public ProvideUserDaoProvider(javax.inject.Provider<SpoonDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public KeywordDao get() {
      return provide(databaseProvider.get());
   }

   public static KeywordDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideKeywordDao(database));
   }
}
