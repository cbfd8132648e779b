package co.elvovik.live;

/**
 * Holds the fully qualified class name of the live view model.
 */
public final class LiveViewModelName {
  /**
   * This must equal LiveViewModel's real qualified name, and class renames do not update the
   * literal.
   */
  public static String className() {
    return "co.elvovik.live.LiveViewModel";
  }
}
