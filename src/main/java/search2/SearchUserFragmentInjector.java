/*
 * Implemented by a component that fills a SearchUserFragment's injected fields.
 */
package search2;

public interface SearchUserFragmentInjector {
  public void injectInto(SearchUserFragment fragment);
}
