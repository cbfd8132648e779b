/*
 * Contract through which a component fills a SearchHomeFragment's injected fields.
 */
package search2;

public interface SearchHomeFragmentInjector {
  public void injectInto(SearchHomeFragment fragment);
}
