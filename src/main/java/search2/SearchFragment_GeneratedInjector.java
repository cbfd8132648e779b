package search2;

/**
 * Injection entry point for SearchFragment, which FragmentInjectorBase exposes.
 */
public interface SearchFragment_GeneratedInjector {
    void injectSearchFragment(SearchFragment fragment);
}
