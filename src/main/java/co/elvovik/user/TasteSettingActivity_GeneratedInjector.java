/*
 * Declares the method a component uses to inject a TasteSettingActivity.
 */
package co.elvovik.user;

public interface TasteSettingActivity_GeneratedInjector {
  void injectTasteSettingActivity(TasteSettingActivity tasteSettingActivity);
}
