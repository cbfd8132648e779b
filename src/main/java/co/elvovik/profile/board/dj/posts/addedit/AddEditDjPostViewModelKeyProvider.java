/*
 * Supplies the view model key string. checkNotNullFromProvides throws if the name is null, so
 * get() returns only non-null values.
 */
package co.elvovik.profile.board.dj.posts.addedit;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AddEditDjPostViewModelKeyProvider implements Factory {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(AddEditDjPostViewModelKey.getViewModelClassName());
  }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
