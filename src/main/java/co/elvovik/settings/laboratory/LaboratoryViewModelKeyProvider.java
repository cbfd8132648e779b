/*
 * Exposes LaboratoryViewModel's class name as a key. get() delegates to viewModelKey(), which
 * passes the constant through a not-null check.
 */
package co.elvovik.settings.laboratory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaboratoryViewModelKeyProvider implements Provider {

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(LaboratoryViewModelClassName.viewModelClassName());
  }

   @Override
   public String get() {
      return viewModelKey();
   }
}
