package co.elvovik.live.addedit;

public final class AddLiveViewModelKey implements lp.a_2 {
  /**
   * The key is derived from AddLiveViewModelName, so the two must change together.
   */
  public static String key() {
    return ap.b_2.c(AddLiveViewModelName.className());
  }
}
