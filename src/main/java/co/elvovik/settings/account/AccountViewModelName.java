package co.elvovik.settings.account;

public final class AccountViewModelName {
  /**
   * Returns the class name of the account settings view model.
   */
  public static String viewModelClassName() {
    // The key in AccountViewModelKeyProvider is derived from this exact string, so renaming it
    // changes the key.
    return "co.elvovik.settings.account.AccountSettingViewModel";
  }
}
