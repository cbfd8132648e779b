package app.di;

import app.data.StickerCategoryDao;
import checks.DaggerChecks;
import co.elvovik.db.SpoonDatabase;
import provision.ProvisionFactory;

public final class ProvideBadgeDaoProvider implements ProvisionFactory {
   /**
    * Gets StickerCategoryDao for this database from DatabaseModule, then passes it through
    * checkNotNull.
    */
   public static StickerCategoryDao provide(SpoonDatabase database) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideStickerCategoryDao(database));
   }
}
