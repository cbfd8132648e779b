package app.event;

import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;

/**
 * Static setters that write the injected fields of EventViewHolder directly, so those fields must stay
 * visible in this package.
 */
public final class EventViewHolderInjector implements MembersInjector<EventViewHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(EventViewHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectAppSettings(EventViewHolder instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }
}
