package co.elvovik.live.guide;

/**
 * Holds the fully qualified class name of the action guide view model.
 */
public final class ActionGuideViewModelName {
  /**
   * This must equal ActionGuideViewModel's real qualified name, and class renames do not update
   * the literal.
   */
  public static String className() {
    return "co.elvovik.live.guide.ActionGuideViewModel";
  }
}
