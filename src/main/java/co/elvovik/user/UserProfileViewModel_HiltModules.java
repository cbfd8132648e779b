/*
 * Groups two nested holders for UserProfileViewModel, each with a private constructor so neither
 * is instantiated: one declares the view model as a ViewModel, the other returns its fully
 * qualified class name as a key.
 */
package co.elvovik.user;

import androidx.lifecycle.ViewModel;

public final class UserProfileViewModel_HiltModules {
  private UserProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UserProfileViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "co.elvovik.user.UserProfileViewModel";
    }
  }
}
