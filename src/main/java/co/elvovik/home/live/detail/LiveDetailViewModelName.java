/*
 * Returns one fixed class-name string; nothing is computed or looked up.
 */
package co.elvovik.home.live.detail;

public final class LiveDetailViewModelName {
  public static String getViewModelName(){
    return "co.elvovik.home.live.detail.LiveMainEventHashtagListViewModel";

  }

}
