package co.elvovik.settings.alarm.reply;

/**
 * Injects the dependencies of {@link ReplyAlarmSettingsActivity}.
 */
public interface ReplyAlarmComponent {
  /**
   * ReplyAlarmBaseActivity.inject() calls this at most once per activity instance.
   */
  void injectActivity(ReplyAlarmSettingsActivity activity);
}
