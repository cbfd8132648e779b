/*
 * Adds Hilt injection to the account-linking activity. The constructor registers a
 * context-available listener, so inject() runs when onCreate dispatches the context. inject
 * obtains the component from an ActivityComponentManager created on first use and fills the
 * AccountLinkedActivity's fields only once.
 */
package co.elvovik.login.accountlink;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AccountLinkedActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock;
    private boolean injected;

    AccountLinkedActivityBase() {
        componentLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes Hilt ViewModels through the activity component and leaves every other ViewModel
        // to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void _initHiltInternal() {
        // Adding the listener in the constructor guarantees it exists before the context becomes
        // available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The volatile read avoids locking once the manager exists. The second check inside the
        // lock prevents two threads from each building one.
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
        // Setting the flag first turns any repeated call into a no-op.
        if (!injected) {
            injected = true;
            ((AccountLinkedActivityInjector) generatedComponent()).inject((AccountLinkedActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
