/*
 * Injects an AddManagerActivity's dependencies through Hilt once the activity has a context. The
 * constructor registers a listener that calls inject. inject gets the component from a lazily
 * built manager, casts it to AddManagerComponent and passes itself in to have its fields set. The
 * same manager also backs the default view model factory.
 */
package co.elvovik.live.manager;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AddManagerActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object() ;

    private boolean injected = false;

    AddManagerActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // androidx calls this listener during onCreate, so the activity is injected early in its
        // creation and only through this path.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager componentManager() {
        // This is double-checked locking. The volatile field lets later calls skip the lock, and
        // the second null check stops two threads from each creating a manager.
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
        // Wraps the default factory so that view models can come from the Hilt component, and
        // passes the superclass factory along.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag first keeps a repeated dispatch from injecting twice.
            injected = true;
            ((AddManagerComponent) generatedComponent()).injectAddManagerActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
