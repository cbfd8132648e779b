/*
 * Declares the call that injects dependencies into a SearchActivity.
 */
package co.elvovik.search;

public interface SearchComponent {
  void injectSearch(SearchActivity activity);
}
