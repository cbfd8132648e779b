package app.di;

import app.data.StickerCategoryDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideBadgeDaoProvider implements Factory {
   /**
    * Gets StickerCategoryDao for this database from DatabaseModule, then passes it through
    * checkNotNull.
    */
   public static StickerCategoryDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideStickerCategoryDao(database));
   }
}
