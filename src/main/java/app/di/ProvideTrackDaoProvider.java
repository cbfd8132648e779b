package app.di;

import app.dao.RewardStickerDao;
import checks.DaggerChecks;
import co.elvovik.db.SpoonDatabase;
import provision.ProvisionFactory;

public final class ProvideTrackDaoProvider implements ProvisionFactory {
   /**
    * Gets RewardStickerDao for this database from DatabaseModule, then passes it through
    * checkNotNull.
    */
   public static RewardStickerDao provide(SpoonDatabase database) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideRewardStickerDao(database));
   }
}
