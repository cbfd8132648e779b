package app.di;

import app.dao.NoticeDao;
import checks.DaggerChecks;
import co.elvovik.db.SpoonDatabase;
import provision.ProvisionFactory;

public final class ProvideStoreDaoProvider implements ProvisionFactory {
   /**
    * Gets NoticeDao for this database from DatabaseModule, passed through checkNotNull.
    */
   public static NoticeDao provide(SpoonDatabase database) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideNoticeDao(database));
   }
}
