/*
 * Supplies the view model key string. checkNotNullFromProvides throws on null, so get() yields
 * only a non-null name.
 */
package co.elvovik.profile.board.dj.posts.details;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class PostDetailsViewModelKeyProvider implements Factory {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PostDetailsViewModelKey.getViewModelClassName());
  }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
