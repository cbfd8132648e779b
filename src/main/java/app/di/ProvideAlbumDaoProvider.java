/*
 * Dagger factory that yields a ListenSpoonDao: get() pulls a SpoonDatabase from the injected
 * provider and passes it to the static provide(), which asks DatabaseModule for the DAO and throws
 * rather than return null.
 */
package app.di;

import app.dao.ListenSpoonDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideAlbumDaoProvider implements Factory {
   /**
    * Queried on each get(), so the database used follows however this provider is scoped.
    */
   private final javax.inject.Provider<SpoonDatabase> databaseProvider;

   public ProvideAlbumDaoProvider(javax.inject.Provider<SpoonDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public ListenSpoonDao get() {
      return provide(databaseProvider.get());
   }

   public static ListenSpoonDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideListenSpoonDao(database));
   }
}
