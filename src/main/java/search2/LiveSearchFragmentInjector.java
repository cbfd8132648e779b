/*
 * Implemented by a component that fills the injected fields of a LiveSearchFragment.
 */
package search2;

public interface LiveSearchFragmentInjector {
  public void injectInto(LiveSearchFragment fragment);
}
