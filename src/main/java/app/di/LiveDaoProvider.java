/*
 * Returns the LiveDao that DatabaseModule.INSTANCE.provideLiveDao builds from the stored database,
 * without caching; checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package app.di;

import app.dao.LiveDao;
import co.elvovik.db.SpoonDatabase;

public final class LiveDaoProvider implements javax.inject.Provider<LiveDao>  {
  private final SpoonDatabase spoonDatabase;

  public LiveDaoProvider(SpoonDatabase instance) {
    this.spoonDatabase = instance;
  }

  @Override public LiveDao get() {
    return provide(spoonDatabase);
  }

  public static LiveDao provide(SpoonDatabase spoonDatabase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLiveDao(spoonDatabase));
  }
}
