/*
 * Injects an OptimizeSettingsActivity's dependencies through Hilt when its context becomes
 * available. The constructor registers a listener that calls inject. inject casts the component
 * from a lazily built manager to OptimizeSettingsComponent and hands the activity over. The same
 * manager also backs the default view model factory.
 */
package co.elvovik.live.view.optimize;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OptimizeSettingsActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object() ;

    private boolean injected = false;

    OptimizeSettingsActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // androidx fires this listener inside onCreate, so injection happens then and not in the
        // constructor.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager componentManager() {
        // The volatile read skips the lock once the manager exists, and the second check under the
        // lock stops duplicate creation.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models can be built by the Hilt component, and
        // passes the superclass factory along.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so a second dispatch injects nothing.
            injected = true;
            ((OptimizeSettingsComponent) generatedComponent()).injectOptimizeSettingsActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
