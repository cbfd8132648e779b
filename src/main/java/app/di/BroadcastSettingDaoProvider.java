/*
 * Obtains a BroadcastSettingDao by passing the stored database to
 * DatabaseModule.INSTANCE.provideBroadcastSettingDao. Nothing is cached, so each get() asks the
 * module again, and a null result throws NullPointerException.
 */
package app.di;

import app.dao.BroadcastSettingDao;
import co.elvovik.db.SpoonDatabase;

public final class BroadcastSettingDaoProvider implements javax.inject.Provider<BroadcastSettingDao>  {
  private final SpoonDatabase spoonDatabase;

  public BroadcastSettingDaoProvider(SpoonDatabase instance) {
    this.spoonDatabase = instance;
  }

  @Override public BroadcastSettingDao get() {
    return provide(spoonDatabase);
  }

  public static BroadcastSettingDao provide(SpoonDatabase spoonDatabase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBroadcastSettingDao(spoonDatabase));
  }
}
