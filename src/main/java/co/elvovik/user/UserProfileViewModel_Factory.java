/*
 * Builds a new UserProfileViewModel on every get() by pulling a CountryManager and a
 * ReportContentsUseCase from its two providers and passing them to the constructor.
 */
package co.elvovik.user;

import app.local.CountryManager;

import report.ReportContentsUseCase;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Provider<UserProfileViewModel> {
  private final Provider<CountryManager> localProvider;

  private final Provider<ReportContentsUseCase> reportContentsProvider;

  public UserProfileViewModel_Factory(Provider<CountryManager> localProvider,
      Provider<ReportContentsUseCase> reportContentsProvider) {
    this.localProvider = localProvider;
    this.reportContentsProvider = reportContentsProvider;
  }

  /**
   * Nothing is cached here, so two get() calls give two distinct view models, each built from
   * values fetched at that moment.
   */
  @Override
  public UserProfileViewModel get() {
    return newInstance(localProvider.get(), reportContentsProvider.get());
  }

  public static UserProfileViewModel_Factory create(Provider<CountryManager> localProvider,
      Provider<ReportContentsUseCase> reportContentsProvider) {
    return new UserProfileViewModel_Factory(localProvider, reportContentsProvider);
  }

  /**
   * Constructs the view model directly from values already resolved, without touching any
   * provider.
   */
  public static UserProfileViewModel newInstance(CountryManager local,
      ReportContentsUseCase reportContents) {
    return new UserProfileViewModel(local, reportContents);
  }
}
