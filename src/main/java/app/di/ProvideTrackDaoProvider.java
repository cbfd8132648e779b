package app.di;

import app.dao.RewardStickerDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideTrackDaoProvider implements Factory {
   /**
    * Gets RewardStickerDao for this database from DatabaseModule, then passes it through
    * checkNotNull.
    */
   public static RewardStickerDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideRewardStickerDao(database));
   }
}
