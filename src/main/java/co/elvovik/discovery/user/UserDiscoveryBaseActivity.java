/*
 * Base activity for UserDiscoveryActivity that performs Hilt injection at most once. The
 * constructor registers a context-available listener, so inject() runs during ComponentActivity's
 * onCreate. inject() gets the component through componentManager(), casts it to
 * UserDiscoveryComponent and injects this instance, which it assumes to be a
 * UserDiscoveryActivity. ViewModels requested with the default factory go through Hilt's wrapper
 * around the superclass factory.
 */
package co.elvovik.discovery.user;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public abstract class UserDiscoveryBaseActivity extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in componentManager() reads a fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;
    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in this package.
     */
    UserDiscoveryBaseActivity() {
        _initHiltInternal();
    }
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                UserDiscoveryBaseActivity.this.inject();
            }
        });
    }
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so later calls do nothing, including a retry after a failed
            // injection.
            injected = true;
            ((UserDiscoveryComponent) generatedComponent()).injectUserDiscoveryActivity(UnsafeCasts.<UserDiscoveryActivity>unsafeCast(this));
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
