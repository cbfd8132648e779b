/*
 * Lazily builds one activity component manager per instance and, once a context is available,
 * passes this web-view activity to that component so its members are filled in. The constructor
 * registers the listener, and the listener calls inject. inject reaches the component through
 * generatedComponent, which creates the manager on first use. The view-model factory is routed
 * through the component as well, with the superclass factory as the fallback.
 */
package co.elvovik.store;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.activity.contextaware.OnContextAvailableListener;

import co.elvovik.webview.base.BaseWebViewActivity;

public abstract class ExchangeWebHiltActivity extends BaseWebViewActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so that a manager written under the lock is visible to threads reading it on the
     * unlocked path.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                // The second null check under the lock keeps two racing first callers from
                // creating two managers.
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager( this);
    }

    private boolean injected = false;

    ExchangeWebHiltActivity() {
        _initHiltInternal();
    }

    // Members are injected once a context becomes available
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        if (!injected) {
            // The flag makes later calls no-ops, and the cast fails unless this object is an
            // ExchangeWebActivity.
            injected = true;
            ((ExchangeWebComponent) generatedComponent()).injectExchangeWebActivity((ExchangeWebActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
