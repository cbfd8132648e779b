/*
 * Declares the one call through which the component fills a BottomPlayView.
 */
package co.elvovik.home.main.view;

public interface BottomPlayInjector {

  void inject(BottomPlayView view);
}
