/*
 * Returns the fully qualified CastListViewModel class name that CastListViewModelKey supplies.
 */
package co.elvovik.ui.cast;

public final class CastListViewModelClassName {
  public static String viewModelClassName() {
    return "co.elvovik.ui.cast.CastListViewModel";
  }
}
