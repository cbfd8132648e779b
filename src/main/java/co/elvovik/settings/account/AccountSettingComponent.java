package co.elvovik.settings.account;

/**
 * Injects the dependencies of {@link AccountSettingActivity}.
 */
public interface AccountSettingComponent {
  /**
   * AccountSettingBaseActivity.inject() calls this at most once per activity instance.
   */
  void injectActivity(AccountSettingActivity activity);
}
