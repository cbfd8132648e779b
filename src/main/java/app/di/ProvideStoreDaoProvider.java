package app.di;

import app.dao.NoticeDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideStoreDaoProvider implements Factory {
   /**
    * Gets NoticeDao for this database from DatabaseModule, passed through checkNotNull.
    */
   public static NoticeDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideNoticeDao(database));
   }
}
