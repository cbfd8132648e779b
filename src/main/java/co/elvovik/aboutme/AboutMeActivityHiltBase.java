/*
 * Injects an AboutMeActivity's fields once, as soon as the activity gets a context. The
 * constructor registers a context listener that calls inject. inject fetches the per-activity
 * component through generatedComponent, which asks componentManager for a manager built lazily on
 * first use. Subclasses must be AboutMeActivity, because inject casts this to that type and throws
 * ClassCastException otherwise.
 */
package co.elvovik.aboutme;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Base activity that injects its members through the generated component.
public abstract class AboutMeActivityHiltBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread reading it without the lock still sees a fully built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    AboutMeActivityHiltBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity fires this listener inside its onCreate, so the fields are set once
        // the subclass's super.onCreate call returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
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
            // Set before the call, so a repeated or re-entrant inject does nothing.
            injected = true;
            ((AboutMeActivityComponent) generatedComponent()).inject((AboutMeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
