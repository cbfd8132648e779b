/*
 * Declares the call that fills a NationSelectActivity's injected fields.
 */
package co.elvovik.settings;

public interface NationSelectComponent {
  void injectNationSelect(NationSelectActivity activity);
}
