/*
 * Implemented by a component that fills a SearchAfterFragment's injected fields.
 */
package search2;

public interface SearchAfterFragmentInjector {
  public void injectInto(SearchAfterFragment fragment);
}
