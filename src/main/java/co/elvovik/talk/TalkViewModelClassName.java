/*
 * Returns the fully qualified TalkViewModel class name that TalkViewModelKey supplies.
 */
package co.elvovik.talk;

public final class TalkViewModelClassName {
  public static String viewModelClassName() {
    return "co.elvovik.talk.TalkViewModel";
  }
}
