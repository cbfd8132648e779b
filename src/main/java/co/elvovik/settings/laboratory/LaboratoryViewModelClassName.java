/*
 * Supplies the fully qualified name that LaboratoryViewModelKeyProvider returns as its key.
 */
package co.elvovik.settings.laboratory;

public final class LaboratoryViewModelClassName {
  public static String viewModelClassName() {
    return "co.elvovik.settings.laboratory.LaboratoryViewModel";
  }
}
