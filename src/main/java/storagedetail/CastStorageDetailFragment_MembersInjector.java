package storagedetail;

import account.manager.AuthManager;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;

/**
 * Sets the injected fields of CastStorageDetailFragment one by one. Each field must be visible from this package.
 */
public final class CastStorageDetailFragment_MembersInjector implements MembersInjector<CastStorageDetailFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(CastStorageDetailFragment instance) {
    ((CastStorageDetailFragment_GeneratedInjector) instance.generatedComponent()).injectCastStorageDetailFragment(instance);
  }

  public static void injectAuthManager(CastStorageDetailFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectServerCommonSettings(CastStorageDetailFragment instance, AppSettings serverCommonSettings) {
    instance.serverCommonSettings = serverCommonSettings;
  }
}
