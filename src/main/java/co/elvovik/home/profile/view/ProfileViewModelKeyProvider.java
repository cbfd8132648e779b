package co.elvovik.home.profile.view;

/**
 * Provides the key built from the profile view model's class name.
 */
public final class ProfileViewModelKeyProvider implements javax.inject.Provider {
  public static String keyName() {
    // The key depends only on the literal in ProfileViewModelClassName.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileViewModelClassName.className());
  }

  @Override
  public String get() {
    return keyName();
  }
}
