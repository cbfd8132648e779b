/*
 * Dagger factory that yields a StaffMessageDao: get() fetches a SpoonDatabase from the injected
 * provider and forwards it to the static provide(), which calls
 * DatabaseModule.provideStaffMessageDao and throws instead of returning null.
 */
package app.di;

import app.dao.StaffMessageDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideMessageDaoProvider implements Factory {
   /**
    * Read again on each get(); this factory holds no database itself.
    */
   private final javax.inject.Provider<SpoonDatabase> databaseProvider;

   public ProvideMessageDaoProvider(javax.inject.Provider<SpoonDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public StaffMessageDao get() {
      return provide(databaseProvider.get());
   }

   public static StaffMessageDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideStaffMessageDao(database));
   }
}
