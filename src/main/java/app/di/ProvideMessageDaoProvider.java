package app.di;

import app.dao.StaffMessageDao;
import dagger.internal.Preconditions;
import co.elvovik.db.SpoonDatabase;
import dagger.internal.Factory;

public final class ProvideMessageDaoProvider implements Factory {
   /**
    * Gets StaffMessageDao for this database from DatabaseModule, then passes it through
    * checkNotNull.
    */
   public static StaffMessageDao provide(SpoonDatabase database) {
      return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideStaffMessageDao(database));
   }
}
