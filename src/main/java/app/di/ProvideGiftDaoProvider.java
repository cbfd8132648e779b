package app.di;

import app.data.StickerDao;
import checks.DaggerChecks;
import co.elvovik.db.SpoonDatabase;
import provision.ProvisionFactory;

public final class ProvideGiftDaoProvider implements ProvisionFactory {
   /**
    * Gets StickerDao for this database from DatabaseModule, passed through checkNotNull.
    */
   public static StickerDao provide(SpoonDatabase database) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideStickerDao(database));
   }
}
