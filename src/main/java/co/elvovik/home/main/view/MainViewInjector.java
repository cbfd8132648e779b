/*
 * Declares the one call that fills a SearchFragment's fields.
 */
package co.elvovik.home.main.view;

public interface MainViewInjector {

  void inject(SearchFragment fragment);
}
