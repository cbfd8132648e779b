/*
 * Dagger factory that yields a RewardStickerDao: get() fetches a SpoonDatabase from the injected
 * provider and forwards it to the static provide(), which calls
 * DatabaseModule.provideRewardStickerDao and throws instead of returning null.
 */
package app.di;

import app.dao.RewardStickerDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideTrackDaoProvider implements Factory {
   /**
    * Read again on every get(); this class keeps no database of its own.
    */
   private final javax.inject.Provider<SpoonDatabase> databaseProvider;

   public ProvideTrackDaoProvider(javax.inject.Provider<SpoonDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   /**
    * Asks provide() again on every call; nothing is cached here.
    */
   @Override
   public RewardStickerDao get() {
      return provide(databaseProvider.get());
   }

   public static RewardStickerDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideRewardStickerDao(database));
   }
}
