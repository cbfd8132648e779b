/*
 * Adds Hilt injection to the Apple certification web activity. A listener registered in the
 * constructor calls inject() once the activity's context is available during onCreate. inject gets
 * the component from an ActivityComponentManager built on first use and fills the
 * AppleCertificationWebActivity's fields only once.
 */
package co.elvovik.login.apple;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AppleCertificationWebActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock;
    private boolean injected;

    AppleCertificationWebActivityBase() {
        componentLock = new Object();
        injected = false;
        _initHiltInternal();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so ViewModels annotated for Hilt are built from this
        // activity's component, and other ViewModels still use the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void _initHiltInternal() {
        // The listener is registered before onCreate can dispatch the context, which is why this
        // runs from the constructor.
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
        // With the volatile field and the inner null check, only one manager is ever created, even
        // under concurrent first calls.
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
        // The flag is set before injecting, so any repeat call does nothing.
        if (!injected) {
            injected = true;
            ((AppleCertificationInjector) generatedComponent()).inject((AppleCertificationWebActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
