/*
 * Adds Hilt injection to the password activity. A context-available listener registered in the
 * constructor calls inject() once the activity has a context in onCreate. inject asks the
 * ActivityComponentManager, built lazily, for the component and fills the PasswordActivity's
 * fields a single time.
 */
package co.elvovik.login;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PasswordActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock;
    private boolean injected;

    PasswordActivityBase() {
        componentLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt-annotated ViewModels come from the activity component, and uses the default
        // factory for all others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void _initHiltInternal() {
        // The listener must be added before onCreate, so it is added here rather than in a
        // lifecycle method.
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
        // Double-checked locking: once the volatile field is set no lock is taken, and the inner
        // check stops a waiting thread from building a second manager.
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
        // After the first call the flag is true, so repeat calls skip injection.
        if (!injected) {
            injected = true;
            ((PasswordActivityInjector) generatedComponent()).inject((PasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
