/*
 * Dagger factory that yields a StickerDao: get() fetches a SpoonDatabase from the injected
 * provider and forwards it to the static provide(), which asks DatabaseModule for the DAO and
 * throws on a null result.
 */
package app.di;

import app.data.StickerDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideGiftDaoProvider implements Factory {
   /**
    * Queried on each get(); no database reference is kept here.
    */
   private final javax.inject.Provider<SpoonDatabase> databaseProvider;

   public ProvideGiftDaoProvider(javax.inject.Provider<SpoonDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public StickerDao get() {
      return provide(databaseProvider.get());
   }

   public static StickerDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideStickerDao(database));
   }
}
