package search2;

/**
 * Injection entry point for SearchFragment2, which FragmentInjectorBase exposes.
 */
public interface SearchFragment2_GeneratedInjector {
    void injectSearchFragment2(SearchFragment2 fragment);
}
