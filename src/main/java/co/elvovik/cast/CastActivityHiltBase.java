/*
 * Injects a CastActivity's fields once, as soon as the activity has a context. The constructor
 * registers a listener that calls inject. inject reaches the per-activity component through
 * generatedComponent, which uses a manager created on first use under a lock. The cast in inject
 * requires the runtime class to be CastActivity; any other subclass throws ClassCastException.
 */
package co.elvovik.cast;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Base activity that injects its members through the generated component.
public abstract class CastActivityHiltBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject so the component fills the fields at most once. It is set before the call, so
     * a nested call returns at once.
     */
    private boolean injected = false;

    CastActivityHiltBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs during ComponentActivity.onCreate, before the subclass code that follows
                // its super.onCreate call.
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CastActivityComponent) generatedComponent()).inject((CastActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
