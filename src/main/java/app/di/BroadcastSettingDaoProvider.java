package app.di;

import app.dao.BroadcastSettingDao;
import co.elvovik.db.SpoonDatabase;

/**
 * Exposes the BroadcastSettingDao for the SpoonDatabase passed to the constructor.
 */
public final class BroadcastSettingDaoProvider implements lp.a_2<BroadcastSettingDao>  {
  private final SpoonDatabase spoonDatabase;

  public BroadcastSettingDaoProvider(SpoonDatabase instance) {
    this.spoonDatabase = instance;
  }

  /**
   * Keeps no instance of its own; every call goes back to DatabaseModule.INSTANCE.
   */
  @Override public BroadcastSettingDao get() {
    return provide(spoonDatabase);
  }

  public static BroadcastSettingDao provide(SpoonDatabase spoonDatabase) {
    return ap.b_2.c(DatabaseModule.INSTANCE.provideBroadcastSettingDao(spoonDatabase));
  }
}
