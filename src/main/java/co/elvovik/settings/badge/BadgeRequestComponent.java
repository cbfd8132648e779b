package co.elvovik.settings.badge;

/**
 * Injects the dependencies of {@link BadgeRequestActivity}.
 */
public interface BadgeRequestComponent {
  /**
   * BadgeRequestBaseActivity.inject() calls this at most once per activity instance.
   */
  void injectActivity(BadgeRequestActivity activity);
}
