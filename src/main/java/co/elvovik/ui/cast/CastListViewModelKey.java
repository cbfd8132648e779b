/*
 * Provider of the CastListViewModel key string; viewModelKey passes the class name through a
 * non-null check before returning it.
 */
package co.elvovik.ui.cast;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastListViewModelKey implements Provider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(CastListViewModelClassName.viewModelClassName());
  }

   @Override
   public String get() {
      return viewModelKey();
   }
}
