package co.elvovik.settings.alarm.marketing;

/**
 * Injects the dependencies of {@link MarketingAlarmActivity}.
 */
public interface MarketingAlarmComponent {
  /**
   * MarketingAlarmBaseActivity.inject() calls this at most once per activity instance.
   */
  void injectActivity(MarketingAlarmActivity activity);
}
