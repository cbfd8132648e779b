package co.elvovik.home.profile.view;

/**
 * Provides the key built from the profile view model's class name.
 */
public final class ProfileViewModelKeyProvider implements lp.a_2 {
  public static String keyName() {
    // The key depends only on the literal in ProfileViewModelClassName.
    return ap.b_2.c(ProfileViewModelClassName.className());
  }
}
