/*
 * Declares the single entry point that BaseHiltFragment casts its generated component to.
 */
package app.home.live;

public interface FragmentComponent {
  /**
   * Accepts only a HomeFragment, so every fragment injected through here must be one.
   */
  void injectFragment(HomeFragment fragment);
}
