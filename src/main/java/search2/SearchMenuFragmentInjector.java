/*
 * Implemented by a component to fill a SearchMenuFragment's injected fields.
 */
package search2;

public interface SearchMenuFragmentInjector {
  public void injectInto(SearchMenuFragment fragment);
}
