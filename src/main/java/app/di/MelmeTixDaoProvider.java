package app.di;

import app.dao.MelmeTixDao;
import co.elvovik.db.SpoonDatabase;

/**
 * Exposes the MelmeTixDao from DatabaseModule.INSTANCE for the given SpoonDatabase.
 */
public final class MelmeTixDaoProvider implements javax.inject.Provider<MelmeTixDao>  {
  private final SpoonDatabase spoonDatabase;

  public MelmeTixDaoProvider(SpoonDatabase instance) {
    this.spoonDatabase = instance;
  }

  /**
   * Keeps no instance of its own; every call goes back to DatabaseModule.
   */
  @Override public MelmeTixDao get() {
    return provide(spoonDatabase);
  }

  public static MelmeTixDao provide(SpoonDatabase spoonDatabase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMelmeTixDao(spoonDatabase));
  }
}
