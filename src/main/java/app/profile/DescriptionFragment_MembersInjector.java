package app.profile;

import account.manager.AuthManager;
import dagger.MembersInjector;

/**
 * Sets the injected fields of DescriptionFragment one by one. Each field must be visible from this package.
 */
public final class DescriptionFragment_MembersInjector implements MembersInjector<DescriptionFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(DescriptionFragment instance) {
    ((DescriptionFragment_GeneratedInjector) instance.generatedComponent()).injectDescriptionFragment(instance);
  }

  public static void injectAuthManager(DescriptionFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
