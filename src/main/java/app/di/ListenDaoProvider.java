package app.di;

import app.dao.ListenDao;
import co.elvovik.db.SpoonDatabase;

/**
 * Exposes the ListenDao from DatabaseModule.INSTANCE for the given SpoonDatabase.
 */
public final class ListenDaoProvider implements lp.a_2<ListenDao>  {
  private final SpoonDatabase spoonDatabase;

  public ListenDaoProvider(SpoonDatabase instance) {
    this.spoonDatabase = instance;
  }

  /**
   * Keeps no instance of its own; every call goes back to DatabaseModule.
   */
  @Override public ListenDao get() {
    return provide(spoonDatabase);
  }

  public static ListenDao provide(SpoonDatabase spoonDatabase) {
    return ap.b_2.c(DatabaseModule.INSTANCE.provideListenDao(spoonDatabase));
  }
}
