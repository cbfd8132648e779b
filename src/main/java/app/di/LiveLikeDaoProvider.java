package app.di;

import app.dao.LiveLikeDao;
import co.elvovik.db.SpoonDatabase;

/**
 * Exposes the LiveLikeDao from DatabaseModule.INSTANCE for the given SpoonDatabase.
 */
public final class LiveLikeDaoProvider implements javax.inject.Provider<LiveLikeDao>  {
  private final SpoonDatabase spoonDatabase;

  public LiveLikeDaoProvider(SpoonDatabase instance) {
    this.spoonDatabase = instance;
  }

  /**
   * Keeps no instance of its own; every call goes back to DatabaseModule.
   */
  @Override public LiveLikeDao get() {
    return provide(spoonDatabase);
  }

  public static LiveLikeDao provide(SpoonDatabase spoonDatabase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLiveLikeDao(spoonDatabase));
  }
}
