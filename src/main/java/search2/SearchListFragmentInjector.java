package search2;

/**
 * A component implementing this fills a SearchFragment3's injected fields.
 */
public interface SearchListFragmentInjector {
  public void injectInto(SearchFragment3 fragment);
}
