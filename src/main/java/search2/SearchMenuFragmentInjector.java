package search2;

/**
 * Hilt_SearchFragment.inject() casts its component to this type.
 */
public interface SearchMenuFragmentInjector {
  public void injectInto(SearchFragment fragment);
}
