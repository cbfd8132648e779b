package app.torlenia;

import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;

/**
 * Static setters that write the injected fields of TorleNiaViewHolder directly, so those fields must stay
 * visible in this package.
 */
public final class TorleNiaViewHolderInjector implements MembersInjector<TorleNiaViewHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(TorleNiaViewHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectAppSettings(TorleNiaViewHolder instance, AppSettings commonSettings) {
    instance.commonSettings = commonSettings;
  }
}
