package app.notice;

import app.local.CountryManager;
import dagger.MembersInjector;

/**
 * Static setters that write the injected fields of BannerViewHolder directly, so those fields must stay
 * visible in this package.
 */
public final class BannerViewHolderInjector implements MembersInjector<BannerViewHolder> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(BannerViewHolder instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().injectBannerViewHolder(instance);
  }

  public static void injectAnalytics(BannerViewHolder instance, CountryManager local) {
    instance.local = local;
  }
}
