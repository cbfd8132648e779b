package co.elvovik.live;

/**
 * Provides the key built from the live view model's class name.
 */
public final class LiveViewModelKeyProvider implements lp.a_2 {
  public static String keyName() {
    // The key depends only on LiveViewModelName.className().
    return ap.b_2.c(LiveViewModelName.className());
  }
}
