package search2;

/**
 * Injection entry point for SearchFragment4, which FragmentInjectorBase exposes.
 */
public interface SearchFragment4_GeneratedInjector {
    void injectSearchFragment4(SearchFragment4 fragment);
}
