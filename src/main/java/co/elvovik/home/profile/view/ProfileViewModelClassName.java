package co.elvovik.home.profile.view;

/**
 * Holds the fully qualified class name of the profile view model.
 */
public final class ProfileViewModelClassName {
  public static String className() {
    // This is a literal, so renaming the view model class leaves it unchanged.
    return "co.elvovik.home.profile.view.ProfileViewModel";
  }
}
