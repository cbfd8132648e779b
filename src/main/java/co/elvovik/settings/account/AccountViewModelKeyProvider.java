/*
 * Supplies the hard-coded account view model class name, both statically and as a Provider, and
 * rejects a null result.
 */
package co.elvovik.settings.account;

import dagger.internal.Preconditions;

public final class AccountViewModelKeyProvider implements javax.inject.Provider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(AccountViewModelName.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
