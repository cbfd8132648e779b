package co.elvovik.live.addedit;

/**
 * Holds the fully qualified class name of the add-live view model.
 */
public final class AddLiveViewModelName {
  /**
   * This must equal AddLiveViewModel's real qualified name, and class renames do not update the
   * literal.
   */
  public static String className() {
    return "co.elvovik.live.addedit.AddLiveViewModel";
  }
}
