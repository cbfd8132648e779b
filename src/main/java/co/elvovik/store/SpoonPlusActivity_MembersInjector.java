package co.elvovik.store;

import app.api.ServerConfig2;
import dagger.MembersInjector;

/**
 * Static setters that write the injected fields of SpoonPlusActivity directly, so those fields must stay
 * visible in this package.
 */
public final class SpoonPlusActivity_MembersInjector implements MembersInjector<SpoonPlusActivity> {
  /**
   * Hands the instance to the application component, which calls the setters below.
   */
  @Override
  public void injectMembers(SpoonPlusActivity instance) {
    co.elvovik.SpoonApplication.Companion.getApplicationComponent().inject(instance);
  }

  public static void injectSpoonServerRepo(SpoonPlusActivity instance, ServerConfig2 spoonServerRepo) {
    instance.spoonServerRepo = spoonServerRepo;
  }
}
