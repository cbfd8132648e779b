package co.elvovik.settings.alarm.following;

/**
 * Injects the dependencies of {@link FollowingAlarmSettingsActivity}.
 */
public interface FollowingAlarmSettingsComponent {
  /**
   * FollowingAlarmSettingsBaseActivity.inject() calls this at most once per activity instance.
   */
  void injectActivity(FollowingAlarmSettingsActivity activity);
}
