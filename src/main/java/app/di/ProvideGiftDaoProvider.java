package app.di;

import app.data.StickerDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideGiftDaoProvider implements Factory {
   /**
    * Gets StickerDao for this database from DatabaseModule, passed through checkNotNull.
    */
   public static StickerDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideStickerDao(database));
   }
}
