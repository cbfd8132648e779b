/*
 * Declares the one call that injects an OptimizeSettingsActivity's fields.
 */
package co.elvovik.live.view.optimize;

public interface OptimizeSettingsComponent {
    void injectOptimizeSettingsActivity(OptimizeSettingsActivity optimizeSettingsActivity);
}
