/*
 * Declares the call that fills an OpenSourceActivity's injected fields.
 */
package co.elvovik.settings;

public interface OpenSourceComponent {
  void injectOpenSource(OpenSourceActivity activity);
}
