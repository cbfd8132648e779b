/*
 * Dagger factory that yields a NoticeDao: get() fetches a SpoonDatabase from the injected provider
 * and forwards it to the static provide(), which asks DatabaseModule for the DAO and throws on
 * null.
 */
package app.di;

import app.dao.NoticeDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideStoreDaoProvider implements Factory {
   /**
    * Queried on each get(); no database reference is cached here.
    */
   private final javax.inject.Provider<SpoonDatabase> databaseProvider;

   public ProvideStoreDaoProvider(javax.inject.Provider<SpoonDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public NoticeDao get() {
      return provide(databaseProvider.get());
   }

   public static NoticeDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideNoticeDao(database));
   }
}
