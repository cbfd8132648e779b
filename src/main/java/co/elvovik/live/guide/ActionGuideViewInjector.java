/*
 * Declares the component method that fills an ActionGuideView's fields.
 */
package co.elvovik.live.guide;

public interface ActionGuideViewInjector {
  void inject(ActionGuideView view);
}
