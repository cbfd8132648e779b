/*
 * Implemented by the component object; it fills a LaboratoryActivity's fields.
 */
package co.elvovik.settings.laboratory;

public interface LaboratoryInjector {
  void injectLaboratory(LaboratoryActivity unsafeCastedGeneratedComponent);
}
