/*
 * Implemented by a component that fills a SearchResultFragment's injected fields.
 */
package search2;

public interface SearchResultFragmentInjector {
  public void injectInto(SearchResultFragment fragment);
}
