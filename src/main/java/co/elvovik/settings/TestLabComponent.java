/*
 * Declares the call that fills a TestLabActivity's injected fields.
 */
package co.elvovik.settings;

public interface TestLabComponent {
  void injectTestLab(TestLabActivity activity);
}
