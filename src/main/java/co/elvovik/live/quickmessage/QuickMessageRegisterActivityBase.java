/*
 * Injects a QuickMessageRegisterActivity's dependencies through Hilt once the activity's context
 * is available. The constructor registers a listener that calls inject. inject casts the component
 * from a lazily built manager to QuickMessageRegisterComponent and passes the activity in. The
 * same manager also supplies the default view model factory.
 */
package co.elvovik.live.quickmessage;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import co.elvovik.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class QuickMessageRegisterActivityBase extends ToolbarActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object() ;

    private boolean injected = false;

    QuickMessageRegisterActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // androidx calls this listener during onCreate, which makes onCreate the point at which
        // the fields become set.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager componentManager() {
        // The volatile field lets calls after creation skip the lock, and the inner null check
        // keeps two racing threads from building two managers.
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
            // The flag goes up before the call, so a second call cannot inject again.
            injected = true;
            ((QuickMessageRegisterComponent) generatedComponent()).injectRegisterActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
