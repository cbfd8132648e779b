package app.di;

import app.dao.ListenSpoonDao;
import checks.DaggerChecks;
import co.elvovik.db.SpoonDatabase;
import provision.ProvisionFactory;

public final class ProvideAlbumDaoProvider implements ProvisionFactory {
   /**
    * DatabaseModule builds ListenSpoonDao from the given database, then checkNotNull runs on it.
    */
   public static ListenSpoonDao provide(SpoonDatabase database) {
      return DaggerChecks.checkNotNull(DatabaseModule.INSTANCE.provideListenSpoonDao(database));
   }
}
