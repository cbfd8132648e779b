/*
 * Declares the single call that sets a WalkthroughActivity's members.
 */
package co.elvovik.walkthrough;

public interface WalkthroughActivityComponent {
  void injectWalkthroughActivity(WalkthroughActivity walkthroughActivity);
}
