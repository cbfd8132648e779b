package app.di;

import app.dao.StaffMessageDao;
import checks.DaggerChecks;
import co.elvovik.db.SpoonDatabase;
import provision.ProvisionFactory;

public final class ProvideMessageDaoProvider implements ProvisionFactory {
   /**
    * Gets StaffMessageDao for this database from DatabaseModule, then passes it through
    * checkNotNull.
    */
   public static StaffMessageDao provide(SpoonDatabase database) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideStaffMessageDao(database));
   }
}
