/*
 * Injects a CastSingleActivity's fields once, as soon as the activity obtains a context. The
 * constructor registers a context listener that calls inject. inject gets the per-activity
 * component through generatedComponent, backed by a manager built lazily under a lock. Only
 * CastSingleActivity passes the cast in inject; another subclass throws ClassCastException.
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
public abstract class CastSingleActivityHiltBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a reader on the lock-free path sees a fully constructed manager.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    CastSingleActivityHiltBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Fires inside ComponentActivity.onCreate, so the fields are ready once the
                // subclass's super.onCreate returns.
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
        // The superclass factory is kept as the fallback for view models the component does not
        // supply.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CastSingleActivityComponent) generatedComponent()).inject((CastSingleActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
