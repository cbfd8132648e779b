/*
 * Contract the Hilt component implements to fill a SpoonPlayService's fields.
 */
package co.elvovik.player;

public interface SpoonPlayServiceInjector {
  void injectSpoonPlayService(SpoonPlayService playService);
}
