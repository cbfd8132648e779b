package co.elvovik.settings.alarm;

/**
 * Injects the dependencies of {@link AlarmSettingsActivity}.
 */
public interface AlarmSettingsComponent {
  /**
   * AlarmSettingsBaseActivity.inject() calls this at most once per activity instance.
   */
  void injectActivity(AlarmSettingsActivity activity);
}
