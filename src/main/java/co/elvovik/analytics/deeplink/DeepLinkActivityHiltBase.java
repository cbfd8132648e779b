/*
 * Injects a DeepLinkActivity's fields once, when the activity first receives a context; this base
 * extends AppCompatActivity directly. The constructor adds a context listener that calls inject.
 * inject gets the per-activity component through generatedComponent and the lazily created
 * manager. Any subclass other than DeepLinkActivity fails the cast in inject with
 * ClassCastException.
 */
package co.elvovik.analytics.deeplink;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Base activity that injects its members through the generated component.
public abstract class DeepLinkActivityHiltBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    DeepLinkActivityHiltBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            // Double-checked locking: the lock lets only one thread build the manager, and the
            // volatile field lets later readers skip the lock.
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
        // The superclass factory is passed in as the fallback, so view models the component does
        // not supply still come from it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeepLinkActivityComponent) generatedComponent()).inject((DeepLinkActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
