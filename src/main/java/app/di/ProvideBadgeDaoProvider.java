/*
 * Dagger factory that yields a StickerCategoryDao: get() fetches a SpoonDatabase from the injected
 * provider and forwards it to the static provide(), which calls
 * DatabaseModule.provideStickerCategoryDao and throws instead of returning null.
 */
package app.di;

import app.data.StickerCategoryDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideBadgeDaoProvider implements Factory {
   /**
    * Read again on every get(); this class keeps no database of its own.
    */
   private final javax.inject.Provider<SpoonDatabase> databaseProvider;

   public ProvideBadgeDaoProvider(javax.inject.Provider<SpoonDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public StickerCategoryDao get() {
      return provide(databaseProvider.get());
   }

   public static StickerCategoryDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideStickerCategoryDao(database));
   }
}
