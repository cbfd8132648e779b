/*
 * On every get(), asks DatabaseModule.INSTANCE.provideListenDao for a ListenDao built on the
 * stored database; a null return throws NullPointerException through checkNotNullFromProvides.
 */
package app.di;

import app.dao.ListenDao;
import co.elvovik.db.SpoonDatabase;

public final class ListenDaoProvider implements javax.inject.Provider<ListenDao>  {
  private final SpoonDatabase spoonDatabase;

  public ListenDaoProvider(SpoonDatabase instance) {
    this.spoonDatabase = instance;
  }

  @Override public ListenDao get() {
    return provide(spoonDatabase);
  }

  public static ListenDao provide(SpoonDatabase spoonDatabase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideListenDao(spoonDatabase));
  }
}
