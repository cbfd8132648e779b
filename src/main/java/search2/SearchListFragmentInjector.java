package search2;

/**
 * A component implementing this fills a SearchListFragment's injected fields.
 */
public interface SearchListFragmentInjector {
  public void injectInto(SearchListFragment fragment);
}
