/*
 * Declares the one call that sets a TabActivity's members.
 */
package co.elvovik.view.common.view;

public interface TabActivityComponent {
  void injectTabActivity(TabActivity tabActivity);
}
